// Stand-in for the ads SDK's flag set (play-services-ads is not served by any registry).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ce_2 {
    public static final yd_2 q9 = new yd_2();

    public static void a(Context context) {
    }
}
