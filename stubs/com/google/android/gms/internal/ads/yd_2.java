// Stand-in for the ads SDK's flag type (play-services-ads is not served by any registry).
package com.google.android.gms.internal.ads;

public class yd_2 {
}
