/*
 * Publishes a grouped media list into MediaListAdapter. LoadItemsCoroutine launches this on the
 * main dispatcher once groupByDate finishes, so the adapter's list changes on the main thread.
 */
package app.adapters;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import model.MediaItem;

@DebugMetadata(c = "apps.maxx.multimedia.photovideomaker.adapter.MediaListAdapter$setItemList$1$1", f = "MediaListAdapter.kt", l = {}, m = "invokeSuspend")
public final class UpdateItemListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaListAdapter adapter;
    public final ArrayList<MediaItem> items;

    public UpdateItemListCoroutine(MediaListAdapter adapter, ArrayList<MediaItem> items, Continuation<? super UpdateItemListCoroutine> completion) {
        super(2, (Continuation) completion);
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The list is cleared and refilled in place rather than replaced, which keeps the same
        // list object the adapter binds from; one change notification follows.
        this.adapter.mItemList.clear();
        this.adapter.mItemList.addAll(items);
        this.adapter.notifyDataChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh coroutine reuses the same adapter and items and ignores the value passed in.
        return new UpdateItemListCoroutine(this.adapter, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateItemListCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
