// Stand-in for an ads SDK flag (play-services-ads is not served by any registry): "load in the
// background" is off.
package com.google.android.gms.internal.ads;

public class bf_2 {
    public static final bf_2 d = new bf_2();

    public Object k() {
        return Boolean.FALSE;
    }
}
