/*
 * Wraps a task so it runs only after the executing thread drops to Android background priority.
 */
package app.concurrent;

import android.os.Process;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Priority is not restored afterward, so the calling thread stays at background priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
