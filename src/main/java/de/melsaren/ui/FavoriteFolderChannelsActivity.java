/*
 * Screen that lists the channels of one favorite folder, named by the folder_id and folder_name
 * intent extras, and lets the user reorder them with the remote. onCreate sets up the list and
 * launches a lifecycle-scoped load task. dispatchKeyEvent routes up and down to
 * moveSelectedChannel while a channel id is held in selectedId, and routes the menu key to
 * showChannelMenu for the focused row. Moves reorder the shared channels list in place, launch a
 * save task and refresh the adapter, so list positions and adapter positions must stay in step.
 */
package de.melsaren.ui;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.video.E_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.ChannelEntity;

import androidx.appcompat.app.AlertDialog;

import app.tasks.FavoriteChannelsAdapter;
import app.tasks.FavoriteSaveTaskKt;
import app.tasks.FavoriteListLoadTaskKt;
import app.tasks.InputDialogListener;
import app.tasks.AppLocale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFolderChannelsActivity extends HostActivity {

    public static final int STABILITY;

    /**
     * Stays -1 when the intent has no folder id; onCreate finishes the screen for any value at or
     * below 0.
     */
    public long folderId = -1L;
    /**
     * Mutable list that moves reorder in place; adapter positions are used as indexes into it.
     */
    public List channels;
    public FavoriteChannelsAdapter adapter;
    public RecyclerView listView;
    public View emptyView;
    /**
     * Stream id of the channel being moved; null means the arrow keys behave normally.
     */
    public Long selectedId;

    static {
        STABILITY = 0;
    }

    public FavoriteFolderChannelsActivity() {
        this.channels = (List) new ArrayList();
    }

    @Override
    public final void attachBaseContext(final Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        super.attachBaseContext(AppLocale.applyLanguage(context));
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // While a channel is selected, up and down move it within the list.
        if (keyEvent.getAction() == 0 && this.selectedId != null) {
            final View recyclerView = this.listView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            if (recyclerView.hasFocus()) {
                final int keyCode = keyEvent.getKeyCode();
                // Key codes 19 and 20 are D-pad up and down; consuming them keeps focus from
                // moving to another row while the channel moves.
                if (keyCode == 19) {
                    this.moveSelectedChannel(-1, keyEvent.getRepeatCount());
                    return true;
                }
                if (keyCode == 20) {
                    this.moveSelectedChannel(1, keyEvent.getRepeatCount());
                    return true;
                }
            }
        }
        // The menu key opens the options of the focused channel.
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 82) {
            final View recyclerView = this.listView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            if (recyclerView.hasFocus()) {
                final ViewGroup group = this.listView;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                    throw null;
                }
                final View childView = group.getFocusedChild();
                if (childView != null) {
                    if (this.listView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listView");
                        throw null;
                    }
                    final int position = this.listView.getChildAdapterPosition(childView);
                    // getChildAdapterPosition returns -1 (NO_POSITION) for a row without a bound
                    // position, so the range check keeps the lookup inside channels.
                    if (position >= 0 && position < this.channels.size()) {
                        this.showChannelMenu((ChannelEntity) this.channels.get(position));
                        return true;
                    }
                }
            }
        }
        // Anything not consumed above, including menu presses with no focused row, gets the
        // default handling.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131623965);
        this.folderId = this.getIntent().getLongExtra("folder_id", -1L);
        final String stringExtra = this.getIntent().getStringExtra("folder_name");
        String name;
        if (stringExtra == null) {
            name = "";
        }
        else {
            name = stringExtra;
        }
        ((TextView) this.findViewById(2131427615)).setText("\u2605  ".concat(name));
        final View viewById = this.findViewById(2131427614);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.listView = (RecyclerView) viewById;
        final View viewById2 = this.findViewById(2131427613);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.emptyView = viewById2;
        final RecyclerView recyclerView = this.listView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        final RecyclerView recyclerView2 = this.listView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
        // With no item animator, rows rebuilt after each move appear in place without change
        // animations.
        recyclerView2.setItemAnimator(null);
        // The check runs after the views are set up and returns before any load is started.
        if (this.folderId <= 0L) {
            this.finish();
            return;
        }
        // The load runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FavoriteListLoadTaskKt.favoriteListLoadTask(this, cont));
    }

    public final void showChannelMenu(final ChannelEntity channelEntity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(channelEntity.getName());
        final CharSequence[] items = new String[] { this.getString(2131886369) };
        // Clicks on the menu's single item go to a listener that holds this channel.
        final InputDialogListener listener = new InputDialogListener(this, channelEntity, 1);
        builder.setItems(items, listener);
        builder.show();
    }

    /**
     * offset is -1 for up and +1 for down; repeatCount comes from the key event and decides
     * whether the move wraps at the ends.
     */
    public final void moveSelectedChannel(final int offset, final int repeatCount) {
        final Long selectedId = this.selectedId;
        if (selectedId != null) {
            final long longValue = selectedId;
            int index = 0;
            final Iterator iterator = this.channels.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                // The selected channel is found by stream id, not by position, so the search stays
                // correct after earlier moves; if it is not in the list, nothing happens.
                if (((ChannelEntity) iterator.next()).getStreamId() == longValue) {
                    break;
                }
                ++index;
            }
            if (index < 0) {
                return;
            }
            final Ref.IntRef activityCounter = new Ref.IntRef();
            activityCounter.element = index + offset;
            if (activityCounter.element < 0 || activityCounter.element >= this.channels.size()) {
                // Wraps around only on a fresh key press, not on key repeat.
                if (repeatCount > 0) {
                    return;
                }
                // Example with 5 channels: moving up from index 0 gives -1, which wraps to 4;
                // moving down from 4 gives 5, which wraps to 0.
                activityCounter.element = ((activityCounter.element < 0) ? (this.channels.size() - 1) : 0);
            }
            // With a single channel the wrapped target equals the current index, so there is
            // nothing to move or save.
            if (activityCounter.element == index) {
                return;
            }
            // Remove, then insert: the target counts positions after the removal, so moving index
            // 0 to 4 in a list of 5 appends the channel at the end.
            this.channels.add(activityCounter.element, this.channels.remove(index));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> FavoriteSaveTaskKt.favoriteSaveTask(this, cont));
            final RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerAdapter.notifyDataSetChanged();
            final View recyclerView = this.listView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listView");
                throw null;
            }
            // The target index is passed through the IntRef to work posted on the list's queue, so
            // that work runs on a later pass of the UI thread, after this notify call.
            recyclerView.post(new E_2(this, 15, activityCounter));
        }
    }
    // Members the j2 partition's callers use
    // The helpers' class-init read (InputDialogListener) names STABILITY so.
    public static final int DEFAULT_INDEX = STABILITY;
}
