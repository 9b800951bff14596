package app.worker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a screen's background jobs one after another on a single thread, made when first needed.
 */
public final class TaskRunner {
    public ExecutorService executor;

    public final <T> Future<T> submit(Callable<T> task) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        return this.executor.submit(task);
    }
}
