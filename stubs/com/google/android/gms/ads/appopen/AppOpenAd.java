// Stand-in for the ads SDK's AppOpenAd (play-services-ads is not served by any registry): an
// app-open ad that the stand-in loader hands out.
package com.google.android.gms.ads.appopen;

public class AppOpenAd {
}
