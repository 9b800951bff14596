/*
 * Runs once the user confirms deleting the selected studio items: it shows the activity's loading
 * indicator, then starts a new thread running ProcessingTask with the activity and argument 1.
 */
package apps.maxx.multimedia.photovideomaker.ui.my_studio;

import editor.EditorBaseActivity;
import editor.ProcessingTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmCallback extends Lambda implements Function0 {
   public final MyStudioActivity activity;

   @Override
   public final Object invoke() {
      EditorBaseActivity baseActivity = this.activity;
      baseActivity.showLoading();
      new Thread(new ProcessingTask(baseActivity, 1)).start();
      return Unit.INSTANCE;
   }

   public DeleteConfirmCallback(MyStudioActivity activity) {
      // Arity 0 is passed to Lambda because invoke takes no arguments.
      super(0);
      this.activity = activity;
   }
}
