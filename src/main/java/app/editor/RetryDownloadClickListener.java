/*
 * A retry handler for a failed theme download. It swaps the try-again button for the downloading
 * container on the captured view, then calls downloadLink again with the theme's link and file
 * name.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.View;


import apps.maxx.multimedia.photovideomaker.R;

import app.data.Theme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadClickListener implements View.OnClickListener {
    public final EditorBaseActivity activity;
    public final Theme linkData;
    public final Function0 onDownloadComplete;
    public final View view;

    public RetryDownloadClickListener(View view2, EditorBaseActivity editorBaseActivity, Theme linkData, Function0 onDownloadComplete) {
        this.view = view2;
        this.activity = editorBaseActivity;
        this.linkData = linkData;
        this.onDownloadComplete = onDownloadComplete;
    }

    @Override
    public final void onClick(View view2) {
        // The captured view is used, not the clicked one, so the retry and progress widgets are
        // looked up on the view given at construction.
        View view3 = this.view;
        EditorBaseActivity editorBaseActivity = this.activity;
        Theme linkData = this.linkData;
        Function0 onDownloadComplete = this.onDownloadComplete;
        Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
        Intrinsics.checkNotNullParameter(linkData, "$linkData");
        Intrinsics.checkNotNullParameter(onDownloadComplete, "$onDownloadComplete");
        // INVISIBLE keeps the button's layout space while it is hidden.
        view3.findViewById(R.id.tryAgainButton).setVisibility(View.INVISIBLE);
        view3.findViewById(R.id.downloadingViewContainer).setVisibility(View.VISIBLE);
        String link = linkData.getLink();
        // downloadLink receives the same view and the completion callback that were passed in at
        // construction.
        editorBaseActivity.downloadLink(link, linkData.getFileName(), onDownloadComplete, view3);
    }
}
