/*
 * Runs one of three jobs, chosen by kind, against the object in target. Kind 0 loads the home
 * screen's projects and resources, starts a background list refresh and then runs startup
 * initialization. Kind 1 creates two tables in a local SQLite schema. Any other kind runs a
 * delayed queue task, but only if it is still pending.
 */
package app.tasks;

import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;

import async.TaskQueue;

import kotlin.jvm.internal.Intrinsics;

import persistence.LocalSchema;

import startup.StartupHelper;

public final class HomeTaskRunnable implements Runnable {
    /**
     * Picks the branch of run; 0 and 1 have their own jobs and every other value falls through to
     * the delayed-task branch.
     */
    public final int kind;
    public final Object target;

    public HomeTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Each kind is a separate task that works on the object held in target.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                try {
                    // The steps run in order, and the refresh thread starts only after both loads
                    // return.
                    homeActivity.loadProjects();
                    homeActivity.loadResources();
                    new Thread(new ListRefreshRunnable(1, homeActivity)).start();
                    StartupHelper.initialize();
                    return;
                } catch (Exception unused) {
                    // An exception from any step skips the steps after it and is discarded, so the
                    // caller never sees it.
                    return;
                }
            case 1:
                LocalSchema schema = (LocalSchema) this.target;
                // If this statement throws, the second table is not created, because execSQL
                // propagates the failure.
                schema.db.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                schema.db.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                return;
            default:
                TaskQueue.DelayedTask task = (TaskQueue.DelayedTask) this.target;
                // This check comes before the pending test, so it applies even when nothing will
                // run.
                task.outer.checkRunning();
                if (task.pending != null) {
                    // Clearing pending before running means that a second run of the same task
                    // finds pending null and does nothing.
                    task.clearPending();
                    task.runnable.run();
                    return;
                }
                return;
        }
    }
}
