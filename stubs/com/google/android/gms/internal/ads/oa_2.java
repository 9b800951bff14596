// Stand-in for the ads SDK's AppOpenAd under its obfuscated name (play-services-ads is not served
// by any registry): an app-open ad that the stand-in loader hands out.
package com.google.android.gms.internal.ads;

public class oa_2 {
}
