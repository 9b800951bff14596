// Stand-in for the ads SDK's background executor (play-services-ads is not served by any registry).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class ir {
    public static final Executor b = Runnable::run;
}
