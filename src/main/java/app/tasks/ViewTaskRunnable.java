/*
 * Packs eight unrelated jobs behind one Runnable: kinds 0 to 6 each select a job, and any other
 * value runs a Callable into a task completion. The UI kinds refresh the home studio list and the
 * slide show's image list. The others pass a surface to a renderer, force a high-priority report
 * upload, register a query snapshot listener, log allow-listed stream headers, restart a channel
 * task, or complete a task from a Callable. Both owner and argument are cast inside the chosen
 * branch, so the caller must pair them with the right kind.
 */
package app.tasks;

import android.view.Surface;
import android.view.View;

import app.video2.MultiTaskRunnable;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;
import apps.maxx.multimedia.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import async.ExecutorPool;

import bytes.ByteBlock;

import collection.SortedKeyMap;
import collection.SortedKeySet;


import common.Preconditions;
import common.ResultPair;

import core.ConnectivityState;
import core.DocumentKey;
import core.ListenerRegistry;
import core.QueryClient;
import core.QuerySnapshotListener;
import core.QueryTarget;
import core.TargetRegistry;
import core.TargetState;
import core.ViewBuilder;
import core.ViewResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

import model.DocumentId;

import persistence.AllocateTargetTask;
import persistence.AsyncQueue;
import persistence.TargetInfo;

import remote.BaseStream;
import remote.ChangeSet;
import remote.ChannelTask;
import remote.ResultListener;
import remote.StreamHeaders;

import render.RendererHandler;

import reportmodel.Report;

import rpc.Channel;
import rpc.Headers;

import runtime.EventTransportImpl;
import runtime.TransportEngine;
import runtime.TransportTarget;

import sender.ReportSender;

import app.slides.ImageSlideDataContainer;

import taskapi.TaskCompletion;
import taskapi.TaskUtil;

import transport.DeliveryPriority;
import transport.EventTransport;

public final class ViewTaskRunnable implements Runnable {
    /**
     * Each value from 0 to 6 selects its own branch in run; any other value, including a negative
     * one, selects the Callable branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ViewTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    // Each kind is a separate task; owner and argument are the values it works on.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                ArrayList myStudioDataList = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(myStudioDataList, "$myStudioDataList");
                homeActivity.studioAdapter.setItems(myStudioDataList);
                // A count below 1, meaning an empty list, shows the no-project marker and hides
                // the more button. Any other count does the reverse, so running again with a
                // different list toggles both views correctly.
                if (homeActivity.studioAdapter.getCount() < 1) {
                    homeActivity.findCachedView(R.id.icNoProject).setVisibility(View.VISIBLE);
                    homeActivity.findCachedView(R.id.buttonMore).setVisibility(View.GONE);
                    return;
                } else {
                    homeActivity.findCachedView(R.id.icNoProject).setVisibility(View.GONE);
                    homeActivity.findCachedView(R.id.buttonMore).setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                ImageSlideShowActivity imageSlideShowActivity = (ImageSlideShowActivity) this.owner;
                ArrayList paths = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(imageSlideShowActivity, "this$0");
                Intrinsics.checkNotNullParameter(paths, "$paths");
                ImageSlideDataContainer container = imageSlideShowActivity.mImageSlideDataContainer;
                // An uninitialized container makes the Kotlin runtime throw before the list is
                // touched.
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageSlideDataContainer");
                    throw null;
                }
                // Clearing before adding replaces the old paths instead of appending to them.
                container.items.clear();
                container.items.addAll(paths);
                container.refresh();
                // runOnUiThread runs the follow-up at once when already on the UI thread and
                // otherwise posts it there.
                imageSlideShowActivity.runOnUiThread(new MultiTaskRunnable(1, imageSlideShowActivity, paths));
                return;
            case 2:
                RendererHandler.MessageTask messageTask = (RendererHandler.MessageTask) this.owner;
                messageTask.handler.onSurfaceReady((Surface) this.argument);
                return;
            case 3:
                ReportSender reportSender = (ReportSender) this.owner;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                EventTransport<Report> transport = reportSender.transport;
                DeliveryPriority priority = DeliveryPriority.HIGHEST;
                // Only EventTransportImpl exposes the target needed to change priority; any other
                // transport throws, and in that case the latch is not counted down.
                if (transport instanceof EventTransportImpl) {
                    TransportTarget transportTarget = ((EventTransportImpl) transport).target.withPriority(priority);
                    TransportEngine.getInstance().uploader.upload(transportTarget, 1);
                    // The count-down happens only after the upload call returns, so a thread
                    // waiting on the latch resumes after the upload has been requested.
                    countDownLatch.countDown();
                    return;
                }
                throw new IllegalArgumentException("Expected instance of TransportImpl.");
            case 4:
                QueryClient queryClient = (QueryClient) this.owner;
                QuerySnapshotListener querySnapshotListener = (QuerySnapshotListener) this.argument;
                ListenerRegistry listenerRegistry = queryClient.listenerRegistry;
                // getClass here only forces a NullPointerException when the registry is null.
                listenerRegistry.getClass();
                DocumentKey documentKey = querySnapshotListener.query;
                ListenerRegistry.QueryListenerSet queryListenerSet = (ListenerRegistry.QueryListenerSet) listenerRegistry.queries.get(documentKey);
                // The first listener for a query creates its listener set, and the same flag later
                // decides whether the remote target must be set up.
                boolean isFirstListener = queryListenerSet == null;
                if (isFirstListener) {
                    queryListenerSet = new ListenerRegistry.QueryListenerSet();
                    listenerRegistry.queries.put(documentKey, queryListenerSet);
                }
                queryListenerSet.listeners.add(querySnapshotListener);
                // The new listener takes the registry's current connectivity state before any
                // event logic runs.
                ConnectivityState onlineState = querySnapshotListener.onlineState = listenerRegistry.onlineState;
                ViewResult snapshot = querySnapshotListener.snapshot;
                boolean raisedEvent = false;
                if (snapshot != null && !querySnapshotListener.raisedInitialEvent && querySnapshotListener.shouldRaiseInitialEvent(snapshot, onlineState)) {
                    querySnapshotListener.raiseInitialEvent(querySnapshotListener.snapshot);
                    raisedEvent = true;
                }
                // Adding a listener must never raise its initial event from the online-state path;
                // the check fails if that happened.
                Preconditions.check(!raisedEvent, "onOnlineStateChanged() shouldn't raise an event for brand-new listeners.");
                ViewResult lastResult = queryListenerSet.viewResult;
                // A listener joining a query that already has a view result receives it at once,
                // and a sync event is raised when the listener reports that it delivered
                // something.
                if (lastResult != null && querySnapshotListener.onViewResult(lastResult)) {
                    listenerRegistry.raiseSyncEvent();
                }
                if (isFirstListener) {
                    TargetRegistry targetRegistry = listenerRegistry.targetRegistry;
                    // This part runs only for the first listener; later listeners share the target
                    // set up here.
                    targetRegistry.checkReady("listen");
                    Preconditions.check(!targetRegistry.queryStates.containsKey(documentKey), "We already listen to query: %s", documentKey);
                    AsyncQueue asyncQueue = targetRegistry.queue;
                    QueryTarget queryTarget = documentKey.toTarget();
                    // A target already in the cache reuses its id. Otherwise a new id and target
                    // info are allocated inside a persistence transaction and read back from the
                    // allocation holder.
                    TargetInfo targetInfo = asyncQueue.targetCache.getTargetInfo(queryTarget);
                    int targetId;
                    if (targetInfo != null) {
                        targetId = targetInfo.targetId;
                    } else {
                        AsyncQueue.Allocation allocation = new AsyncQueue.Allocation();
                        asyncQueue.persistence.runTransaction(new AllocateTargetTask(asyncQueue, allocation, queryTarget), "Allocate target");
                        targetId = allocation.targetId;
                        targetInfo = allocation.targetInfo;
                    }
                    // The in-memory maps are filled only when the id is not yet present, so a
                    // repeat leaves the existing entries as they are.
                    if (asyncQueue.targetsById.get(targetId) == null) {
                        asyncQueue.targetsById.put(targetId, targetInfo);
                        asyncQueue.targetIds.put(queryTarget, Integer.valueOf(targetId));
                    }
                    targetRegistry.remote.listen(targetInfo);
                    int viewTargetId = targetInfo.targetId;
                    ResultPair queryResult = targetRegistry.queue.executeQuery(documentKey, true);
                    ChangeSet changeSet = null;
                    // When other queries already share this target id, the new view starts from a
                    // change set that copies the current flag from the first of those queries
                    // (syncState equal to 3) and carries empty added, modified and removed key
                    // sets.
                    if (targetRegistry.queriesByTarget.get(viewTargetId) != null) {
                        DocumentKey documentKey2 = (DocumentKey) ((List) targetRegistry.queriesByTarget.get(viewTargetId)).get(0);
                        boolean current = ((TargetState) targetRegistry.queryStates.get(documentKey2)).view.syncState == 3;
                        SortedKeySet<DocumentId> emptyKeys;
                        changeSet = new ChangeSet(ByteBlock.EMPTY, current, emptyKeys = DocumentId.EMPTY_SET, emptyKeys, emptyKeys);
                    }
                    // The view starts from the keys in the second part of the query result. Its
                    // changes are computed from the documents in the first part and then merged
                    // with the optional change set.
                    ViewBuilder viewBuilder = new ViewBuilder(documentKey, (SortedKeySet) queryResult.second);
                    ResultPair viewChange = viewBuilder.applyChanges(viewBuilder.computeChanges((SortedKeyMap) queryResult.first, null), changeSet);
                    // The document keys from the view change are recorded against the target
                    // before the query state is stored.
                    targetRegistry.trackDocuments(viewTargetId, (List) viewChange.second);
                    TargetState targetState = new TargetState(documentKey, viewTargetId, viewBuilder);
                    targetRegistry.queryStates.put(documentKey, targetState);
                    if (!targetRegistry.queriesByTarget.containsKey(viewTargetId)) {
                        // A list for this target id is created only once, and each query sharing
                        // the target is appended to it.
                        targetRegistry.queriesByTarget.put(viewTargetId, new ArrayList(1));
                    }
                    ((List) targetRegistry.queriesByTarget.get(viewTargetId)).add(documentKey);
                    ViewResult viewResult = (ViewResult) viewChange.first;
                    TargetRegistry.Callback callback = targetRegistry.callback;
                    List singletonList = Collections.singletonList(viewResult);
                    ((ListenerRegistry) callback).onViewResults(singletonList);
                    return;
                }
                return;
            case 5:
                BaseStream.HeaderCallback headerCallback = (BaseStream.HeaderCallback) this.owner;
                Headers headers = (Headers) this.argument;
                headerCallback.getClass();
                HashMap hashMap = new HashMap();
                Set headerNames;
                // No headers gives an empty set; otherwise each key is decoded with a zero high
                // byte, so every byte becomes one char.
                if (headers.size == 0) {
                    headerNames = Collections.emptySet();
                } else {
                    HashSet names = new HashSet(headers.size);
                    for (int i = 0; i < headers.size; i++) {
                        names.add(new String(headers.keyBytes(i), 0));
                    }
                    headerNames = Collections.unmodifiableSet(names);
                }
                for (String str : (Set<String>) headerNames) {
                    // The allow-list match lowercases with Locale.ENGLISH so that the result does
                    // not depend on the device's locale rules.
                    if (StreamHeaders.WHITELISTED.contains(str.toLowerCase(Locale.ENGLISH))) {
                        hashMap.put(str, (String) headers.get(new Headers.Key<>(str, Headers.STRING_MARSHALLER)));
                    }
                }
                // Nothing further happens when none of the received headers is on the allow-list.
                if (!hashMap.isEmpty()) {
                    // The stream is identified by its class's simple name and its identity hash,
                    // printed in hex.
                    androidx.lifecycle.i0_2.g(1, headerCallback.outer.getClass().getSimpleName(), "(%x) Stream received headers: %s", Integer.valueOf(System.identityHashCode(headerCallback.outer)), hashMap);
                    return;
                }
                return;
            case 6:
                ResultListener resultListener = (ResultListener) this.owner;
                Channel channel = (Channel) this.argument;
                resultListener.getClass();
                // The old channel is shut down before the new task is scheduled, and the listener
                // then holds the task running on the background executor.
                channel.shutdown();
                resultListener.task = TaskUtil.call(new ChannelTask(resultListener), ExecutorPool.BACKGROUND);
                return;
            default:
                TaskCompletion taskCompletion = (TaskCompletion) this.owner;
                Callable callable = (Callable) this.argument;
                try {
                    // The Callable's result completes the task. On an Exception, the task is
                    // failed first and the exception is then rethrown wrapped, so both the task's
                    // waiters and the running thread see it.
                    taskCompletion.setResult(callable.call());
                    return;
                } catch (Exception e2) {
                    taskCompletion.setException(e2);
                    throw new RuntimeException(e2);
                }
        }
    }
}
