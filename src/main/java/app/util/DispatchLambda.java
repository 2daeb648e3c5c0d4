/*
 * Implements many unrelated one-argument callbacks in one Function1. The kind fixed at
 * construction picks the branch that invoke runs, and ctx and extra hold that branch's captured
 * objects. The branches cancel work, unregister a receiver, resolve links, test channels against a
 * category set, and launch coroutines on lifecycle scopes. Others build popover menu rows or a PIN
 * pad, apply filter choices to series or VOD screens, or select a player track. Each branch casts
 * ctx, extra and arg1 to the types it expects, so an instance built with objects that don't match
 * its kind fails with ClassCastException only when invoke runs.
 */
package app.util;

import app.dispatch.TaskRunnable;

import app.receiver.EventReceiver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.s_2;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.VodActivity;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import app.tasks.ChannelManager;
import app.tasks.OpenUriJob;
import app.tasks.CatItem;
import app.tasks.FilterState;
import app.tasks.ClickAction;
import app.tasks.PinDigitHandler;
import app.tasks.ChannelOverlayAction;
import app.tasks.SettingsAction;
import app.tasks.DisposeAction;
import app.tasks.PopoverMenu;
import app.tasks.CategoryItem;
import app.tasks.ChannelRemoveAction;
import app.tasks.ClickHandler;
import app.tasks.PlaylistPresenter;
import app.tasks.UriSaveWithCallback;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Branch selector: kinds 1 through 11 each have their own branch, and any other value runs the
     * VOD filter code at the end of invoke.
     */
    public final int kind;
    /**
     * Primary captured object, whose type depends on kind: for example a CancellationSignal for
     * kind 1, a HashMap for kind 6 or a PopoverMenu for kind 9.
     */
    public final Object ctx;
    /**
     * Secondary captured object, cast per branch: for example the Job for kind 1, the base URL for
     * kind 2 or the confirm callback for kind 9.
     */
    public final Object extra;

    /**
     * The scope argument is not stored; this constructor only builds the kind 3 callback, which
     * unregisters the receiver from the context.
     */
    public DispatchLambda(CoroutineScope scope, Context context, EventReceiver receiver) {
        super(1);
        this.kind = 3;
        this.ctx = context;
        this.extra = receiver;
    }

    public DispatchLambda(Object ctx, int kind, Object extra) {
        super(1);
        this.kind = kind;
        this.ctx = ctx;
        this.extra = extra;
    }

    /**
     * Side-effect branches return Unit, while kind 2 returns the resolved link string and kind 6
     * returns a Boolean, so callers read a result whose type depends on the kind.
     */
    @Override
    public final Object invoke(Object arg1) {
        Unit unit = Unit.INSTANCE;

/* library-internal (kotlinx-coroutines HandlerContext: removes the posted block on dispose, merged here by R8): not public API, and no app code constructs kind 0
        if (kind == 0) {
            ((ChannelKey) ctx).handler.removeCallbacks((Runnable) extra);
            return unit;
        }
*/
        if (kind == 1) {
            // Kind 1 accepts a null CancellationSignal but casts and cancels the Job
            // unconditionally; the signal is cancelled first, then the job with no cause.
            CancellationSignal cancellationSignal = (CancellationSignal) ctx;
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            ((Job) extra).cancel((CancellationException) null);
            return unit;
        }
        if (kind == 2) {
            // Links not starting with "http" are resolved against the base URL; on failure the link is kept
            String link = (String) arg1;
            Object relativeUri = link;
            String baseUrl = (String) extra;
            if (!StringsKt.startsWith(link, "http", true)) {
                Object resolved;
                try {
                    resolved = new URI(baseUrl).resolve(link).toString();
                } catch (Throwable e) {
                    // Any exception from parsing the base or resolving the link becomes a Result
                    // failure marker, and the check below then returns the unchanged link.
                    resolved = ResultKt.createFailure(e);
                }
                if (!(resolved instanceof Result.Failure)) {
                    relativeUri = resolved;
                }
            }
            return relativeUri;
        }
        if (kind == 3) {
            Context context = (Context) ctx;
            EventReceiver receiver = (EventReceiver) extra;
            try {
                // Android throws IllegalArgumentException when the receiver is not registered;
                // catching every Throwable lets this callback run more than once without crashing.
                context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            return unit;
        }
        if (kind == 4) {
            Uri uri = (Uri) arg1;
            PlaylistPresenter presenter = (PlaylistPresenter) ctx;
            // The job runs in the lifecycle scope of the presenter's context, so it is cancelled
            // when that owner is destroyed. invoke returns before the save finishes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(presenter.getContext()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriSaveWithCallback(presenter, uri, (SettingsAction) extra, null));
            return unit;
        }
        if (kind == 5) {
            String name = (String) arg1;
            ChannelManager overlay = (ChannelManager) ctx;
            // Runs ChannelRemoveAction with the name from arg1 and the ChannelEntity from extra
            // inside the activity's lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(overlay.getActivity()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ChannelRemoveAction(overlay, name, (ChannelEntity) extra).run(cont));
            return unit;
        }
        if (kind == 6) {
            ChannelEntity channel = (ChannelEntity) arg1;
            // Kind 6 is a filter predicate: a channel with no category id never matches.
            String group = channel.getCategoryId();
            boolean matches;
            if (group != null) {
                Long playlistId = channel.getPlaylistId();
                Pair key = new Pair(playlistId, group);
                // The map is keyed by (playlist id, category id). With a map entry (5, "12") to
                // "News" and a set containing "News", a channel with playlist 5 and category "12"
                // matches, while one with category "13" does not.
                String value = (String) ((HashMap) ctx).get(key);
                if (value != null && ((Set) extra).contains(value)) {
                    matches = true;
                } else {
                    matches = false;
                }
            } else {
                matches = false;
            }
            return matches;
        }
        if (kind == 7) {
            Uri uri = (Uri) arg1;
            PlayerActivity activity = (PlayerActivity) ctx;
            // Same launch pattern as kind 4, but the job is an OpenUriJob bound to the
            // PlayerActivity's lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenUriJob(activity, uri, (SettingsAction) extra, null));
            return unit;
        }
        if (kind == 8) {
            // One focusable text row per (label, action) pair
            ViewGroup content = (LinearLayout) arg1;
            for (Pair entry : (List<Pair>) ctx) {
                String label = (String) entry.getFirst();
                Function0 action = (Function0) entry.getSecond();
                PopoverMenu menu = (PopoverMenu) extra;
                // Rows are built in list order, and each one calls its paired action through
                // ClickHandler when clicked.
                TextView item = new TextView(menu.activity);
                item.setText(label);
                item.setTextColor(-2038035);
                item.setTextSize(16.0F);
                item.setFocusable(true);
                item.setPadding(menu.dp(10), menu.dp(12), menu.dp(10), menu.dp(12));
                item.setBackgroundResource(2131230810);
                item.setOnClickListener(new ClickHandler(menu, 14, action));
                // Each row is full width, its height wraps its text, and a small top margin
                // separates it from the row above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = menu.dp(2);
                item.setLayoutParams(params);
                content.addView(item);
            }
            // Moves focus onto the first row so key navigation starts inside the menu; with an
            // empty list there is no child and nothing gets focus.
            View firstChild = content.getChildAt(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            }
            return unit;
        }
        if (kind == 9) {
            // PIN pad: display, underline, error text and two rows of digit keys
            LinearLayout content = (LinearLayout) arg1;
            PopoverMenu menu = (PopoverMenu) ctx;
            Context activity = menu.activity;
            // Wraps the menu's dp conversion in one function, which the sizing calls below share.
            Function1<Integer, Integer> dp = i -> menu.dp(i);
            // Bound reference to the menu's close(), handed to every digit handler.
            DisposeAction close = new DisposeAction(0, menu, PopoverMenu.class, "close", "close()V", 0);
            Handler handler = menu.handler;
            Function1 onConfirm = (Function1) extra;
            // The entered digits, the counter and the cursor flag are shared by the display
            // refresher, the delayed runnable and all ten digit handlers, so each key press sees
            // the changes made by the others.
            StringBuilder entered = new StringBuilder();
            Ref.LongRef counter = new Ref.LongRef();
            Ref.BooleanRef cursorShown = new Ref.BooleanRef();
            cursorShown.element = true;
            TextView display = new TextView(activity);
            display.setTextColor(-1);
            display.setTextSize(22.0F);
            display.setGravity(17);
            display.setPadding(0, ((Number) dp.invoke(2)).intValue(), 0, ((Number) dp.invoke(4)).intValue());
            display.setMinHeight(((Number) dp.invoke(28)).intValue());
            display.setLetterSpacing(0.35F);
            View underline = new View(activity);
            underline.setBackgroundColor(1728053247);
            LinearLayout.LayoutParams underlineParams = new LinearLayout.LayoutParams(((Number) dp.invoke(Integer.valueOf(140)))
                    .intValue(), ((Number) dp.invoke(Integer.valueOf(2))).intValue());
            underlineParams.gravity = 1;
            underlineParams.bottomMargin = ((Number) dp.invoke(8)).intValue();
            underline.setLayoutParams(underlineParams);
            TextView errorText = new TextView(activity);
            errorText.setTextColor(-1754827);
            errorText.setTextSize(13.0F);
            errorText.setGravity(17);
            errorText.setPadding(0, 0, 0, ((Number) dp.invoke(6)).intValue());
            // The error line starts hidden (View.GONE) with its text already set, and it is passed
            // to every digit handler.
            errorText.setVisibility(8);
            errorText.setText(activity.getString(2131886534));
            ChannelOverlayAction refreshDisplay = new ChannelOverlayAction(display, entered, counter, cursorShown);
            s_2 blinker = new s_2(display, cursorShown, refreshDisplay, handler, 1);
            // Draws the initial display state before the views are added and before the delayed
            // runnable first runs.
            refreshDisplay.update();
            content.addView(display);
            content.addView(underline);
            content.addView(errorText);
            // The runnable built above first runs 500 ms later on the menu's handler.
            handler.postDelayed(blinker, 500L);
            // Builds two horizontal rows of five keys, 1 to 5 and then 6 to 0, added under the
            // error line in that order.
            for (List row : (List<List>) CollectionsKt.listOf(new List[]{CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5"}),
                    CollectionsKt.listOf(new String[]{"6", "7", "8", "9", "0"})})) {
                LinearLayout rowLayout = new LinearLayout(activity);
                rowLayout.setOrientation(0);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowParams.topMargin = ((Number) dp.invoke(4)).intValue();
                rowLayout.setLayoutParams(rowParams);
                for (String digit : (List<String>) row) {
                    // Each key gets its own PinDigitHandler, which carries its digit plus the
                    // shared state, the confirm callback and the close reference.
                    PinDigitHandler onDigit = new PinDigitHandler(digit, entered, errorText, counter, refreshDisplay,
                            handler, display, onConfirm, close);
                    TextView key = new TextView(activity);
                    key.setText(digit);
                    key.setTextColor(-1);
                    key.setTextSize(17.0F);
                    key.setGravity(17);
                    key.setFocusable(true);
                    Integer verticalPadding = 8;
                    key.setPadding(0, ((Number) dp.invoke(verticalPadding)).intValue(), 0,
                            ((Number) dp.invoke(verticalPadding)).intValue());
                    key.setBackgroundResource(2131230811);
                    key.setOnClickListener(new ClickAction(onDigit, 1));
                    // Zero width with weight 1 makes the five keys in a row share its width
                    // equally.
                    ViewGroup.MarginLayoutParams keyParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    Integer horizontalMargin = 4;
                    keyParams.setMarginStart(((Number) dp.invoke(horizontalMargin)).intValue());
                    keyParams.setMarginEnd(((Number) dp.invoke(horizontalMargin)).intValue());
                    key.setLayoutParams(keyParams);
                    rowLayout.addView(key);
                }
                content.addView(rowLayout);
            }
            View contentView = content;
            // The task is posted to the content view, so it runs later on the UI thread, after
            // this method has added every row.
            contentView.post(new TaskRunnable(9, contentView));
            return unit;
        }
        if (kind == 10) {
            FilterState newState = (FilterState) arg1;
            SeriesActivity activity = (SeriesActivity) ctx;
            FilterState state = activity.filterState;
            // Kind 10 copies the four filter fields into the activity's existing FilterState
            // instead of replacing it, so code holding that instance sees the new values.
            state.genre = newState.genre;
            state.yearFrom = newState.yearFrom;
            state.yearTo = newState.yearTo;
            state.lang = newState.lang;
            ImageView filterBtn = activity.filterBtn;
            // The button gets the first tint when hasAnyValue() is true and -1 otherwise.
            filterBtn.setImageTintList(ColorStateList.valueOf(state.hasAnyValue() ? -14776091 : -1));
            // Redraws the list from the activity's filtered categories for the CatItem held in
            // extra.
            activity.showItemList(activity.filteredCategories, (CatItem) extra);
            return unit;
        }
        if (kind == 11) {
            int index = ((Number) arg1).intValue();
            // arg1 indexes the option list in ctx; an index outside it throws
            // IndexOutOfBoundsException.
            Pair option = (Pair) ((List) ctx).get(index);
            Tracks.Group group = (Tracks.Group) option.getFirst();
            int trackIndex = ((Number) option.getSecond()).intValue();
            ExoPlayer player = (ExoPlayer) extra;
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            TrackSelectionParameters.Builder builder = parameters.buildUpon();
            // The override pins one track of the chosen group and replaces any override already
            // set for that track type.
            builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex));
            player.setTrackSelectionParameters(builder.build());
            return unit;
        }

        // Fallback for every other kind: the same field copy and tint as kind 10, applied to the
        // VodActivity.
        FilterState newState = (FilterState) arg1;
        VodActivity activity = (VodActivity) ctx;
        FilterState state = activity.getFilterState();
        state.genre = newState.genre;
        state.yearFrom = newState.yearFrom;
        state.yearTo = newState.yearTo;
        state.lang = newState.lang;
        ImageView filterBtn = activity.filterBtn;
        filterBtn.setImageTintList(ColorStateList.valueOf(state.hasAnyValue() ? -14776091 : -1));
        List items = activity.getStreams();
        // Re-shows the current streams with an empty-list message chosen from the CategoryItem in
        // extra.
        activity.showStreams(VodActivity.Companion.emptyMessageRes((CategoryItem) extra), items);
        return unit;
    }
}
