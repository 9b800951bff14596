/*
 * Feeds a crop-time control's drag events into a clip. Each callback resets the play button in the
 * tool view and writes the new start or end time into the clip item, truncated from float to whole
 * milliseconds. Only a finished drag of the start handle also notifies the editor, through
 * onClipStartChanged.
 */
package app.editor;

import android.view.View;

import model.ClipItem;
import apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView;

import kotlin.jvm.internal.Intrinsics;

public final class CropTimeListener implements CropVideoTimeView.CropTimeCallback {
    public final BaseToolsEditActivity editor;
    public final ClipItem dataModel;
    public final View view;

    public CropTimeListener(BaseToolsEditActivity baseToolsEditActivity, View view, ClipItem clipItem) {
        this.editor = baseToolsEditActivity;
        this.view = view;
        this.dataModel = clipItem;
    }

    @Override // apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView.CropTimeCallback
    public final void onStartTimeChanged(float f) {
        BaseToolsEditActivity editorBaseActivity = this.editor;
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        BaseToolsEditActivity.resetPlayButton(editorBaseActivity, view);
        this.dataModel.setStartTimeMilSec((int) f);
    }

    @Override // apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView.CropTimeCallback
    public final void onEndTimeChanged(float f) {
        BaseToolsEditActivity editorBaseActivity = this.editor;
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        BaseToolsEditActivity.resetPlayButton(editorBaseActivity, view);
        this.dataModel.setEndTimeMilSec((int) f);
    }

    @Override // apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView.CropTimeCallback
    public final void onEndTimeChangeFinished(float f) {
        BaseToolsEditActivity editorBaseActivity = this.editor;
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        BaseToolsEditActivity.resetPlayButton(editorBaseActivity, view);
        this.dataModel.setEndTimeMilSec((int) f);
    }

    @Override // apps.maxx.multimedia.photovideomaker.custom_view.CropVideoTimeView.CropTimeCallback
    public final void onStartTimeChangeFinished(float f) {
        BaseToolsEditActivity editorBaseActivity = this.editor;
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        BaseToolsEditActivity.resetPlayButton(editorBaseActivity, view);
        this.dataModel.setStartTimeMilSec((int) f);
        // Reads back the stored int rather than f, so the editor gets the truncated value, for
        // example 1234 for 1234.9f.
        this.editor.onClipStartChanged(this.dataModel.getStartTimeMilSec());
    }
}
