/*
 * Runs one of three deferred actions on a FragmentActivity host, chosen by id. It opens the next
 * screen from VideoSlideActivity, shows a result in ProcessVideoActivity, or registers a Runnable
 * with the fragment tagged "FirestoreOnStopObserverSupportFragment" on the host. The payload is an
 * Intent, a String path or a Runnable to match.
 */
package app.video;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import editor.EditorBaseActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable implements Runnable {
    public final int id;
    public final FragmentActivity host;
    public final Object payload;

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                VideoSlideActivity activity = (VideoSlideActivity) this.host;
                Intent intent = (Intent) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                activity.hideLoading();
                activity.startActivity(intent);
                // The flag is set only after startActivity returns, so it stays false if starting
                // the activity throws.
                activity.isNextScreenOpened = true;
                return;
            }
            case 1: {
                ProcessVideoActivity activity = (ProcessVideoActivity) this.host;
                String finalPath = (String) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(finalPath, "$finalPath");
                activity.showResult(finalPath);
                return;
            }
            // Registers the task with the host's stop-observer fragment, adding the fragment first if needed.
            default: {
                FragmentActivity host = this.host;
                Runnable task = (Runnable) this.payload;
                nb.a_2.c_2 fragment = nb.a_2.a(nb.a_2.c_2.class, host.getSupportFragmentManager().findFragmentByTag("FirestoreOnStopObserverSupportFragment"), "FirestoreOnStopObserverSupportFragment");
                // A fragment that is missing, or that has its C flag set, is replaced by a new one
                // under the same tag.
                if (fragment == null || fragment.C) {
                    fragment = new nb.a_2.c_2();
                    FragmentManager fragmentManager = host.getSupportFragmentManager();
                    Objects.requireNonNull(fragmentManager);
                    // commitAllowingStateLoss lets the add go through even after the host has
                    // saved its state, and executePendingTransactions then applies it at once
                    // instead of later.
                    fragmentManager.beginTransaction().add(fragment, "FirestoreOnStopObserverSupportFragment").commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                nb.a_2.a_3 callbacks = fragment.i0;
                // The list is changed while holding its monitor, in step with any other code that
                // locks callbacks.
                synchronized (callbacks) {
                    callbacks.a.add(task);
                }
                return;
            }
        }
    }

    /**
     * The parameter order is host, payload, id, unlike the field order. The host is typed as
     * EditorBaseActivity, but ids 0 and 1 cast it to VideoSlideActivity or ProcessVideoActivity,
     * so any other host fails with ClassCastException.
     */
    public DeferredActionRunnable(EditorBaseActivity host, Object payload, int id) {
        this.id = id;
        this.host = host;
        this.payload = payload;
    }
}
