/*
 * A one-shot timer that sets the owner's musicPickerEnabled flag back to true about one second
 * after start() is called; its ticks do nothing.
 */
package app.editor;

import android.os.CountDownTimer;

public final class FlagResetTimer extends CountDownTimer {
    public final BaseToolsEditActivity owner;

    public FlagResetTimer(BaseToolsEditActivity videoEditorActivity) {
        super(1000, 1000);
        this.owner = videoEditorActivity;
    }

    @Override
    public final void onFinish() {
        this.owner.musicPickerEnabled = true;
    }

    @Override
    public final void onTick(long j) {
    }
}
