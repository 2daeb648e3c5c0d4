/*
 * Static hub where a network server and the player screen meet. It keeps the server, the
 * advertised device name, a weak reference to the foreground activity and the registered
 * controller, and turns each incoming command into a RemoteResponse. handleCommand answers hello
 * directly, needs a controller from setController for every other action, checks parameters, then
 * hands the real work to callOnMainThread, which runs it on the main looper and waits a bounded
 * time. The shared fields are volatile so values written on the main thread are visible to calling
 * threads, and installTracker is what fills the activity slot that showPairingPrompt reads.
 */
package de.melsaren.remote;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import app.dispatch.TaskRunnable;
import dispatch.RemotePlayer;

import app.tasks.ChannelGroup;
import app.tasks.ClearPlaylistCoroutineKt;
import app.tasks.PlaylistSaveCoroutineKt;
import app.tasks.RangeUpdateJobKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class RemoteHub {
    /**
     * Set through setServer; renameDevice asks it to re-register its network service when one is
     * present.
     */
    private static volatile RemoteServer server;
    /**
     * Handler bound to the main looper; every task this class posts goes through it, so tasks run
     * on the main thread in the order they were posted.
     */
    private static final Handler main;
    /**
     * Starts at MelsaRen; setDeviceName replaces it without any check, while renameDevice ignores
     * blank or unchanged names.
     */
    private static volatile String deviceName = "MelsaRen";
    private static volatile String localServiceName;
    /**
     * Tested and set under the instance lock so the lifecycle callbacks are registered at most
     * once.
     */
    private static volatile boolean trackerInstalled;
    /**
     * Target of every command except hello; while it is null, handleCommand answers tv_not_ready.
     */
    private static volatile RemoteMarker controller;
    /**
     * Weak so that holding the foreground activity here does not keep it alive after it is gone;
     * ActivityTracker writes it on resume and clears it on pause.
     */
    private static volatile WeakReference<Activity> currentActivity;
    /**
     * installTracker is the only instance method, and it locks on this object.
     */
    public static final RemoteHub INSTANCE;

    static {
        final RemoteHub remoteHub = new RemoteHub();
        INSTANCE = remoteHub;
        main = new Handler(Looper.getMainLooper());
    }

    public static final WeakReference getCurrentActivity() {
        return RemoteHub.currentActivity;
    }

    /**
     * Accepts null, which empties the slot so showPairingPrompt returns false until the next
     * resume.
     */
    public static final void setCurrentActivity(final WeakReference weakReference) {
        RemoteHub.currentActivity = weakReference;
    }

    /**
     * The flag is tested and set inside the lock so two concurrent callers cannot both register,
     * while the registration itself runs outside the lock. A second call, even with a different
     * Application, returns without registering anything.
     */
    public final void installTracker(final Application application) {
        synchronized (this) {
            if (RemoteHub.trackerInstalled) {
                return;
            }
            RemoteHub.trackerInstalled = true;
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static void setController(final RemoteMarker controller) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "c");
        RemoteHub.controller = controller;
    }

    /**
     * Copies the volatile field into a local first, so a clearController on another thread between
     * the null check and the post cannot pass null to the task. Does nothing when no controller is
     * set.
     */
    public static void refreshController() {
        final RemoteMarker controller = RemoteHub.controller;
        if (controller == null) {
            return;
        }
        RemoteHub.main.post(new TaskRunnable(5, controller));
    }

    /**
     * Clears only when the given controller is still the registered one, so a caller that a later
     * setController has replaced cannot remove its successor.
     */
    public static void clearController(final RemoteMarker remoteMarker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteMarker, "c");
        if (RemoteHub.controller == remoteMarker) {
            RemoteHub.controller = null;
        }
    }

    /**
     * Returns true once a prompt task has been posted to the main thread for a live activity, not
     * once the user has answered. Returns false when no activity is recorded, when the reference
     * was collected, or when the activity is finishing or destroyed; for example, between a pause
     * and the next resume ActivityTracker has emptied the slot.
     */
    public static boolean showPairingPrompt(final String s, final PairingGrantTask pairingGrantTask, final PairingDenyTask pairingDenyTask) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "phoneName");
        final WeakReference currentActivity = RemoteHub.currentActivity;
        if (currentActivity != null) {
            final Activity activity = (Activity)currentActivity.get();
            if (activity != null) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The activity is checked on the calling thread, so by the time the posted
                    // task runs it may already be finishing.
                    RemoteHub.main.post(new ActionRunnable(activity, s, pairingGrantTask, pairingDenyTask, 0));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike renameDevice, this neither rejects blank names nor re-registers the server's network
     * service.
     */
    public static void setDeviceName(String deviceName) {
        RemoteHub.deviceName = deviceName;
    }

    public static String getDeviceName() {
        return RemoteHub.deviceName;
    }

    public static void setLocalServiceName(String localServiceName) {
        RemoteHub.localServiceName = localServiceName;
    }

    public static String getLocalServiceName() {
        return RemoteHub.localServiceName;
    }

    public static void setServer(RemoteServer server) {
        RemoteHub.server = server;
    }

    public static RemoteServer getServer() {
        return RemoteHub.server;
    }

    /**
     * Example: with the name MelsaRen, renaming to a few spaces or to MelsaRen again does nothing;
     * renaming to Kitchen stores it and, if a server is set, calls reregisterNsd. Without a server
     * the new name is still kept, so a server set later reads it.
     */
    public static void renameDevice(final String deviceName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceName, "name");
        if (!kotlin.text.StringsKt.isBlank(deviceName) && !deviceName.equals(RemoteHub.deviceName)) {
            RemoteHub.deviceName = deviceName;
            final RemoteServer server = RemoteHub.server;
            if (server == null) {
                return;
            }
            server.reregisterNsd();
        }
    }

    /**
     * hello succeeds without a controller and carries the device info, and any other action
     * without a controller fails with tv_not_ready. Parameter checks return their error code
     * before any main-thread work starts. Read actions return what the main-thread task produced.
     * Actions that change data report success as soon as callOnMainThread returns, without looking
     * at its result, and any coroutine the task launched keeps running after the response. Only
     * the hello and tv_not_ready responses include remoteDeviceInfo.
     */
    public static RemoteResponse handleCommand(final RemoteCommand remoteCommand, final RemoteDeviceInfo remoteDeviceInfo) throws InterruptedException {
        RemoteResponse remoteResponse;
        if (kotlin.jvm.internal.Intrinsics.areEqual(remoteCommand.getAction(), "hello")) {
            remoteResponse = new RemoteResponse(true, null, null, null, null, null, null, null, remoteDeviceInfo, null, null, null, null, 7934, null);
        } else {
            final RemoteMarker controller = RemoteHub.controller;
            if (controller == null) {
                remoteResponse = new RemoteResponse(false, "tv_not_ready", null, null, null, null, null, null, remoteDeviceInfo, null, null, null, null, 7932, null);
            } else {
                final String action = remoteCommand.getAction();
                // Fallback for list results that did not arrive in time
                final List emptyList = kotlin.collections.CollectionsKt.emptyList();
                // The hash picks a case and equals confirms it; an action that shares a hash but
                // differs in text breaks out of the switch to unknown_action, as does any action
                // not listed.
                switch (action.hashCode()) {
                    case 1146707560: {
                        if (!action.equals("get_state")) {
                            break;
                        }
                        // The response carries a null state when the two-second wait runs out or
                        // the build throws, because callOnMainThread then returns null.
                        final kotlin.jvm.functions.Function0 function0 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                return ((PlayerActivity)controller).buildRemoteState();
                            }
                        };
                        final RemoteState remoteState = (RemoteState)callOnMainThread(function0);
                        return new RemoteResponse(true, null, remoteState, null, null, null, null, null, null, null, null, null, null, 8186, null);
                    }
                    case 843217629: {
                        if (!action.equals("get_groups")) {
                            break;
                        }
                        // One entry per group, in channelList order. The first field is the
                        // group's categoryName, or its name when that is null, which is the same
                        // key that get_channels matches groupId against.
                        final kotlin.jvm.functions.Function0 function2 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final Iterable channelList = ((PlayerActivity)controller).channelList;
                                final ArrayList<RemoteGroupDto> list = new ArrayList<RemoteGroupDto>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(channelList, 10));
                                final Iterator iterator = channelList.iterator();
                                while (iterator.hasNext()) {
                                    final ChannelGroup channelGroup = (ChannelGroup)iterator.next();
                                    String categoryName;
                                    if ((categoryName = channelGroup.categoryName) == null) {
                                        categoryName = channelGroup.name;
                                    }
                                    list.add(new RemoteGroupDto(categoryName, channelGroup.name, channelGroup.isFavorite, channelGroup.channels.size(), channelGroup.favFolderId));
                                }
                                return list;
                            }
                        };
                        final List list = (List)callOnMainThread(function2);
                        return new RemoteResponse(true, null, null, list == null ? emptyList : list, null, null, null, null, null, null, null, null, null, 8182, null);
                    }
                    case 120361: {
                        if (!action.equals("zap")) {
                            break;
                        }
                        final kotlin.jvm.functions.Function0 zapTask = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                // A missing delta counts as 1, so zap without a delta calls
                                // switchChannel(1), and a delta of -2 calls switchChannel(-2).
                                final Integer delta = remoteCommand.getDelta();
                                int intValue;
                                if (delta != null) {
                                    intValue = (int)delta;
                                }
                                else {
                                    intValue = 1;
                                }
                                ((PlayerActivity)controller).switchChannel(intValue);
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                        callOnMainThread(zapTask);
                        // Both tasks go through the same main-thread Handler in posting order, so
                        // the state is built after the switch has run, even when the first wait
                        // timed out.
                        final kotlin.jvm.functions.Function0 function3 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                return ((PlayerActivity)controller).buildRemoteState();
                            }
                        };
                        final RemoteState remoteState2 = (RemoteState)callOnMainThread(function3);
                        return new RemoteResponse(true, null, remoteState2, null, null, null, null, null, null, null, null, null, null, 8186, null);
                    }
                    case 3443508: {
                        if (!action.equals("play")) {
                            break;
                        }
                        // Without a stream id nothing runs and no_stream_id is returned.
                        final Long streamId = remoteCommand.getStreamId();
                        if (streamId == null) {
                            return new RemoteResponse(false, "no_stream_id", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final long longValue = streamId;
                        // The first channel in allChannels with that stream id is used. An unknown
                        // id plays nothing and the current channel is not restarted; in both cases
                        // the fresh state is still returned.
                        final kotlin.jvm.functions.Function0 function4 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final PlayerActivity playerActivity = (PlayerActivity)controller;
                                final Iterator iterator = playerActivity.allChannels.iterator();
                                ChannelEntity channelEntity = null;
                                while (iterator.hasNext()) {
                                    final ChannelEntity channelEntity2 = (ChannelEntity)iterator.next();
                                    if (channelEntity2.getStreamId() == longValue) {
                                        channelEntity = channelEntity2;
                                        break;
                                    }
                                }
                                if (channelEntity != null && !playerActivity.isCurrentChannel(channelEntity)) {
                                    playerActivity.playChannel(channelEntity);
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                        callOnMainThread(function4);
                        final kotlin.jvm.functions.Function0 function5 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                return ((PlayerActivity)controller).buildRemoteState();
                            }
                        };
                        final RemoteState remoteState3 = (RemoteState)callOnMainThread(function5);
                        return new RemoteResponse(true, null, remoteState3, null, null, null, null, null, null, null, null, null, null, 8186, null);
                    }
                    case 2021369105: {
                        if (!action.equals("create_folder")) {
                            break;
                        }
                        final String name = remoteCommand.getName();
                        // A null, empty or whitespace-only name is rejected; for example, a name
                        // of three spaces returns missing_name before any main-thread work.
                        if (name == null || kotlin.text.StringsKt.isBlank(name)) {
                            return new RemoteResponse(false, "missing_name", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final kotlin.jvm.functions.Function0 function6 = new PlayerNameLambda(controller, name);
                        callOnMainThread(function6);
                        return new RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, null, null, 8190, null);
                    }
                    case -36835373: {
                        if (!action.equals("set_membership")) {
                            break;
                        }
                        final Long folderId = remoteCommand.getFolderId();
                        final Long streamId2 = remoteCommand.getStreamId();
                        // Both the folder id and the stream id are required; inFolder is optional
                        // and is read inside the task.
                        if (folderId == null || streamId2 == null) {
                            return new RemoteResponse(false, "missing_folder_or_stream", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final long longValue2 = folderId;
                        final long longValue3 = streamId2;
                        final kotlin.jvm.functions.Function0 function7 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final Boolean inFolder = remoteCommand.getInFolder();
                                // An absent inFolder is treated as true.
                                final boolean b = inFolder == null || inFolder;
                                final PlayerActivity playerActivity = (PlayerActivity)controller;
                                final Iterator iterator = playerActivity.allChannels.iterator();
                                ChannelEntity channelEntity = null;
                                while (iterator.hasNext()) {
                                    final ChannelEntity channelEntity2 = (ChannelEntity)iterator.next();
                                    if (channelEntity2.getStreamId() == longValue3) {
                                        channelEntity = channelEntity2;
                                        break;
                                    }
                                }
                                // The stream's playlist id comes from the matched channel; an
                                // unknown stream launches no job, yet the response still reports
                                // success.
                                if (channelEntity != null) {
                                    final long playlistId = channelEntity.getPlaylistId();
                                    // Launched in the activity's lifecycle scope, so the job
                                    // outlives this call and is cancelled if that activity is
                                    // destroyed.
                                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                            (scope, cont) -> RangeUpdateJobKt.rangeUpdateJob(playerActivity, longValue2, longValue3, playlistId, b, cont));
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                        callOnMainThread(function7);
                        return new RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, null, null, 8190, null);
                    }
                    case -282730860: {
                        if (!action.equals("reorder_channels")) {
                            break;
                        }
                        final Long folderId2 = remoteCommand.getFolderId();
                        final List order = remoteCommand.getOrder();
                        // A missing folder id, a missing order or an empty order each returns
                        // missing_folder_or_order.
                        if (folderId2 == null || order == null || order.isEmpty()) {
                            return new RemoteResponse(false, "missing_folder_or_order", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final long longValue4 = folderId2;
                        final kotlin.jvm.functions.Function0 function8 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "streamIdOrder");
                                final PlayerActivity playerActivity = (PlayerActivity)controller;
                                final Iterator iterator = playerActivity.channelList.iterator();
                                ChannelGroup channelGroup = null;
                                while (iterator.hasNext()) {
                                    final ChannelGroup channelGroup2 = (ChannelGroup)iterator.next();
                                    // favFolderId is boxed; the null check keeps the comparison
                                    // from unboxing a null value.
                                    if (channelGroup2.favFolderId != null && channelGroup2.favFolderId == longValue4) {
                                        channelGroup = channelGroup2;
                                        break;
                                    }
                                }
                                if (channelGroup != null) {
                                    final Iterable channels = channelGroup.channels;
                                    // Sized from the folder's channel count, with a floor of 16,
                                    // so filling the map does not force it to grow.
                                    final int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(channels, 10));
                                    int n = mapCapacity;
                                    if (mapCapacity < 16) {
                                        n = 16;
                                    }
                                    final LinkedHashMap linkedHashMap = new LinkedHashMap(n);
                                    final Iterator iterator2 = channels.iterator();
                                    while (iterator2.hasNext()) {
                                        final Object next = iterator2.next();
                                        // Keyed by stream id; if the folder holds a stream id
                                        // twice, the later channel replaces the earlier one under
                                        // that key.
                                        linkedHashMap.put(((ChannelEntity)next).getStreamId(), next);
                                    }
                                    final ArrayList<ChannelEntity> list = new ArrayList<ChannelEntity>();
                                    // The requested order decides the result: ids not in the
                                    // folder are dropped and a repeated id is kept twice. Example:
                                    // a folder with streams 3 and 7 and an order of [7, 99, 3]
                                    // gives channels 7 then 3.
                                    for (final Number next2 : (Iterable<Number>)order) {
                                        final ChannelEntity channelEntity = (ChannelEntity)linkedHashMap.get(next2.longValue());
                                        if (channelEntity != null) {
                                            list.add(channelEntity);
                                        }
                                    }
                                    final ArrayList<kotlin.Pair<Long, Long>> list2 = new ArrayList<kotlin.Pair<Long, Long>>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                                    final Iterator iterator4 = list.iterator();
                                    while (iterator4.hasNext()) {
                                        final ChannelEntity channelEntity = (ChannelEntity)iterator4.next();
                                        list2.add(new kotlin.Pair(channelEntity.getStreamId(), channelEntity.getPlaylistId()));
                                    }
                                    // When no id matches a channel of the folder nothing is
                                    // launched; an unknown folder id also does nothing. Both cases
                                    // still report success.
                                    if (!list2.isEmpty()) {
                                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                                (scope, cont) -> PlaylistSaveCoroutineKt.playlistSaveCoroutine(playerActivity, longValue4, list2, cont));
                                    }
                                }
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                        callOnMainThread(function8);
                        return new RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, null, null, 8190, null);
                    }
                    case -322941311: {
                        if (!action.equals("reorder_folders")) {
                            break;
                        }
                        final List order2 = remoteCommand.getOrder();
                        // Only a non-empty order is required; its ids are passed to the coroutine
                        // here without further checks.
                        if (order2 == null || order2.isEmpty()) {
                            return new RemoteResponse(false, "missing_order", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final kotlin.jvm.functions.Function0 function9 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final PlayerActivity playerActivity = (PlayerActivity)controller;
                                final List list = order2;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "orderedIds");
                                // The whole id list goes to clearPlaylistCoroutine in the
                                // activity's lifecycle scope, and the response does not wait for
                                // it to finish.
                                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        (scope, cont) -> ClearPlaylistCoroutineKt.clearPlaylistCoroutine(playerActivity, list, cont));
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                        callOnMainThread(function9);
                        return new RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, null, null, 8190, null);
                    }
                    case -429920894: {
                        if (!action.equals("delete_folder")) {
                            break;
                        }
                        final Long folderId3 = remoteCommand.getFolderId();
                        // Only the folder id is checked here; the task that does the work is built
                        // by PlayerPositionLambda from the controller and that id.
                        if (folderId3 == null) {
                            return new RemoteResponse(false, "missing_folder", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
                        }
                        final long longValue5 = folderId3;
                        final kotlin.jvm.functions.Function0 function10 = new PlayerPositionLambda(controller, longValue5);
                        callOnMainThread(function10);
                        return new RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, null, null, 8190, null);
                    }
                    case -798493384: {
                        if (!action.equals("get_fav_folders")) {
                            break;
                        }
                        // Optional; when it is null, every folder's membership flag stays false.
                        final Long streamId3 = remoteCommand.getStreamId();
                        final kotlin.jvm.functions.Function0 function11 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final Iterable channelList = ((PlayerActivity)controller).channelList;
                                final ArrayList list = new ArrayList();
                                final Iterator iterator = channelList.iterator();
                                while (iterator.hasNext()) {
                                    final Object next = iterator.next();
                                    final ChannelGroup channelGroup = (ChannelGroup)next;
                                    // Only favorite groups that carry a folder id become folders,
                                    // in channelList order.
                                    if (channelGroup.isFavorite && channelGroup.favFolderId != null) {
                                        list.add(next);
                                    }
                                }
                                final ArrayList<RemoteFolderDto> list2 = new ArrayList<RemoteFolderDto>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                                final Iterator iterator2 = list.iterator();
                                while (iterator2.hasNext()) {
                                    final ChannelGroup channelGroup2 = (ChannelGroup)iterator2.next();
                                    // Unboxing cannot meet null here because the filter above
                                    // dropped the groups without a favFolderId.
                                    final long longValue = channelGroup2.favFolderId;
                                    final List channels = channelGroup2.channels;
                                    final int size = channels.size();
                                    // Whether the requested stream is already in this folder
                                    boolean b3 = false;
                                    // Example: stream 42 and a folder holding streams 12 and 42
                                    // give size 2 and true; without a stream id the scan is
                                    // skipped.
                                    if (streamId3 != null && !channels.isEmpty()) {
                                        final Iterator iterator3 = channels.iterator();
                                        while (iterator3.hasNext()) {
                                            final ChannelEntity channelEntity = (ChannelEntity)iterator3.next();
                                            if (channelEntity.getStreamId() == streamId3.longValue()) {
                                                b3 = true;
                                                break;
                                            }
                                        }
                                    }
                                    list2.add(new RemoteFolderDto(longValue, channelGroup2.name, size, b3));
                                }
                                return list2;
                            }
                        };
                        final List list2 = (List)callOnMainThread(function11);
                        return new RemoteResponse(true, null, null, null, null, list2 == null ? emptyList : list2, null, null, null, null, null, null, null, 8158, null);
                    }
                    case -490428775: {
                        if (!action.equals("get_channels")) {
                            break;
                        }
                        // Expected to be the key sent by get_groups, which is categoryName or,
                        // failing that, name.
                        final String groupId = remoteCommand.getGroupId();
                        final kotlin.jvm.functions.Function0 function12 = new kotlin.jvm.functions.Function0() {
                            @Override
                            public final Object invoke() {
                                final PlayerActivity playerActivity = (PlayerActivity)controller;
                                Iterable iterable;
                                if (groupId != null) {
                                    final Iterator iterator = playerActivity.channelList.iterator();
                                    ChannelGroup channelGroup = null;
                                    while (iterator.hasNext()) {
                                        final ChannelGroup channelGroup2 = (ChannelGroup)iterator.next();
                                        String categoryName;
                                        if ((categoryName = channelGroup2.categoryName) == null) {
                                            categoryName = channelGroup2.name;
                                        }
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(categoryName, groupId)) {
                                            channelGroup = channelGroup2;
                                            break;
                                        }
                                    }
                                    // A missing groupId, a groupId that matches no group, or a
                                    // matched group without a channel list all fall back to
                                    // allChannels.
                                    if (channelGroup == null || (iterable = channelGroup.channels) == null) {
                                        iterable = playerActivity.allChannels;
                                    }
                                }
                                else {
                                    iterable = playerActivity.allChannels;
                                }
                                final ArrayList<ChannelEntity> list = new ArrayList<ChannelEntity>();
                                final Iterator iterator2 = iterable.iterator();
                                while (iterator2.hasNext()) {
                                    final Object next = iterator2.next();
                                    // Channels whose trimmed name starts with # are left out; for
                                    // example, "  # Sports" is dropped while "Sports #1" stays.
                                    if (!kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trim((CharSequence) ((ChannelEntity)next).getName()).toString(), "#", false)) {
                                        list.add((ChannelEntity)next);
                                    }
                                }
                                final ArrayList<RemoteChannelDto> list2 = new ArrayList<RemoteChannelDto>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                                for (final ChannelEntity channelEntity : list) {
                                    // Each entry carries the stream id, name, icon, number and
                                    // favorite flag, in the filtered order.
                                    list2.add(new RemoteChannelDto(channelEntity.getStreamId(), channelEntity.getName(), channelEntity.getIcon(), channelEntity.getNum(), channelEntity.isFavorite()));
                                }
                                return list2;
                            }
                        };
                        final List list3 = (List)callOnMainThread(function12);
                        return new RemoteResponse(true, null, null, null, list3 == null ? emptyList : list3, null, null, null, null, null, null, null, null, 8174, null);
                    }
                }
                // Reached by any action that no case returned for, including an action whose hash
                // matched but whose text differed.
                return new RemoteResponse(false, "unknown_action", null, null, null, null, null, null, null, null, null, null, null, 8188, null);
            }
        }
        // Only hello and tv_not_ready leave through this variable; every other path returns from
        // inside the switch or from the line above.
        return remoteResponse;
    }

    // Runs the task on the main thread; from other threads waits at most two seconds for its result
    public static Object callOnMainThread(final kotlin.jvm.functions.Function0 function0) throws InterruptedException {
        // On the main thread the task runs inline, because posting it and then waiting would block
        // the very thread that has to run it until the two seconds ran out.
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Object invoke;
            // A thrown exception is turned into a failure result and then reported as null, so
            // callers cannot tell it apart from a task that returned null. A task that returns
            // Unit gives back Unit here, not null.
            try {
                invoke = function0.invoke();
            }
            catch (Throwable e) {
                invoke = kotlin.ResultKt.createFailure(e);
            }
            if (invoke instanceof kotlin.Result.Failure) {
                invoke = null;
            }
            return invoke;
        }
        // Off the main thread, a latch with a count of one and a one-element holder are passed to
        // the posted RemotePlayer along with the task.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Object[] array = { null };
        RemoteHub.main.post(new RemotePlayer(array, function0, countDownLatch, 2));
        // On timeout null is returned, but the posted task stays in the queue, so the main thread
        // may still run it later and any value left in the holder is never read. An interrupt
        // while waiting throws InterruptedException, which handleCommand passes on to its caller.
        if (countDownLatch.await(2L, TimeUnit.SECONDS)) {
            return array[0];
        }
        return null;
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private RemoteHub() {}
}
