/*
 * Shows the user's studio items in a grid and manages a selection mode for deleting several items
 * at once. bindAdapterCallbacks hands the adapter four callbacks: entering selection mode,
 * refreshing, item clicks and per-item popup menus. setupViews builds the header's delete and
 * select-all buttons and sizes the grid to the screen width. onResume starts a LoadItemsTask
 * thread each time the screen comes to the front. The selectionMode flag is shared by these paths:
 * taps open the share screen only while it is false, and the back key leaves selection mode before
 * leaving the screen.
 */
package apps.maxx.multimedia.photovideomaker.ui.my_studio;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MyStudioAdapter;
import app.editor.DelayedActionTask;
import editor.EditorBaseActivity;
import app.editor.MiscClickListener;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.share_video.ShareVideoActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import models.MyStudioDataModel;

import tasks.LoadItemsTask;

public final class MyStudioActivity extends EditorBaseActivity {
   public static final int DEFAULT_INDEX = 0;
   public final MyStudioAdapter adapter = new MyStudioAdapter();
   /**
    * Set by EnterSelectionModeAction and cleared by onBackPressed, which also hides the header
    * buttons and unchecks every item.
    */
   public boolean selectionMode;
   /**
    * Maps a view id to its view for findCachedView; only lookups that found a view are stored.
    */
   public LinkedHashMap viewCache = new LinkedHashMap();

   @Override
   public final int getLayoutResId() {
      return R.layout.activity_my_studio;
   }

   @Override
   public final void bindAdapterCallbacks() {
      class EnterSelectionModeAction extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            MyStudioActivity activity = MyStudioActivity.this;
            // The guard makes repeated calls harmless: the adapter refresh and showing of the
            // header buttons happen only on the first entry.
            if (!activity.selectionMode) {
               activity.selectionMode = true;
               MyStudioAdapter studioAdapter = activity.adapter;
               studioAdapter.selectionEnabled = true;
               studioAdapter.refreshItems();
               MyStudioActivity.this.findCachedView(R.id.rightButton).setVisibility(View.VISIBLE);
               MyStudioActivity.this.findCachedView(R.id.subRightButton).setVisibility(View.VISIBLE);
            }

            return Unit.INSTANCE;
         }

         public EnterSelectionModeAction() {
            super(0);
         }
      }

      this.adapter.onEnterSelectionMode = new EnterSelectionModeAction();
      class RefreshListTask extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            ((Boolean)value).booleanValue();
            // The Boolean argument is unboxed and otherwise ignored; every refresh request starts
            // DelayedActionTask with argument 3 on a new thread.
            MyStudioActivity activity = MyStudioActivity.this;
            (new Thread(new DelayedActionTask(activity, 3))).start();
            return Unit.INSTANCE;
         }

         public RefreshListTask() {
            super(1);
         }
      }

      this.adapter.onRefresh = new RefreshListTask();
      class ItemClickHandler extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            MyStudioDataModel model = (MyStudioDataModel)value;
            Intrinsics.checkNotNullParameter(model, "it");
            MyStudioActivity act = MyStudioActivity.this;
            // While selecting, a tap does not open the share screen.
            if (!act.selectionMode) {
               ShareVideoActivity.Companion.launch(act, model.getFilePath(), false, false);
            }

            return Unit.INSTANCE;
         }

         public ItemClickHandler() {
            super(1);
         }
      }

      this.adapter.onItemClick = new ItemClickHandler();
      class ShowItemMenuAction extends Lambda implements Function2 {
         @Override
         public final Object invoke(Object viewValue, Object modelValue) {
            View anchorView = (View)viewValue;
            MyStudioDataModel model = (MyStudioDataModel)modelValue;
            Intrinsics.checkNotNullParameter(anchorView, "view");
            Intrinsics.checkNotNullParameter(model, "myStudioDataModel");
            MyStudioActivity act = MyStudioActivity.this;
            // A new PopupMenu and listener are built for each request, so each popup carries its
            // own model and is dismissed by its ItemMenuListener.
            PopupMenu popupMenu = new PopupMenu(act, anchorView);
            SupportMenuInflater menuInflater = new SupportMenuInflater(act);
            menuInflater.inflate(R.menu.item_my_studio_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ItemMenuListener(MyStudioActivity.this, model, popupMenu));
            popupMenu.show();

            return Unit.INSTANCE;
         }

         public ShowItemMenuAction() {
            super(2);
         }
      }

      this.adapter.onItemMenu = new ShowItemMenuAction();
   }

   @Override
   public final void setupViews() {
      class DeleteSelectedAction extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            MyStudioActivity activity = MyStudioActivity.this;
            String message;
            // A selected count below 1 shows a toast instead of the dialog; otherwise
            // DeleteConfirmCallback shows loading and does its work on a background thread once
            // the user confirms.
            if (activity.adapter.getSelectedCount() < 1) {
               message = MyStudioActivity.this.getString(R.string.nothing_item_selected);
               Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.nothing_item_selected)");
               activity.showToast(message);
            } else {
               message = MyStudioActivity.this.getString(R.string.do_you_want_delete_items);
               Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.do_you_want_delete_items)");
               activity.showConfirmDialog(message, new DeleteConfirmCallback(MyStudioActivity.this));
            }

            return Unit.INSTANCE;
         }

         public DeleteSelectedAction() {
            super(0);
         }
      }

      this.addRightAction(R.drawable.ic_delete_white, new DeleteSelectedAction());
      Integer checkAllIcon = R.drawable.ic_check_all_none;
      class SelectAllToggleAction extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            // The first pass asks whether every eligible item is checked, where items whose path
            // is 5 characters or shorter are skipped, and the first unchecked eligible item makes
            // the answer false. For example, paths "/a/b.mp4" checked and "/x/y.mp4" unchecked
            // give false, so the else branch checks both. An empty list, or one holding only short
            // paths, counts as all checked.
            Iterator it = MyStudioActivity.this.adapter.mItemList.iterator();
            boolean allChecked;
            while(true) {
               if (it.hasNext()) {
                  MyStudioDataModel item = (MyStudioDataModel)it.next();
                  if (item.getChecked() || item.getFilePath().length() <= 5) {
                     continue;
                  }

                  allChecked = false;
                  break;
               }

               allChecked = true;
               break;
            }

            String msg = "allItemChecked = " + allChecked;
            Intrinsics.checkNotNullParameter(msg, "message");
            ImageView button;
            int iconRes;
            // When all are checked, every item is cleared (short-path ones too) and the "none"
            // icon is shown; otherwise only eligible items are checked and the "all" icon is
            // shown, so repeated taps toggle.
            if (allChecked) {
               MyStudioAdapter studioAdapter = MyStudioActivity.this.adapter;
               Iterator iterator = studioAdapter.mItemList.iterator();

               while(iterator.hasNext()) {
                  MyStudioDataModel model = (MyStudioDataModel)iterator.next();
                  model.setChecked(false);
               }

               studioAdapter.refreshItems();
               // The button is looked up inside headerView rather than through the cache.
               button = (ImageView)MyStudioActivity.this.findCachedView(R.id.headerView).findViewById(R.id.subRightButton);
               iconRes = R.drawable.ic_check_all_none;
            } else {
               MyStudioAdapter myStudioAdapter = MyStudioActivity.this.adapter;
               Iterator it2 = myStudioAdapter.mItemList.iterator();
               while(it2.hasNext()) {
                  MyStudioDataModel item = (MyStudioDataModel) it2.next();
                  if (item.getFilePath().length() > 5) {
                     item.setChecked(true);
                  }
               }
               myStudioAdapter.refreshItems();

               button = (ImageView)MyStudioActivity.this.findCachedView(R.id.headerView).findViewById(R.id.subRightButton);
               iconRes = R.drawable.ic_check_all;
            }

            button.setImageResource(iconRes);
            return Unit.INSTANCE;
         }

         public SelectAllToggleAction() {
            super(0);
         }
      }

      SelectAllToggleAction selectAllToggle = new SelectAllToggleAction();
      // This gives the select-all button its icon and click handler; it is made visible here but
      // hidden again just below until selection mode starts.
      if (checkAllIcon != null) {
         int iconRes = checkAllIcon.intValue();
         ((ImageView)this.findCachedView(R.id.subRightButton)).setImageResource(iconRes);
         this.findCachedView(R.id.subRightButton).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(R.id.subRightButton)).setOnClickListener(new MiscClickListener(0, selectAllToggle));
      }

      // Both header buttons start hidden; EnterSelectionModeAction shows them and onBackPressed
      // hides them again.
      this.findCachedView(R.id.rightButton).setVisibility(View.GONE);
      this.findCachedView(R.id.subRightButton).setVisibility(View.GONE);
      String title = this.getString(R.string.my_studio);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.my_studio)");
      this.setToolbarTitle(title);
      // The column count is the screen width divided by 110 dp in pixels, truncated when passed to
      // the layout manager: 1080 px at density 3.0 gives 1080 / 330 ≈ 3.27, so 3 columns.
      float itemWidth = 110 * this.getResources().getDisplayMetrics().density;
      float spanCount = (float)this.getResources().getDisplayMetrics().widthPixels / itemWidth;
      RecyclerView listView = (RecyclerView)this.findCachedView(R.id.allMyStudioListView);
      listView.setAdapter(this.adapter);
      GridLayoutManager layoutManager = new GridLayoutManager(listView.getContext(), (int)spanCount);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public final int getSpanSize(int position) {
            // Items of the item_all_my_studio type fill one column; every other view type spans
            // the whole row, using the same truncated count as the grid.
            return MyStudioActivity.this.adapter.getItemViewType(position) == R.layout.item_all_my_studio ? 1 : (int)spanCount;
         }
      });
      listView.setLayoutManager(layoutManager);
   }

   @Override
   public final void onResume() {
      super.onResume();
      (new Thread(new LoadItemsTask(0, this))).start();
   }

   @Override
   public final void onBackPressed() {
      // Back closes the drawer first, then leaves selection mode, and only otherwise falls through
      // to the superclass.
      if (this.drawerOpen) {
         this.closeDrawer();
      } else if (this.selectionMode) {
         this.selectionMode = false;
         MyStudioAdapter myStudioAdapter = this.adapter;
         myStudioAdapter.selectionEnabled = false;
         myStudioAdapter.refreshItems();
         this.findCachedView(R.id.rightButton).setVisibility(View.GONE);
         this.findCachedView(R.id.subRightButton).setVisibility(View.GONE);
         // Every item is unchecked after selection is turned off so that entering selection mode
         // again starts with nothing selected, and the adapter is refreshed again to show the
         // cleared checks.
         myStudioAdapter = this.adapter;
         Iterator it = myStudioAdapter.mItemList.iterator();
         while(it.hasNext()) {
            MyStudioDataModel item = (MyStudioDataModel) it.next();
            item.setChecked(false);
         }
         myStudioAdapter.refreshItems();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      // The int id is boxed as the map key. On a miss the method falls back to findViewById; since
      // only non-null results are cached, an id with no view is searched again on each call and
      // null is returned.
      View view = (View)cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }
}
