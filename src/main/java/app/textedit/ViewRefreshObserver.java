/*
 * Redraws the view once the watched work completes. Each value gets only a String cast and a null
 * check. An error gets only a null check, so on error the view is not invalidated.
 */
package app.textedit;

import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ViewRefreshObserver implements Observer {
    public final CropVideoTimeView view;

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onNext(Object o) {
        Intrinsics.checkNotNullParameter((String) o, "t");
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public final void onComplete() {
        view.invalidate();
    }

    public ViewRefreshObserver(CropVideoTimeView view) {
        this.view = view;
    }
}
