/*
 * Shows channel groups as text rows and tracks one current group; each row's label, colour,
 * opacity and focus behaviour come from the group's flags. onBindViewHolder builds the label by
 * trying the flags in a fixed order, then highlights the row at selectedIndex and the row holding
 * selectedGroup. selectGroup swaps the current group and refreshes only the old and new rows. It
 * uses the RecyclerView captured in onAttachedToRecyclerView to defer that refresh while a layout
 * is running. Groups are compared by reference throughout, not with equals.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import runnables.SelectionRefreshTask;
import app.util.AppEnv;
import kotlin.collections.CollectionsKt;
import app.util.FlagHasher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GroupListAdapter extends RecyclerView.Adapter {
    public final Function1 groupKeyProvider;
    /**
     * A mutable copy of the constructor's list, so later changes to the caller's list do not reach
     * the adapter.
     */
    public final ArrayList groups;
    public final Function1 idProvider;
    public final Function1 labelProvider;
    /**
     * Set while attached and cleared on detach. selectGroup only uses it to check for a running
     * layout; while it is null, refreshes are issued directly.
     */
    public RecyclerView recyclerView;

    /**
     * Row index drawn with the ↕ prefix and the highlight colour; the starting value -1 marks no
     * row.
     */
    public int selectedIndex;
    /**
     * The current group, matched by reference in onBindViewHolder and selectGroup.
     */
    public ChannelGroup selectedGroup;
    public final boolean showLocked;
    /**
     * Compared with a favourite group's favFolderId to choose between the ▾ and ▸ suffix.
     */
    public final Long userId;

    public GroupListAdapter(List initialGroups, boolean z, Long userId, Function1 idProvider, Function1 labelProvider, Function1 groupKeyProvider) {
        super();
        Intrinsics.checkNotNullParameter(initialGroups, "initialGroups");
        this.showLocked = z;
        this.userId = userId;
        this.idProvider = idProvider;
        this.labelProvider = labelProvider;
        this.groupKeyProvider = groupKeyProvider;
        this.groups = (ArrayList) CollectionsKt.toMutableList(initialGroups);
        this.selectedIndex = -1;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns TextItemHolder.
        TextItemHolder holder = (TextItemHolder) viewHolder;
        ChannelGroup channelGroup = (ChannelGroup) this.groups.get(i);
        boolean isSelectedIndex = i == this.selectedIndex;
        String string;
        // The branches are tried in order and the first match wins. A playlist header therefore
        // never gets a star, and a private group that is also a favourite gets the star form. For
        // example, a favourite with children whose favFolderId equals userId gets a ★ prefix and a
        // ▾ suffix; with any other folder id the suffix is ▸.
        if (channelGroup.isPlaylistHeader) {
            string = FlagHasher.concat(channelGroup.collapsed ? "▸  " : "▾  ", channelGroup.name);
        } else if (channelGroup.parentFav != null) {
            string = FlagHasher.concat("    ▸ ", channelGroup.name);
        } else if (channelGroup.isFavorite && channelGroup.favHasChildren) {
            String name = channelGroup.name;
            string = Intrinsics.areEqual(channelGroup.favFolderId, this.userId) ? FlagHasher.concat3("★ ", name, "  ▾") : FlagHasher.concat3("★ ", name, "  ▸");
        } else if (channelGroup.isFavorite) {
            string = FlagHasher.concat("★ ", channelGroup.name);
        } else if (channelGroup.isPrivate) {
            // With showLocked, the row shows an unlocked icon and a fixed string resource in place
            // of the group name; otherwise it shows a lock icon and the name.
            string = this.showLocked
                    ? FlagHasher.concat("🔓 ", holder.itemView.getContext().getString(2131886410))
                    : FlagHasher.concat("🔒 ", channelGroup.name);
        } else {
            string = channelGroup.name;
        }
        // The ↕ marker is added after the label is built, so it comes before every other prefix.
        holder.title.setText(isSelectedIndex ? FlagHasher.concat("↕  ", string) : string);
        int color = channelGroup.isPlaylistHeader ? -16121 : -1;
        // A playlist header is never treated as current, even when it is the selected group.
        boolean isCurrent = channelGroup == this.selectedGroup && !channelGroup.isPlaylistHeader;
        holder.title.setTextColor((isSelectedIndex || isCurrent) ? -14776091 : color);
        holder.title.setSelected(false);
        // Favorite and most-watched groups are dimmed while their feature is locked.
        float alpha = 0.45f;
        // Leaving the block with break keeps the dimmed 0.45. A favourite or a child of a
        // favourite needs FAVORITES_USE, a most-watched group needs MOST_WATCHED_USE, and a group
        // that is both needs both; any other group gets full opacity.
        check: {
            if (channelGroup.isFavorite || channelGroup.parentFav != null) {
                FeatureGate.INSTANCE.getClass();
                if (!FeatureGate.isAllowed(ProFeature.FAVORITES_USE)) {
                    break check;
                }
            }
            if (channelGroup.isMostWatched) {
                FeatureGate.INSTANCE.getClass();
                if (FeatureGate.isAllowed(ProFeature.MOST_WATCHED_USE)) {
                    alpha = 1.0f;
                }
            } else {
                alpha = 1.0f;
            }
        }
        holder.itemView.setAlpha(alpha);
        View itemView = holder.itemView;
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Touch focus only on touchscreen devices without leanback; the result is cached.
        boolean touchMode = true;
        Boolean cached = AppEnv.touchDevice;
        if (cached != null) {
            touchMode = cached;
        } else {
            PackageManager packageManager = context2.getApplicationContext().getPackageManager();
            if (!packageManager.hasSystemFeature("android.hardware.touchscreen")
                    || packageManager.hasSystemFeature("android.software.leanback")) {
                touchMode = false;
            }
            // The value is stored in a static field, so PackageManager is queried once per process
            // and later binds reuse the result.
            AppEnv.touchDevice = touchMode;
        }
        itemView.setFocusableInTouchMode(touchMode);
        // The listener receives the selected and current flags and the base colour computed above,
        // along with the adapter and the group.
        holder.itemView.setOnFocusChangeListener(
                new FocusColorListener(holder, isSelectedIndex, isCurrent, color, this, channelGroup));
        // Click and long-click handlers are attached again on every bind, so a recycled row acts
        // on its new group.
        holder.itemView.setOnClickListener(new ClickHandler(this, 13, channelGroup));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, 5, channelGroup));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View viewInflate =
                LayoutInflater.from(parent.getContext()).inflate(2131624000, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new TextItemHolder(viewInflate);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
    }

    /**
     * Selecting the group that is already current, including null when none is set, returns at
     * once without any refresh.
     */
    public final void selectGroup(ChannelGroup channelGroup) {
        ChannelGroup channelGroup2 = this.selectedGroup;
        if (channelGroup2 == channelGroup) {
            return;
        }
        // selectedGroup is updated before any refresh, so rows rebound by the deferred
        // SelectionRefreshTask already see the new group; the task also receives the old group so
        // it can find both rows.
        this.selectedGroup = channelGroup;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            // Items cannot be refreshed while the list computes its layout, so this is deferred.
            recyclerView.post(new SelectionRefreshTask(channelGroup2, this, channelGroup));
            return;
        }
        // An index stays -1 when its group is null or no longer in the list, and the notify steps
        // below skip it.
        int oldIndex = -1;
        if (channelGroup2 != null) {
            Iterator it = this.groups.iterator();
            int index = 0;
            while (it.hasNext()) {
                if (((ChannelGroup) it.next()) == channelGroup2) {
                    oldIndex = index;
                    break;
                }
                index++;
            }
        }
        int newIndex = -1;
        if (channelGroup != null) {
            Iterator it2 = this.groups.iterator();
            int index2 = 0;
            while (it2.hasNext()) {
                if (((ChannelGroup) it2.next()) == channelGroup) {
                    newIndex = index2;
                    break;
                }
                index2++;
            }
        }
        // Only the two affected rows are rebound, not the whole list.
        if (oldIndex >= 0) {
            this.notifyItemChanged(oldIndex);
        }
        if (newIndex >= 0) {
            this.notifyItemChanged(newIndex);
        }
    }
}
