/*
 * Runs one of six unrelated jobs picked by kind, casting target to the type that job needs. The
 * jobs are: setting the render progress bar to 90; pausing half a second before posting a
 * follow-up step to the share screen's UI thread; finishing a host's preparation once every entry
 * has a format; replaying queued work per user when a query over data_migrations sets a flag;
 * creating index tables; and resetting a stream out of backoff. Kind and target are fixed at
 * construction, so each kind must be paired with its matching target type or run throws
 * ClassCastException.
 */
package app.video2;

import app.tasks.ScreenActionRunnable;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import java.util.HashSet;
import java.util.Iterator;

import l6.w;
import l6.x_2;

import l8.rv1;

import pb.a1_2;
import pb.b0_2;
import pb.b1_2;
import pb.c1_2;
import pb.g1_2;
import pb.h0_2;
import pb.y0_2;
import pb.z0_2;

import tb.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 to 4 select a case, and any other value falls to the stream-reset
     * branch.
     */
    public final int kind;
    /**
     * Cast in run to whatever type the chosen branch expects, so a mismatch fails there and not at
     * construction.
     */
    public final Object target;

    public BackgroundTaskRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ProcessVideoActivity processVideoActivity = (ProcessVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
                ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress(90.0f);
                return;
            }
            case 1: {
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) this.target;
                Intrinsics.checkNotNullParameter(shareVideoActivity, "this$0");
                try {
                    // The sleep blocks the calling thread for 500 ms, so this kind must run off
                    // the UI thread; only the follow-up step is posted to the UI thread.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the sleep, the exception is rethrown
                    // unchecked and the follow-up step is never posted.
                    throw rethrow(e);
                }
                shareVideoActivity.runOnUiThread(new ScreenActionRunnable(4, shareVideoActivity));
                return;
            }
            case 2: {
                l6.p_2 host = (l6.p_2) this.target;
                u5.q_2 source = host.G;
                // Returns early if b0 or L is set, K is clear, or there is no source. L is set at
                // the end of this branch, so a second run after success stops here.
                if (host.b0 || host.L || !host.K || source == null) {
                    return;
                }
                // Each entry's format is read under that entry's own lock, and a set w counts the
                // same as a null x. One entry without a format ends the run before any host field
                // changes.
                for (l6.s_2 entry : host.I) {
                    p5.s_2 entryFormat;
                    synchronized (entry) {
                        entryFormat = entry.w ? null : entry.x;
                    }
                    if (entryFormat == null) {
                        return;
                    }
                }
                a7.d_2 condition = host.B;
                synchronized (condition) {
                    // a is cleared under the lock of the object that owns it, before the groups
                    // are built.
                    condition.a = false;
                }
                int length = host.I.length;
                w[] groups = new w[length];
                boolean[] flags = new boolean[length];
                // T holds source.j() and is later passed as the first argument to o.
                host.T = source.j();
                for (int i = 0; i < length; i++) {
                    l6.s_2 entry = host.I[i];
                    p5.s_2 format;
                    synchronized (entry) {
                        format = entry.w ? null : entry.x;
                    }
                    String mimeType = format.y;
                    // matches is true when either f or g accepts the mime type; for example, f
                    // false and g true gives true.
                    boolean firstKind = a7.k_2.f(mimeType);
                    boolean matches = true;
                    if (!firstKind) {
                        if (!a7.k_2.g(mimeType)) {
                            matches = false;
                        }
                    }
                    flags[i] = matches;
                    // N is OR-ed, so it stays true once any entry matches.
                    host.N = matches | host.N;
                    i6.b_2 headers = host.H;
                    if (headers != null) {
                        // Metadata is built from headers, or merged into the existing metadata
                        // through a, only for entries that pass f or whose J flag b is set.
                        if (firstKind || host.J[i].b) {
                            f6.a_2 metadata = format.w;
                            if (metadata == null) {
                                metadata = new f6.a_2(headers);
                            } else {
                                metadata = metadata.a(headers);
                            }
                            format = format.a(format.B, metadata);
                        }
                        // For entries that pass f and whose u is -1, headers.q replaces u when q
                        // is not -1. Every other field is copied into the new format.
                        if (firstKind && format.u == -1) {
                            int value = headers.q;
                            if (value != -1) {
                                format = new p5.s_2(format.q, format.r, format.s, format.t, value, format.v, format.w, format.x, format.y, format.z, format.A, format.B, format.C, format.D, format.E, format.F, format.G, format.H, format.J, format.I, format.K, format.L, format.M, format.N, format.O, format.P, format.Q, format.R, format.S);
                            }
                        }
                    }
                    groups[i] = new w(format);
                }
                boolean unknownLength = false;
                // unknownLength is true only when U is -1 and source.j() equals Long.MIN_VALUE +
                // 1.
                if (host.U == -1L && source.j() == -9223372036854775807L) {
                    unknownLength = true;
                }
                host.V = unknownLength;
                // O becomes 7 when the length is unknown and 1 otherwise.
                host.O = unknownLength ? 7 : 1;
                host.M = new l6.p_2.d_2(source, new x_2(groups), flags);
                // L is set before the listeners are called, so the guard at the top stops any
                // repeat of this preparation.
                host.L = true;
                ((l6.q_2) host.v).o(host.T, source.e(), host.V);
                l6.g_2.a_2 callback = host.F;
                // getClass throws NullPointerException if F is null, before a is called.
                callback.getClass();
                callback.a(host);
                return;
            }
            case 3: {
                b1_2 migrator = (b1_2) this.target;
                migrator.getClass();
                Boolean[] boolArr = {Boolean.FALSE};
                // The callback receives the one-element array so it can set the flag from inside
                // the row visitor.
                migrator.q.n0("SELECT migration_name FROM data_migrations").d(new z0_2(0, boolArr));
                if (boolArr[0].booleanValue()) {
                    HashSet hashSet = new HashSet();
                    // Collects each distinct uid from mutation_queues; the set drops duplicates.
                    migrator.q.n0("SELECT DISTINCT uid FROM mutation_queues").d(new a1_2(0, hashSet));
                    h0_2 documentCache = migrator.q.v;
                    for (Object uid : hashSet) {
                        mb.d_2 user = new mb.d_2((String) uid);
                        c1_2 db = migrator.q;
                        // For each uid, the keys from every item in the queue's i list are
                        // gathered into one set. They are fetched from the document cache in a
                        // single b call and passed to g on a new pb.i_2 built from the cache, the
                        // queue and two per-user values.
                        b0_2 queue = db.y(user, db.x(user));
                        HashSet hashSet2 = new HashSet();
                        Iterator it2 = ((y0_2) queue).i().iterator();
                        while (it2.hasNext()) {
                            hashSet2.addAll(((rb.g_2) it2.next()).a());
                        }
                        new pb.i_2(documentCache, queue, migrator.q.w(user), migrator.q.x(user)).g(documentCache.b(hashSet2));
                    }
                    c1_2 db = migrator.q;
                    Object[] objArr = new Object[1];
                    objArr[0] = "BUILD_OVERLAYS";
                    // The BUILD_OVERLAYS row is deleted only after the loop has handled every uid,
                    // so an exception part-way leaves the row in place.
                    db.m0("DELETE FROM data_migrations WHERE migration_name = ?", objArr);
                }
                return;
            }
            case 4: {
                g1_2 schema = (g1_2) this.target;
                // Creates three index tables and a read-time index on remote_documents without IF
                // NOT EXISTS. Running this twice on the same database makes execSQL throw, so it
                // must run only once.
                schema.a.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))");
                schema.a.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))");
                schema.a.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))");
                schema.a.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)");
                return;
            }
            default: {
                tb.a_2 stream = (tb.a_2) this.target;
                // The stream must still be in Backoff before it is reset to Initial and restarted
                // through f. Afterwards d() is checked to confirm the start took effect.
                rv1.c(stream.i == z_2.Backoff, "State should still be backoff but was %s", stream.i);
                stream.i = z_2.Initial;
                stream.f();
                rv1.c(stream.d(), "Stream should have started");
                return;
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
