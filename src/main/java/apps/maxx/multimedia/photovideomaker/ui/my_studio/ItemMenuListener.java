/*
 * Handles a choice from one studio item's popup menu, acting on that item's file path. Delete asks
 * for confirmation through the activity's dialog, with a DeleteItemCallback bound to the path.
 * Edit opens VideoSlideActivity with the path as a one-element list. Trim hands the path to
 * TrimVideoActivity, and share passes it to the activity's shareFile. Whatever was chosen, the
 * popup is dismissed and the click is reported as handled.
 */
package apps.maxx.multimedia.photovideomaker.ui.my_studio;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;
import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import editor.EditorBaseActivity;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import models.MyStudioDataModel;

import tasks.DeleteItemCallback;

public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final MyStudioActivity activity;
   public final PopupMenu popupMenu;
   public final MyStudioDataModel item;

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      Integer itemId;
      // A null menu item gives a null id, which matches no branch, so only the dismiss below runs.
      if (menuItem != null) {
         itemId = menuItem.getItemId();
      } else {
         itemId = null;
      }

      // delete
      if (itemId != null && itemId == R.id.delete) {
         MyStudioActivity studioActivity = this.activity;
         String filePath = this.item.getFilePath();
         String str = studioActivity.getString(R.string.do_you_want_delete_item);
         Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.do_you_want_delete_item)");
         // Nothing is deleted here; DeleteItemCallback receives the path and is handed to the
         // dialog, which runs it after the user agrees.
         studioActivity.showConfirmDialog(str, new DeleteItemCallback(studioActivity, filePath));

         // is edit
      } else if (itemId != null && itemId == R.id.edit) {
         Intent intent = new Intent(this.activity, VideoSlideActivity.class);
         String[] paths = {this.item.getFilePath()};
         // putStringArrayListExtra needs an ArrayList, so the single path is wrapped into a
         // one-element list under the given key.
         intent.putStringArrayListExtra("Video picked list", new ArrayList<>(ArraysKt.asList(paths)));
         this.activity.startActivity(intent);

         // is trim
      } else if (itemId != null && itemId == R.id.trim) {
         TrimVideoActivity.Companion.launch(activity, item.getFilePath());

         // is share
      } else if (itemId != null && itemId == R.id.share) {
         EditorBaseActivity baseActivity = this.activity;
         baseActivity.shareFile(item.getFilePath());
      }

      // Dismissal runs for every id, including ones no branch handles, and returning true marks
      // the click as consumed.
      this.popupMenu.dismiss();
      return true;
   }

   public ItemMenuListener(MyStudioActivity activity, MyStudioDataModel item, PopupMenu popupMenu) {
      this.activity = activity;
      this.item = item;
      this.popupMenu = popupMenu;
   }
}
