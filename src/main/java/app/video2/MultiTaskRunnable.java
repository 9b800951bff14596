/*
 * Runs one of five jobs picked by kind, casting target and argument per branch. The jobs are:
 * finishing the render with a path, refreshing the slideshow with a new path list, passing a
 * message to an owner, applying per-target key changes to two reference sets and a target map, and
 * running a Runnable and then calling release on r. The caller must pair each kind with matching
 * target and argument types.
 */
package app.video2;

import a7.x_2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.render.ImageSlideRenderer;
import app.slides.ImageSlideDataContainer;
import app.slides.SlideCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l8.jq0;
import l8.rv1;
import l8.zv1;

import pb.l1_2;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    /**
     * 0 to 3 select a case; any other value runs the argument and then calls release on the
     * target's r.
     */
    public final int kind;
    public final Object target;
    /**
     * The second payload, chosen by kind: a path string, a path list, a message, a change list, or
     * a Runnable.
     */
    public final Object argument;

    public MultiTaskRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ProcessVideoActivity processVideoActivity = (ProcessVideoActivity) this.target;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$finalPath");
                // The path comes from FileRenameAndNotify, so it is the moved path or, if the move
                // failed, the original one.
                processVideoActivity.onRenderFinished(str);
                return;
            }
            case 1: {
                ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(imageSlideShowActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$paths");
                ImageSlideRenderer renderer = imageSlideShowActivity.mImageSlideRenderer;
                if (renderer == null) {
                    // An unset mImageSlideRenderer makes the helper throw, so the throw null after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mImageSlideRenderer");
                    throw null;
                }
                SlideCache slideCache = renderer.slideCache;
                if (slideCache != null) {
                    // The slide cache, when present, is cleared before the controller, the
                    // playback and the adapter are updated.
                    slideCache.clear();
                }
                ImageSlideDataContainer dataContainer = imageSlideShowActivity.mImageSlideDataContainer;
                if (dataContainer != null) {
                    ((VideoControllerView) imageSlideShowActivity.findCachedView(R.id.videoControllerView)).setMaxDuration(dataContainer.getTotalDuration());
                    imageSlideShowActivity.restartPlayback();
                    imageSlideShowActivity.imageAdapter.replaceItems(arrayList);
                    imageSlideShowActivity.hideLoading();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
                throw null;
            }
            case 2: {
                r5.i_2.a_2 task = (r5.i_2.a_2) this.target;
                zv1 message = (zv1) this.argument;
                task.getClass();
                synchronized (message) {
                }
                r5.i_2 owner = task.b;
                int staticValue = x_2.a;
                // The message goes to j on the task's owner b.
                owner.j(message);
                return;
            }
            case 3: {
                pb.p_2 store = (pb.p_2) this.target;
                List<pb.q_2> list = (List) this.argument;
                int companion = pb.p_2.n;
                store.getClass();
                for (pb.q_2 change : list) {
                    // For each change, a (targetId, key) reference is added to both r and s for
                    // every added key. For removed keys, g is called on a.B() first, and then the
                    // same references are taken out of both sets.
                    int targetId = change.a;
                    jq0 references = store.h;
                    eb.e_2<qb.i_2> added = change.c;
                    references.getClass();
                    Iterator<qb.i_2> it = added.iterator();
                    while (true) {
                        eb.e_2.a_2<qb.i_2> addedIterator = (eb.e_2.a_2) it;
                        if (!addedIterator.hasNext()) {
                            break;
                        }
                        qb.i_2 key = addedIterator.next();
                        pb.d_2 reference = new pb.d_2(targetId, key);
                        // Results of e and h are assigned back to r and s. Both sets receive the
                        // same reference, so they stay in step.
                        references.r = ((eb.e_2) references.r).e(reference);
                        references.s = ((eb.e_2) references.s).e(reference);
                    }
                    eb.e_2<qb.i_2> removed = change.d;
                    Iterator<qb.i_2> it2 = removed.iterator();
                    while (true) {
                        eb.e_2.a_2<qb.i_2> removedIterator = (eb.e_2.a_2) it2;
                        if (!removedIterator.hasNext()) {
                            break;
                        }
                        qb.i_2 key = removedIterator.next();
                        // Runs for each removed key before its references are dropped in the loop
                        // below.
                        store.a.B().g(key);
                    }
                    jq0 references2 = store.h;
                    references2.getClass();
                    Iterator<qb.i_2> it3 = removed.iterator();
                    while (true) {
                        eb.e_2.a_2<qb.i_2> removedIterator = (eb.e_2.a_2) it3;
                        if (!removedIterator.hasNext()) {
                            break;
                        }
                        qb.i_2 key = removedIterator.next();
                        pb.d_2 reference = new pb.d_2(targetId, key);
                        references2.r = ((eb.e_2) references2.r).h(reference);
                        references2.s = ((eb.e_2) references2.s).h(reference);
                    }
                    // Only when b is false is the target's data rebuilt, with its e version in
                    // both the fifth and sixth positions and the other fields carried over.
                    if (!change.b) {
                        l1_2 targetData = store.j.get(targetId);
                        // targetId must already be in j; the message includes the id.
                        rv1.c(targetData != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        qb.q_2 version = targetData.e;
                        l1_2 updatedTargetData = new l1_2(targetData.a, targetData.b, targetData.c, targetData.d, version, version, targetData.g);
                        store.j.put(targetId, updatedTargetData);
                    }
                }
                return;
            }
            default: {
                ub.m_2 executor = (ub.m_2) this.target;
                Runnable runnable = (Runnable) this.argument;
                executor.getClass();
                // release on r is reached only after the runnable has finished on this thread.
                runnable.run();
                executor.r.release();
                return;
            }
        }
    }
}
