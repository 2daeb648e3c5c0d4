/*
 * Routes clicks from many lists, dialogs and screens through one View.OnClickListener. Each
 * instance stores a kind number, a target object and a payload, and onClick casts both objects to
 * the types that kind expects before forwarding to the matching callback or screen method. Callers
 * create one instance per bound view: for example, a binding adapter passes itself, a kind code
 * and the row's item. The link between kind and the runtime types of target and payload is a
 * contract with every constructor call, so a mismatched pair fails with ClassCastException only
 * when the view is clicked.
 */
package app.tasks;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ContentAdapter;
import app.bridge.SelectableListAdapter;
import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.data.remote.EpisodeDto;
import de.melsaren.remote.RemoteGroupDto;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.LoginActivity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RecordingsActivity;
import de.melsaren.ui.RemoteActivity;
import de.melsaren.ui.SeriesDetailActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.ui.HostActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 22 have their own cases, and any other value
     * falls to the default branch, which expects an OptionListAdapter and a CategoryItem.
     */
    public final int kind;
    /**
     * Object the click acts on; its expected type depends on kind and may be an adapter, activity,
     * dialog, manager, holder or EditText.
     */
    public final Object target;
    /**
     * Either the item handed to the target's callback or a second collaborator, such as a
     * ChannelManager, InputMethodManager, popup or action, depending on kind.
     */
    public final Object payload;

    /**
     * The argument order is target, kind, payload, which differs from the field order.
     * ItemListAdapter passes (this, 7, folder) for folder rows and (activity, 16, group) for
     * remote groups.
     */
    public ClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        // Most cases check their casts with the Kotlin intrinsics, so a null target or payload
        // throws before any callback runs.
        switch (kind) {
            case 0:
                StringListAdapter this$0 = (StringListAdapter) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String n = (String) payload;
                Intrinsics.checkNotNullParameter(n, "$n");
                // Hands the row's string to the adapter's item callback. Cases 2, 7, 12, 13, 17,
                // 18, 19, 21 and default follow the same pattern, each with its own item type.
                this$0.onItemClick.invoke(n);
                return;
            case 1:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Function0 action = (Function0) payload;
                Intrinsics.checkNotNullParameter(action, "$action");
                // The dialog is dismissed before the action is invoked, so the action never runs
                // while this dialog is still showing.
                dialog.dismiss();
                action.invoke();
                return;
            case 2:
                ChannelListAdapter this$02 = (ChannelListAdapter) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ChannelEntity ch = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                this$02.onItemClick.invoke(ch);
                return;
            case 3:
                ProgramRowHolder this$03 = (ProgramRowHolder) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ChannelManager this$1 = (ChannelManager) payload;
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // A click does nothing when the holder has no bound row or the row has no channel.
                EpgRow2 epgRow2 = this$03.row;
                if (epgRow2 != null) {
                    ChannelEntity channelEntity = epgRow2.channel;
                    if (channelEntity != null) {
                        // In marking mode (favouritesOnly) the click toggles the row's marker,
                        // otherwise it plays the channel.
                        if (this$1.favouritesOnly) {
                            ChannelManager.removeFavorite(this$1, channelEntity);
                            return;
                        } else {
                            ChannelManager.addFavorite(this$1, channelEntity);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                ItemViewHolder3 item = (ItemViewHolder3) target;
                Intrinsics.checkNotNullParameter(item, "$holder");
                ChannelManager this$04 = (ChannelManager) payload;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is being
                // removed or rebound, so such clicks are dropped instead of looking up index -1.
                int adapterPosition = item.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    // categoryIndex is stored before the lookup, so it changes even when the
                    // adapter or the item later turns out to be null.
                    this$04.categoryIndex = adapterPosition;
                    SelectableListAdapter selectableListAdapter = this$04.categoryAdapter;
                    if (selectableListAdapter != null) {
                        EpgGroup item2 = selectableListAdapter.getItem(this$04.categoryIndex);
                        if (item2 != null) {
                            // Private categories need the PARENTAL feature; when requireFeature
                            // returns false, the click ends with only categoryIndex changed.
                            // Private categories never reach bindChannel from this method.
                            if (item2.isPrivate) {
                                ProFeature pro = ProFeature.PARENTAL;
                                HostActivity hostActivity = this$04.activity;
                                if (FeatureGate.requireFeature(hostActivity, pro)) {
                                    // A set setResolution flag is consumed and the categories are
                                    // reloaded. Otherwise a coroutine in the activity's lifecycle
                                    // scope runs ResultDialogContinuation, and that coroutine is
                                    // cancelled if the activity is destroyed.
                                    if (this$04.setResolution) {
                                        this$04.setResolution = false;
                                        this$04.reloadCategories();
                                        return;
                                    } else {
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultDialogContinuation(this$04, null));
                                        return;
                                    }
                                }
                                return;
                            }
                            // Removes any focus runnable still queued on closeOverlay before
                            // switching categories, so a callback posted for the previous category
                            // cannot run afterwards.
                            Runnable runnable = this$04.pendingFocus;
                            if (runnable != null) {
                                this$04.closeOverlay.removeCallbacks(runnable);
                            }
                            // Binds and records the new category and resets entered; focusChannel
                            // runs last, after the new category has been bound.
                            this$04.bindChannel(item2);
                            this$04.lastUpdate(item2);
                            this$04.entered = false;
                            this$04.focusChannel(this$04.channelIndex);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ChannelManager this$05 = (ChannelManager) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ChannelEntity ch2 = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(ch2, "$ch");
                HostActivity context = this$05.activity;
                // Runs only when the FAVORITES_EDIT feature is available. The current popover is
                // hidden and then reused to ask for a new folder name, with the hint text loaded
                // from resources.
                if (FeatureGate.requireFeature(context, ProFeature.FAVORITES_EDIT)) {
                    PlayerBridge picasso = this$05.getPlayerView();
                    picasso.activity.getPopover().hide();
                    String string = context.getString(R.string.new_favorite_folder_hint);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    picasso.activity.getPopover().showInput(string, "", new I2.d_2(this$05, 5, ch2));
                    return;
                }
                return;
            case 6:
                FavoriteFolderChannelsActivity this$06 = (FavoriteFolderChannelsActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                ChannelEntity ch3 = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(ch3, "$ch");
                // Worked example: with selectedId 42, a click on stream 42 sets it to null and a
                // click on stream 7 sets it to 7; with nothing selected, any click selects that
                // stream.
                Long l = this$06.selectedId;
                long streamId = ch3.getStreamId();
                // Tapping the selected channel again clears the selection
                this$06.selectedId = (l == null || l.longValue() != streamId) ? Long.valueOf(ch3.getStreamId()) : null;
                RecyclerView.Adapter adapter = this$06.adapter;
                if (adapter != null) {
                    // A full notifyDataSetChanged redraws both the previously selected row and the
                    // newly selected one.
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    // adapter is a late-initialised property, so a click before it is assigned
                    // throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 7:
                ItemListAdapter this$07 = (ItemListAdapter) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                FavFolderEntity f = (FavFolderEntity) payload;
                Intrinsics.checkNotNullParameter(f, "$f");
                ((Function1) this$07.host).invoke(f);
                return;
            case 8:
                int i = LoginActivity.INITIAL_STATE;
                InputMethodManager imm = (InputMethodManager) payload;
                Intrinsics.checkNotNullParameter(imm, "$imm");
                EditText editText = (EditText) target;
                Intrinsics.checkNotNull(editText);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested for the
                // EditText without being forced.
                imm.showSoftInput(editText, 1);
                return;
            case 9:
                NavigationBar this$08 = (NavigationBar) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                PlainEntry b = (PlainEntry) payload;
                Intrinsics.checkNotNullParameter(b, "$e");
                // Plain entries always navigate with false as the second argument; NavEntry items
                // (case 10) pass their own isEpg flag.
                this$08.navigateTo(b.target, false);
                return;
            case 10:
                NavigationBar this$09 = (NavigationBar) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                NavEntry b2 = (NavEntry) payload;
                Intrinsics.checkNotNullParameter(b2, "$e");
                this$09.navigateTo(b2.target, b2.isEpg);
                return;
            case 11:
                int i2 = PlayerActivity.DEFAULT_FLAGS;
                PlayerActivity this$010 = (PlayerActivity) target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                ChannelEntity ch4 = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(ch4, "$ch");
                View view2 = this$010.infoBar;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("infoBar");
                    throw null;
                }
                // The info bar is set to GONE before the channel switch. infoBar is
                // late-initialised and throws if a click arrives before it is set.
                view2.setVisibility(8);
                this$010.playChannel(ch4);
                return;
            case 12:
                ContentAdapter item$iv = (ContentAdapter) target;
                Intrinsics.checkNotNullParameter(item$iv, "this$0");
                EpgRow r = (EpgRow) payload;
                Intrinsics.checkNotNullParameter(r, "$r");
                ((Function1) item$iv.data).invoke(r);
                return;
            case 13:
                GroupListAdapter this$011 = (GroupListAdapter) target;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                ChannelGroup g = (ChannelGroup) payload;
                Intrinsics.checkNotNullParameter(g, "$g");
                // The group is handed to labelProvider, the adapter's click callback for this row
                // type.
                this$011.labelProvider.invoke(g);
                return;
            case 14:
                PopoverMenu this$012 = (PopoverMenu) target;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                Function0 action2 = (Function0) payload;
                Intrinsics.checkNotNullParameter(action2, "$action");
                // Same order as case 1: the popover is hidden before the action runs.
                this$012.hide();
                action2.invoke();
                return;
            case 15:
                RecordingsActivity this$013 = (RecordingsActivity) target;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                RecordingEntity rec = (RecordingEntity) payload;
                Intrinsics.checkNotNullParameter(rec, "$rec");
                int i6 = RecordingsActivity.defaultIndex;
                // The recording work runs in a coroutine tied to the activity's lifecycle, so the
                // click returns at once and the job is cancelled if the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$013), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new RecordingStatusHandleAction(rec, this$013).run(cont));
                return;
            case 16:
                RemoteActivity this$014 = (RemoteActivity) target;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                RemoteGroupDto g2 = (RemoteGroupDto) payload;
                Intrinsics.checkNotNullParameter(g2, "$g");
                int i3 = RemoteActivity.DEFAULT_INDEX;
                // searchQuery takes the group id, which ItemListAdapter compares to highlight the
                // current group row. The left column is then redrawn and the group loaded.
                this$014.searchQuery = g2.getId();
                this$014.currentChannelId = g2.getFavFolderId();
                this$014.leftAdapter.notifyDataSetChanged();
                this$014.loadQuery(g2.getId());
                RecyclerView recyclerView = this$014.middleColumn;
                if (recyclerView != null) {
                    View view3 = this$014.columnsScroll;
                    if (view3 != null) {
                        // Posting defers the work on the middle column to a later pass of the UI
                        // thread's queue; nothing is posted when either view is null.
                        view3.post(new androidx.media3.exoplayer.video.E_2(this$014, 23, recyclerView));
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ContentAdapter item$iv2 = (ContentAdapter) target;
                Intrinsics.checkNotNullParameter(item$iv2, "this$0");
                ((Function1) item$iv2.state).invoke(payload);
                return;
            case 18:
                ChannelListAdapter2 item$iv3 = (ChannelListAdapter2) target;
                Intrinsics.checkNotNullParameter(item$iv3, "this$0");
                item$iv3.secondarySource.invoke(payload);
                return;
            case 19:
                OptionListAdapter item$iv4 = (OptionListAdapter) target;
                Intrinsics.checkNotNullParameter(item$iv4, "this$0");
                CatItem catItem = (CatItem) payload;
                Intrinsics.checkNotNullParameter(catItem, "$item");
                item$iv4.onClick.invoke(catItem);
                return;
            case 20:
                int i4 = SeriesDetailActivity.DEFAULT_VALUE;
                SeriesDetailActivity this$015 = (SeriesDetailActivity) target;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                ListPopupWindow popup = (ListPopupWindow) payload;
                Intrinsics.checkNotNullParameter(popup, "$popup");
                // The season popup opens only when there are at least two seasons; with zero or
                // one season, the click does nothing.
                if (this$015.getSeasons().size() > 1) {
                    popup.show();
                    return;
                }
                return;
            case 21:
                EpisodeAdapter this$016 = (EpisodeAdapter) target;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                EpisodeDto ep = (EpisodeDto) payload;
                Intrinsics.checkNotNullParameter(ep, "$ep");
                this$016.onEpisodeSelect.invoke(ep);
                return;
            case 22:
                int i5 = SeriesDetailActivity.DEFAULT_VALUE;
                ((SeriesDetailActivity) target).hideFavPopover();
                ((Function0) payload).invoke();
                return;
            default:
                OptionListAdapter item$iv5 = (OptionListAdapter) target;
                Intrinsics.checkNotNullParameter(item$iv5, "this$0");
                CategoryItem item3 = (CategoryItem) payload;
                Intrinsics.checkNotNullParameter(item3, "$item");
                item$iv5.onClick.invoke(item3);
                return;
        }
    }
}
