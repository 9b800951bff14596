// Stand-in for the Play services Preconditions under its obfuscated name (not served by any
// registry): checkNotNull and checkMainThread.
package com.google.android.gms.internal.measurement;

public class n4_2 {
    public static Object i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void d(String message) {
    }
}
