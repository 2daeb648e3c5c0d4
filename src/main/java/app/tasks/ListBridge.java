/*
 * Adapts one of two lists in a ChannelManager to the ReorderableKeyedList contract, chosen by
 * mode: mode 0 drives the EpgRowsAdapter currently attached to categoryList, any other mode drives
 * the categoryAdapter of EpgGroup entries. moveItem reorders the adapter's backing list in place,
 * setDragPosition moves the highlighted position, and selectKey saves the resulting order by
 * launching a coroutine on the activity's lifecycle scope; refresh hides the hint badge and
 * reloads. keyAt labels an index "fav" or "live", the same strings selectKey accepts to choose
 * what to save. Count, key, move, drag and save calls do nothing, or return 0 or null, while the
 * adapter they need is missing.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.SelectableListAdapter;
import de.melsaren.data.local.ChannelEntity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import de.melsaren.ui.HostActivity;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ListBridge implements ReorderableKeyedList {

    /**
     * 0 selects the rows adapter on categoryList; any other value selects the category adapter.
     */
    public final int mode;

    public final ChannelManager overlay;

    public ListBridge(ChannelManager epgOverlay, int i) {
        this.mode = i;
        this.overlay = epgOverlay;
    }

    @Override
    public final String keyAt(int i) {
        switch (this.mode) {
            case 0:
                // Every in-range row in this mode has the key "fav"; out-of-range indices,
                // including any index when no rows adapter is attached, give null.
                if (i < 0 || i >= getCount()) {
                    return null;
                }
                return "fav";
            default:
                ChannelManager epgOverlay = this.overlay;
                String str = null;
                SelectableListAdapter adapter = epgOverlay.categoryAdapter;
                if (adapter != null) {
                    EpgGroup item = adapter.getItem(i);
                    if (item != null) {
                        // Favourite groups need a folder id to be keyed "fav"; plain categories
                        // (not all, favourite, hidden or private) need a category id to be keyed
                        // "live"; every other group, and a null item, has no key.
                        if (item.isFavorite && item.favFolderId != null) {
                            str = "fav";
                        } else if (!item.isAll && !item.isFavorite && !item.isHidden && !item.isPrivate) {
                            if (item.categoryId != null) {
                                str = "live";
                            }
                        }
                    }
                }
                return str;
        }
    }

    /**
     * Null both when the list has no adapter and when its adapter is of another class, so mode 0
     * methods then act as if the list were empty.
     */
    public EpgRowsAdapter currentAdapter() {
        RecyclerView.Adapter adapter = this.overlay.categoryList.getAdapter();
        if (adapter instanceof EpgRowsAdapter) {
            return (EpgRowsAdapter) adapter;
        }
        return null;
    }

    @Override
    public final void clearSelection() {
        // Both modes only show the same hint text through ChannelManager.showHint; no adapter
        // state is touched.
        switch (this.mode) {
            case 0:
                ChannelManager epgOverlay = this.overlay;
                String string = epgOverlay.activity.getString(2131886503);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ChannelManager.showHint(epgOverlay, string);
                return;
            default:
                ChannelManager epgOverlay2 = this.overlay;
                String string2 = epgOverlay2.activity.getString(2131886503);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ChannelManager.showHint(epgOverlay2, string2);
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                EpgRowsAdapter rowsAdapter = currentAdapter();
                if (rowsAdapter != null) {
                    return rowsAdapter.getItemCount();
                }
                return 0;
            default:
                SelectableListAdapter adapter = this.overlay.categoryAdapter;
                if (adapter != null) {
                    return adapter.getItemCount();
                }
                return 0;
        }
    }

    @Override
    public final void moveItem(int i, int i2) {
        boolean z = true;
        switch (this.mode) {
            case 0:
                EpgRowsAdapter rowsAdapter = currentAdapter();
                // A move happens only when both indices lie in [0, size) and differ. For rows [A,
                // B, C, D], moveItem(0, 2) removes A to get [B, C, D] and inserts it at 2, giving
                // [B, C, A, D].
                if (rowsAdapter != null && i >= 0) {
                    ArrayList arrayList = rowsAdapter.rows;
                    if (i >= arrayList.size() || i2 < 0 || i2 >= arrayList.size()) {
                        z = false;
                    }
                    if (z && i != i2) {
                        // The backing list is reordered before the adapter's move call, so the
                        // data already has the new order when that call runs.
                        arrayList.add(i2, arrayList.remove(i));
                        rowsAdapter.moveRow(i, i2);
                        return;
                    }
                    return;
                }
                return;
            default:
                SelectableListAdapter adapter = this.overlay.categoryAdapter;
                if (adapter != null && i >= 0) {
                    ArrayList arrayList2 = (ArrayList) adapter.entries;
                    if (i >= arrayList2.size() || i2 < 0 || i2 >= arrayList2.size()) {
                        z = false;
                    }
                    if (z && i != i2) {
                        arrayList2.add(i2, arrayList2.remove(i));
                        adapter.moveItem(i, i2);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void refresh() {
        switch (this.mode) {
            case 0:
                ChannelManager epgOverlay = this.overlay;
                // GONE, so the badge also gives up its layout space.
                View view = epgOverlay.hintBadge;
                if (view != null) {
                    view.setVisibility(8);
                }
                EpgRowsAdapter rowsAdapter = currentAdapter();
                long j = -1;
                // The stream id of the channel at channelIndex, or -1 when there is no adapter or
                // no channel there, is what FavoriteRefreshTask receives.
                ChannelEntity channel = rowsAdapter != null ? rowsAdapter.getChannelAt(epgOverlay.channelIndex) : null;
                if (channel != null) {
                    j = channel.getStreamId();
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(epgOverlay.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteRefreshTask(epgOverlay, j, null));
                return;
            default:
                ChannelManager epgOverlay2 = this.overlay;
                View view2 = epgOverlay2.hintBadge;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                View view3 = epgOverlay2.channelList;
                // The focused child's adapter position picks the group to reload; with nothing
                // focused the position stays -1.
                View findFocus = view3.findFocus();
                int i = -1;
                if (findFocus != null) {
                    view3.getClass();
                    i = ((RecyclerView) view3).getChildAdapterPosition(findFocus);
                }
                SelectableListAdapter adapter = epgOverlay2.categoryAdapter;
                EpgGroup item = adapter != null ? adapter.getItem(i) : null;
                // When no group is found at that position the pending group is used instead; it is
                // cleared either way, so it serves at most one refresh, and the job may still
                // receive null.
                if (item == null) {
                    item = epgOverlay2.pendingGroup;
                }
                epgOverlay2.pendingGroup = null;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(epgOverlay2.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListRefreshJob(epgOverlay2, item, null));
                return;
        }
    }

    @Override
    public final void selectKey(String str) {
        switch (this.mode) {
            case 0:
                EpgRowsAdapter rowsAdapter = currentAdapter();
                if (rowsAdapter != null) {
                    // Mode 0 ignores the key and saves the rows as (stream id, playlist id) pairs
                    // in their current display order.
                    List<ChannelEntity> channels = rowsAdapter.getChannels();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(channels, 10));
                    for (ChannelEntity channelEntity : channels) {
                        arrayList.add(new Pair(channelEntity.getStreamId(), channelEntity.getPlaylistId()));
                    }
                    ChannelManager epgOverlay = this.overlay;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(epgOverlay.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteListSaveTask(epgOverlay, arrayList, null));
                    return;
                }
                return;
            default:
                ChannelManager epgOverlay2 = this.overlay;
                SelectableListAdapter adapter = epgOverlay2.categoryAdapter;
                if (adapter != null) {
                    // toList copies the entries, so the filters below work on a snapshot that
                    // later moves cannot change.
                    Iterable entries = CollectionsKt.toList((ArrayList) adapter.entries);
                    // The key must be non-null; "fav" saves favourite folder ids, "live" saves
                    // category ids, and any other key saves nothing.
                    boolean equals = str.equals("fav");
                    HostActivity host = epgOverlay2.activity;
                    if (equals) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj : entries) {
                            EpgGroup epgGroup = (EpgGroup) obj;
                            if (epgGroup.isFavorite && epgGroup.favFolderId != null) {
                                arrayList2.add(obj);
                            }
                        }
                        // Ids keep list order: groups [all, favourite folder 7, category "5",
                        // favourite folder 3] give [7, 3] here, while the "live" branch would give
                        // ["5"].
                        ArrayList arrayList3 = new ArrayList();
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            Long l = ((EpgGroup) it.next()).favFolderId;
                            if (l != null) {
                                arrayList3.add(l);
                            }
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteListSaver(epgOverlay2, arrayList3, null));
                        return;
                    } else if (str.equals("live")) {
                        ArrayList arrayList4 = new ArrayList();
                        for (Object obj2 : entries) {
                            EpgGroup epgGroup2 = (EpgGroup) obj2;
                            if (epgGroup2.categoryId != null && !epgGroup2.isFavorite && !epgGroup2.isAll && !epgGroup2.isHidden && !epgGroup2.isPrivate) {
                                arrayList4.add(obj2);
                            }
                        }
                        ArrayList arrayList5 = new ArrayList();
                        Iterator it2 = arrayList4.iterator();
                        while (it2.hasNext()) {
                            String str2 = ((EpgGroup) it2.next()).categoryId;
                            if (str2 != null) {
                                arrayList5.add(str2);
                            }
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshLiveChannels(epgOverlay2, arrayList5, null));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void setDragPosition(int i) {
        switch (this.mode) {
            case 0:
                EpgRowsAdapter rowsAdapter = currentAdapter();
                if (rowsAdapter != null) {
                    // The old position is kept so the update can reach both the previous and the
                    // new row; the field is written before the update is built.
                    int i2 = rowsAdapter.selectedPosition;
                    rowsAdapter.selectedPosition = i;
                    IndexClearLambda rowUpdate = new IndexClearLambda(i2, rowsAdapter, i, 0);
                    ChannelManager epgOverlay = rowsAdapter.fragment;
                    // While the list is computing a layout the update is posted to run after that
                    // pass; otherwise it runs at once.
                    if (epgOverlay.categoryList.isComputingLayout()) {
                        epgOverlay.categoryList.post(new CallbackRunnable(rowUpdate, 0));
                    } else {
                        rowUpdate.invoke();
                    }
                }
                return;
            default:
                SelectableListAdapter adapter = this.overlay.categoryAdapter;
                if (adapter != null) {
                    int i3 = adapter.selected;
                    adapter.selected = i;
                    IndexClearLambda itemUpdate = new IndexClearLambda(i3, adapter, i, 1);
                    // In this mode the adapter's host must be a ChannelManager, and the layout
                    // check uses its channelList.
                    ChannelManager epgOverlay2 = (ChannelManager) adapter.host;
                    if (epgOverlay2.channelList.isComputingLayout()) {
                        epgOverlay2.channelList.post(new CallbackRunnable(itemUpdate, 1));
                    } else {
                        itemUpdate.invoke();
                    }
                }
                return;
        }
    }

    /** The move hint stays up until refresh() hides the badge when the reorder stops. */
    @Override
    public final void onReorderStarted() {
        overlay.showHintText(overlay.getBridge().getString(de.melsaren.R.string.move_hint));
    }
}
