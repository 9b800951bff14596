/*
 * Serves as a callback for three unrelated sources, each of which reads the single owner object
 * under a different type. A query-success callback treats owner as the home activity and fills its
 * project list. A LiveData change treats it as the media folder fragment. A player-builder action
 * treats it as an item holder. The caller must pass an owner that matches whichever callback will
 * fire, or that callback fails with a ClassCastException.
 */
package app.tasks;

import app.editor.BaseAdapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;

import common.Preconditions;

import mediafolder.MediaFolderFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.MediaListAdapter;

import playback.Player;
import playback.PlayerItem;
import playback.PlayerSetup;

import query.QueryResult;
import query.ResultDocument;

import remote.StreamHelper;

import taskapi.SuccessListener;

public final class HomeDataObserver implements SuccessListener, Observer, PlayerSetup.Action, StreamHelper.Listener {
    /**
     * Its type depends on which callback the instance serves: HomeActivity, MediaFolderFragment or
     * PlayerItem.Holder.
     */
    public final Object owner;

    public HomeDataObserver(Object obj) {
        this.owner = obj;
    }

    // Adds every document of the query result to the home screen's adapter.
    @Override // taskapi.SuccessListener
    public final void onSuccess(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.owner;
        QueryResult queryResult = (QueryResult) obj;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Iterator<ResultDocument> it = queryResult.iterator();
        while (true) {
            // The loop stops when the result iterator reports no next item, so an empty result
            // adds nothing to the adapter.
            QueryResult.ResultIterator resultIterator = (QueryResult.ResultIterator) it;
            if (!resultIterator.hasNext()) {
                return;
            }
            ResultDocument document = (ResultDocument) resultIterator.next();
            BaseAdapter projectAdapter = homeActivity.projectAdapter;
            Object item = document.toObject();
            // Each document must map to a non-null object before it reaches the adapter; items are
            // added one by one in result order.
            Preconditions.check(item != null, "Object in a QueryDocumentSnapshot should be non-null");
            Intrinsics.checkNotNullExpressionValue(item, "toObject(T::class.java)");
            projectAdapter.add(item);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MediaFolderFragment mediaFolderFragment = (MediaFolderFragment) this.owner;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(mediaFolderFragment, "this$0");
        // The fragment rebuilds its list only while the list view currently shows a
        // MediaListAdapter; with any other adapter, a change does nothing.
        if (((RecyclerView) mediaFolderFragment.findCachedView(R.id.mediaFolderListView)).getAdapter() instanceof MediaListAdapter) {
            mediaFolderFragment.setupRecyclerView();
        }
    }

    @Override // playback.PlayerSetup.Action
    public final void apply(Player.Builder builder) {
        // Copies the value from the holder's item into the builder being configured.
        builder.setValue(((PlayerItem.Holder) this.owner).item.value);
    }
}
