/*
 * Runs one of many small actions on a PlayerActivity, chosen by the integer code given at
 * construction. Each case reads and changes the activity's views and fields directly. Instances
 * are posted to views or used as animation end actions. Several cases post further instances of
 * this class to form retry chains: 3 posts 12, which may post 18, and 11 posts 15; each chain
 * tries to focus a group row after layout. Late-initialized views throw
 * UninitializedPropertyAccessException when read before they are set, while nullable views are
 * simply skipped.
 */
package app.tasks;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PlayerActionRunnable2 implements Runnable {
    /**
     * Selects the switch case in run. Codes 0 through 28 each have their own case, and any other
     * value falls to the default, which focuses the channel list.
     */
    public final int action;
    public final PlayerActivity activity;

    /**
     * The constructor takes the activity first and the action code second, the reverse of the
     * field order.
     */
    public PlayerActionRunnable2(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays null unless case 26 finds a cached list for the current channel. If it is still
        // null after that lookup, the channel is loaded instead.
        Unit unit = null;
        switch (this.action) {
            case 0:
                PlayerActivity this$0 = this.activity;
                int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
                // Throws NullPointerException when the activity is null. Cases 25 to 28 and the
                // default skip this check, so a null activity fails there only at first use.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshVisibleChannels();
                break;
            case 1:
                PlayerActivity this$02 = this.activity;
                int defaultFlags2 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // channelsView is late-initialized, so reading it before it is assigned throws
                // instead of doing nothing.
                View view = this$02.channelsView;
                if (view != null) {
                    view.requestFocus();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                    throw null;
                }
            case 2:
                PlayerActivity this$03 = this.activity;
                int defaultFlags3 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.scrollToSelectedChannel();
                break;
            // Scrolls the group list to historyIndex first. The case 12 posted afterwards runs
            // later on the UI thread, so the row at that position has a chance to be laid out and
            // to have a view holder to focus.
            case 3:
                PlayerActivity this$04 = this.activity;
                int defaultFlags4 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                RecyclerView recyclerView = this$04.groupsView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(this$04.historyIndex);
                    RecyclerView recyclerView2 = this$04.groupsView;
                    if (recyclerView2 != null) {
                        recyclerView2.post(new PlayerActionRunnable2(this$04, 12));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                    throw null;
                }
            case 4:
                PlayerActivity this$05 = this.activity;
                int defaultFlags5 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.showEpgColumn();
                break;
            case 5:
                PlayerActivity this$06 = this.activity;
                int defaultFlags6 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Caps the description at two lines' height; for example, a line height of 24 px
                // gives a maximum height of 48 px. A line height of 0 leaves the existing limit
                // unchanged.
                TextView textView = this$06.infoDesc;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("infoDesc");
                    throw null;
                }
                if (textView.getLineHeight() > 0) {
                    TextView textView2 = this$06.infoDesc;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("infoDesc");
                        throw null;
                    }
                    textView2.setMaxHeight(textView2.getLineHeight() * 2);
                    break;
                }
                break;
            case 6:
                PlayerActivity this$07 = this.activity;
                int defaultFlags7 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                View view2 = this$07.quickMenu;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quickMenu");
                    throw null;
                }
                // Only a visible quick menu is animated (0 is View.VISIBLE); otherwise this case
                // does nothing.
                if (view2.getVisibility() == 0) {
                    View view3 = this$07.quickMenu;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("quickMenu");
                        throw null;
                    }
                    // The menu slides down by its own height. Coercing the height to at least 1
                    // keeps a zero-height menu moving a nonzero distance, since 0 becomes 1.0.
                    float fK = RangesKt.coerceAtLeast(view3.getHeight(), 1.0f);
                    View view4 = this$07.quickMenu;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("quickMenu");
                        throw null;
                    }
                    // After 220 ms the end action, case 16, sets the menu to GONE and resets its
                    // translation to 0, so the next show starts from its normal position.
                    view4.animate().translationY(fK).setDuration(220L).setInterpolator(new AccelerateInterpolator()).withEndAction(new PlayerActionRunnable2(this$07, 16)).start();
                    break;
                }
                break;
            case 7:
                PlayerActivity this$08 = this.activity;
                int defaultFlags8 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.showOverlay(true);
                break;
            case 8:
                PlayerActivity this$09 = this.activity;
                int defaultFlags9 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // The banner is hidden (8 is View.GONE) only when isDirty is false. bannerView is
                // nullable, so a missing banner is skipped instead of throwing.
                if (!this$09.isDirty && (view = this$09.bannerView) != null) {
                    view.setVisibility(8);
                    break;
                }
                break;
            case 9:
                PlayerActivity this$010 = this.activity;
                int defaultFlags10 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // ageRatingView is nullable, so a missing view is skipped without an exception.
                View view5 = this$010.ageRatingView;
                if (view5 != null) {
                    view5.setVisibility(8);
                    break;
                }
                break;
            case 10:
                PlayerActivity this$011 = this.activity;
                int defaultFlags11 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                View view6 = this$011.infoBar;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("infoBar");
                    throw null;
                }
                view6.setVisibility(8);
                break;
            // Focuses the first group row. If its view holder does not exist yet, case 15 is
            // posted to try once more on a later pass, and case 15 gives up silently if the row is
            // still missing.
            case 11:
                PlayerActivity this$012 = this.activity;
                int defaultFlags12 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                RecyclerView recyclerView3 = this$012.groupsView;
                if (recyclerView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                    throw null;
                }
                RecyclerView.ViewHolder viewHolderE = recyclerView3.findViewHolderForAdapterPosition(0);
                View view7;
                if (viewHolderE != null && (view7 = viewHolderE.itemView) != null) {
                    view7.requestFocus();
                    break;
                } else {
                    RecyclerView recyclerView4 = this$012.groupsView;
                    if (recyclerView4 != null) {
                        recyclerView4.post(new PlayerActionRunnable2(this$012, 15));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }
                }
            // Second step of the chain started by case 3: it focuses the row at historyIndex. If
            // that row is still not laid out, case 18 makes one final attempt and then stops
            // without error.
            case 12:
                PlayerActivity this$013 = this.activity;
                int defaultFlags13 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                RecyclerView recyclerView5 = this$013.groupsView;
                if (recyclerView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                    throw null;
                }
                RecyclerView.ViewHolder viewHolderE2 = recyclerView5.findViewHolderForAdapterPosition(this$013.historyIndex);
                if (viewHolderE2 != null) {
                    viewHolderE2.itemView.requestFocus();
                    break;
                } else {
                    RecyclerView recyclerView6 = this$013.groupsView;
                    if (recyclerView6 != null) {
                        recyclerView6.post(new PlayerActionRunnable2(this$013, 18));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }
                }
            case 13:
                PlayerActivity this$014 = this.activity;
                int defaultFlags14 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                View view8 = this$014.infoBar;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("infoBar");
                    throw null;
                }
                view8.setVisibility(8);
                break;
            case 14:
                PlayerActivity this$015 = this.activity;
                int defaultFlags15 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                View view9 = this$015.channelsView;
                if (view9 != null) {
                    view9.requestFocus();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                    throw null;
                }
            case 15:
                PlayerActivity this$016 = this.activity;
                int defaultFlags16 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                RecyclerView recyclerView7 = this$016.groupsView;
                if (recyclerView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                    throw null;
                }
                RecyclerView.ViewHolder viewHolderE3 = recyclerView7.findViewHolderForAdapterPosition(0);
                View view21;
                if (viewHolderE3 != null && (view21 = viewHolderE3.itemView) != null) {
                    view21.requestFocus();
                    break;
                }
                break;
            // End action of the case 6 animation. The translation is reset only after the menu is
            // GONE, so the reset is not visible.
            case 16:
                PlayerActivity this$017 = this.activity;
                int defaultFlags17 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                View view10 = this$017.quickMenu;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quickMenu");
                    throw null;
                }
                view10.setVisibility(8);
                View view11 = this$017.quickMenu;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quickMenu");
                    throw null;
                }
                view11.setTranslationY(0.0f);
                break;
            case 17:
                PlayerActivity this$018 = this.activity;
                int defaultFlags18 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                // Logs the stall, then reconnects only when there is no player or the player is
                // not playing. A player that is playing is left alone.
                this$018.logStall("watchdog FIRED (14s)");
                ExoPlayer player = this$018.player;
                if (player == null || !player.isPlaying()) {
                    this$018.hardReconnect();
                    break;
                }
                break;
            case 18:
                PlayerActivity this$019 = this.activity;
                int defaultFlags19 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                RecyclerView recyclerView8 = this$019.groupsView;
                if (recyclerView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                    throw null;
                }
                RecyclerView.ViewHolder viewHolderE4 = recyclerView8.findViewHolderForAdapterPosition(this$019.historyIndex);
                View view22;
                if (viewHolderE4 != null && (view22 = viewHolderE4.itemView) != null) {
                    view22.requestFocus();
                    break;
                }
                break;
            case 19:
                PlayerActivity this$020 = this.activity;
                int defaultFlags20 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                // Cancels any earlier description animator first, so two animators never drive the
                // same views.
                android.animation.ValueAnimator valueAnimator = this$020.fadeAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                View view12 = this$020.epgSideInfo;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epgSideInfo");
                    throw null;
                }
                // Works only while the side info is visible and the description is taller than
                // dpToPx(210). Shorter text leaves the layout unchanged, and no animator is
                // started.
                if (view12.getVisibility() == 0) {
                    int iDpToPx = this$020.dpToPx(210);
                    View view13 = this$020.epgSideDesc;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc");
                        throw null;
                    }
                    int height = view13.getHeight();
                    if (height > 0 && height > iDpToPx) {
                        View view14 = this$020.epgSideDescClip;
                        if (view14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgSideDescClip");
                            throw null;
                        }
                        // Fixes the clip container's height at the threshold, so the taller
                        // description is cut to that size.
                        android.view.ViewGroup.LayoutParams layoutParams = view14.getLayoutParams();
                        layoutParams.height = iDpToPx;
                        view14.setLayoutParams(layoutParams);
                        View view15 = this$020.epgSideDescClip;
                        if (view15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgSideDescClip");
                            throw null;
                        }
                        view15.requestLayout();
                        TextView textView3 = this$020.epgSideDesc2;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc2");
                            throw null;
                        }
                        TextView textView4 = this$020.epgSideDesc;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc");
                            throw null;
                        }
                        // Copies the description text into epgSideDesc2 and makes it visible
                        // before the animator starts.
                        textView3.setText(textView4.getText());
                        View view16 = this$020.epgSideDesc2;
                        if (view16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epgSideDesc2");
                            throw null;
                        }
                        view16.setVisibility(0);
                        // Distance handed to EpgScrollListener: the description height plus
                        // dpToPx(28).
                        float fDpToPx = height + this$020.dpToPx(28);
                        android.animation.ValueAnimator valueAnimatorOfFloat = android.animation.ValueAnimator.ofFloat(0.0f, 1.0f);
                        // Duration is 18 ms per unit of distance, clamped to 5000–40000 ms.
                        // Example: a height of 600 with dpToPx(28) giving 56 yields 656, so the
                        // duration is 11808 ms. A height of 100 yields 156, giving 2808 ms, which
                        // is raised to 5000.
                        valueAnimatorOfFloat.setDuration(RangesKt.coerceIn((long) (18 * fDpToPx), 5000L, 40000L));
                        // Starts after a 1600 ms delay, then repeats without end (a repeat count
                        // of -1), restarting from 0 on each cycle (repeat mode 1), with a linear
                        // interpolator.
                        valueAnimatorOfFloat.setStartDelay(1600L);
                        valueAnimatorOfFloat.setRepeatMode(1);
                        valueAnimatorOfFloat.setRepeatCount(-1);
                        valueAnimatorOfFloat.setInterpolator(new android.view.animation.LinearInterpolator());
                        valueAnimatorOfFloat.addUpdateListener(new EpgScrollListener(this$020, fDpToPx));
                        valueAnimatorOfFloat.start();
                        // Stored so that the next run of this case, which cancels fadeAnimator
                        // first, can stop this animator.
                        this$020.fadeAnimator = valueAnimatorOfFloat;
                        break;
                    }
                }
                break;
            case 20:
                PlayerActivity this$021 = this.activity;
                int defaultFlags21 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$021, "this$0");
                // Replays currentChannel2 only when it is set; a null channel makes this case do
                // nothing.
                ChannelEntity channelEntity3 = this$021.currentChannel2;
                if (channelEntity3 != null) {
                    this$021.playChannel(channelEntity3);
                    break;
                }
                break;
            case 21:
                PlayerActivity this$022 = this.activity;
                int defaultFlags22 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$022, "this$0");
                // Clears controller, then checks for a stalled player.
                this$022.controller = null;
                ExoPlayer player2 = this$022.player;
                if (player2 != null) {
                    Object bufferedMs;
                    // getTotalBufferedDuration is read inside a try, so an exception becomes a
                    // Result failure instead of escaping run.
                    try {
                        ExoPlayer playerImpl = player2;
                        bufferedMs = playerImpl.getTotalBufferedDuration();
                    } catch (Throwable e) {
                        bufferedMs = ResultKt.createFailure(e);
                    }
                    // a failed read counts as nothing buffered
                    long bufferedValue = ((Number) (bufferedMs instanceof Result.Failure ? (Object) 0L : bufferedMs)).longValue();
                    // Playback state 2 is Player.STATE_BUFFERING. If the player is buffering, not
                    // playing and holds more than 8000 ms, forcePlayback gets that amount.
                    // Example: 9500 ms buffered forces playback, while exactly 8000 ms does not.
                    if (player2.getPlaybackState() == 2 && !player2.isPlaying() && bufferedValue > 8000L) {
                        this$022.forcePlayback(player2, bufferedValue, "3s solide");
                    }
                }
                break;
            case 22:
                PlayerActivity this$023 = this.activity;
                int defaultFlags23 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$023, "this$0");
                // Clears the stored hideInfoRunnable reference, resets the mega button, and runs
                // hideControlsTask2 on the current thread, not posted.
                this$023.hideInfoRunnable = null;
                this$023.resetMegaButton();
                this$023.hideControlsTask2.run();
                // Timeshift stops only when the info bar is pinned, timeshift is active and
                // bufferLevel is exactly 0. Any other combination leaves timeshift running.
                if (this$023.infoBarPinned && this$023.timeshiftActive && this$023.bufferLevel == 0) {
                    this$023.stopTimeshift();
                    break;
                }
                break;
            case 23:
                PlayerActivity this$024 = this.activity;
                int defaultFlags24 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$024, "this$0");
                this$024.applyAspectRatio();
                break;
            case 24:
                PlayerActivity this$025 = this.activity;
                int defaultFlags25 = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$025, "this$0");
                this$025.applyAspectRatio();
                FeatureGate.INSTANCE.getClass();
                // The capture steps run only when FeatureGate allows PICTURE_FORMAT. bufferPercent
                // is incremented before it is passed to captureFrame, so the call sees the new
                // value; brightness is set to -1 first.
                if (FeatureGate.isAllowed(ProFeature.PICTURE_FORMAT)) {
                    this$025.bufferPercent++;
                    this$025.brightness = -1.0f;
                    PlayerActivity.captureFrame(this$025.bufferPercent, 4, this$025);
                    break;
                }
                break;
            case 25:
                PlayerActivity this$026 = this.activity;
                int defaultFlags26 = PlayerActivity.DEFAULT_FLAGS;
                this$026.applyAspectRatio();
                TextView textView5 = this$026.qmAspectVal;
                if (textView5 != null) {
                    // Shows the groupsList() entry at index captureMode. An index outside the list
                    // throws IndexOutOfBoundsException.
                    textView5.setText((CharSequence) this$026.groupsList().get(this$026.captureMode));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("qmAspectVal");
                    throw null;
                }
            case 26:
                PlayerActivity this$027 = this.activity;
                int defaultFlags27 = PlayerActivity.DEFAULT_FLAGS;
                // Portrait only. Picks the group whose name equals currentUrl; when currentUrl is
                // null or no group matches, the search falls back below. If channelList is empty,
                // the case ends with no group selected.
                if (this$027.isPortrait()) {
                    ChannelEntity channelEntity = this$027.currentChannel2;
                    String str = this$027.currentUrl;
                    ChannelGroup channelGroup = null;
                    if (str != null) {
                        Iterator it = this$027.channelList.iterator();
                        while (it.hasNext()) {
                            ChannelGroup next = (ChannelGroup) it.next();
                            if (Intrinsics.areEqual(next.name, str)) {
                                channelGroup = next;
                                break;
                            }
                        }
                    }
                    if (channelGroup == null) {
                        // first ordinary group, else the first group of all
                        Iterator it2 = this$027.channelList.iterator();
                        while (it2.hasNext()) {
                            ChannelGroup channelGroup2 = (ChannelGroup) it2.next();
                            if (!channelGroup2.isFavorite && !channelGroup2.isPrivate && !channelGroup2.isMostWatched) {
                                channelGroup = channelGroup2;
                                break;
                            }
                        }
                        if (channelGroup == null) {
                            channelGroup = (ChannelGroup) CollectionsKt.firstOrNull(this$027.channelList);
                            if (channelGroup == null) {
                                break;
                            }
                        }
                    }
                    // Selects the chosen group, then shows the current channel's EPG from the
                    // channelLogos cache, keyed by stream id, when an entry exists.
                    this$027.selectGroup(channelGroup, true);
                    if (channelEntity != null) {
                        List list = (List) this$027.channelLogos.get(channelEntity.getStreamId());
                        if (list != null) {
                            this$027.updateEpg(list);
                            unit = Unit.INSTANCE;
                        }
                        // unit is still null here exactly when no cached list was found, so the
                        // channel is loaded instead. A null current channel only gets the group
                        // selected.
                        if (unit == null) {
                            this$027.loadChannel(channelEntity);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                break;
            case 27:
                PlayerActivity this$028 = this.activity;
                int defaultFlags28 = PlayerActivity.DEFAULT_FLAGS;
                // Runs only in landscape, on day index 0, and once channelAdapter exists. Unlike
                // case 26, both searches here also require the group to contain the current
                // channel; the last fallback, the first group of the list, does not.
                if (!this$028.isPortrait() && this$028.epgDayIndex == 0 && this$028.channelAdapter != null) {
                    ChannelEntity channelEntity2 = this$028.currentChannel2;
                    String str2 = this$028.currentUrl;
                    ChannelGroup channelGroup4 = null;
                    if (str2 != null) {
                        Iterator it3 = this$028.channelList.iterator();
                        while (it3.hasNext()) {
                            ChannelGroup channelGroup5 = (ChannelGroup) it3.next();
                            if (Intrinsics.areEqual(channelGroup5.name, str2) && PlayerActivity.containsChannel(channelEntity2, channelGroup5)) {
                                channelGroup4 = channelGroup5;
                                break;
                            }
                        }
                    }
                    if (channelGroup4 == null) {
                        Iterator it4 = this$028.channelList.iterator();
                        while (it4.hasNext()) {
                            ChannelGroup channelGroup6 = (ChannelGroup) it4.next();
                            if (!channelGroup6.isFavorite && !channelGroup6.isPrivate && !channelGroup6.isMostWatched && PlayerActivity.containsChannel(channelEntity2, channelGroup6)) {
                                channelGroup4 = channelGroup6;
                                break;
                            }
                        }
                        if (channelGroup4 == null) {
                            channelGroup4 = (ChannelGroup) CollectionsKt.firstOrNull(this$028.channelList);
                            if (channelGroup4 == null) {
                                // An empty channelList ends run before any view is changed.
                                return;
                            }
                        }
                    }
                    // Hides the group column and its separator (GONE) and shows the EPG container
                    // (VISIBLE), before scrolling the EPG list and selecting the group.
                    View view17 = this$028.groupsView;
                    if (view17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }
                    view17.setVisibility(8);
                    View view18 = this$028.columnSep;
                    if (view18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("columnSep");
                        throw null;
                    }
                    view18.setVisibility(8);
                    View view19 = this$028.epgContainer;
                    if (view19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epgContainer");
                        throw null;
                    }
                    view19.setVisibility(0);
                    RecyclerView recyclerView9 = this$028.epgView;
                    if (recyclerView9 != null) {
                        this$028.postScroll(recyclerView9);
                        this$028.selectGroup(channelGroup4, true);
                        // Uses the cached list when one exists, otherwise loads the channel. A
                        // null current channel only gets the group selected.
                        if (channelEntity2 != null) {
                            List list2 = (List) this$028.channelLogos.get(channelEntity2.getStreamId());
                            if (list2 != null) {
                                this$028.updateEpg(list2);
                                break;
                            }
                            this$028.loadChannel(channelEntity2);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("epgView");
                        throw null;
                    }
                }
                break;
            case 28:
                // Same action as case 7: shows the overlay.
                PlayerActivity this$029 = this.activity;
                int defaultFlags29 = PlayerActivity.DEFAULT_FLAGS;
                this$029.showOverlay(true);
                break;
            default:
                // Any code without its own case focuses the channel list, the same as cases 1 and
                // 14.
                View view20 = this.activity.channelsView;
                if (view20 != null) {
                    view20.requestFocus();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                    throw null;
                }
        }
    }
}
