/*
 * Runs one step for a ConstraintTrackingWorker while holding the monitor of the worker's field w.
 * If the worker's flag x is set, it passes a new ListenableWorker.a_2.b_2 to y.j; otherwise it
 * passes the stored b_2 spec to y.l.
 */
package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import ha.b_2;

public final class WorkerResultRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final b_2 artificialWorkSpec;

    public WorkerResultRunnable(ConstraintTrackingWorker constraintTrackingWorker, b_2 workSpec) {
        this.worker = constraintTrackingWorker;
        this.artificialWorkSpec = workSpec;
    }

    @Override
    public final void run() {
        synchronized (this.worker.w) {
            if (this.worker.x) {
                this.worker.y.j(new ListenableWorker.a_2.b_2());
            } else {
                this.worker.y.l(this.artificialWorkSpec);
            }
        }
    }
}
