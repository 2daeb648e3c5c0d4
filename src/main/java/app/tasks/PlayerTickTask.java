/*
 * Drives eight kinds of periodic work for PlayerActivity, picked by variant: a diagnostic frame
 * rate with a frame sample, a minute-aligned refresh of the info bar and EPG rows, a freeze
 * watchdog, near-end prompts, timeshift progress, scrub progress, an indicator dot and a
 * watch-time counter. Each branch reposts this same instance to activity.mainHandler, so one
 * object forms a loop. Branches that return without reposting end their loop until something posts
 * it again. All branches read and write the activity's fields directly.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ContentAdapter;
import app.timeshift.TimeshiftRecorder;
import app.vpn.selfheal.VpnSelfHeal;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import java.util.List;

import kotlin.Pair;
import app.util.AppEnv;
import kotlin.collections.CollectionsKt;
import app.util.LogBuilder;
import kotlin.ranges.RangesKt;

public final class PlayerTickTask implements Runnable {
    public final int variant;
    public final PlayerActivity activity;

    /**
     * variant selects the branch of run(): 0 to 6 each have their own, and any other value runs
     * the watch-time counter.
     */
    public PlayerTickTask(PlayerActivity playerActivity, int i) {
        this.variant = i;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ExoPlayer mediaPlayer = this.activity.player;
                // Something is measured only with AppEnv.diagEnabled and a playing player; the
                // ten-second repost at the end runs either way.
                if (AppEnv.diagEnabled && mediaPlayer != null) {
                    ExoPlayer playerCore = mediaPlayer;
                    if (playerCore.isPlaying()) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        ExoPlayer exoMediaPlayer = mediaPlayer;
                        DecoderCounters counters = exoMediaPlayer.getVideoDecoderCounters();
                        // renderedOutputBufferCount only grows, so a rate needs the previous
                        // tick's count; -1 marks missing counters.
                        int fps = counters != null ? counters.renderedOutputBufferCount : -1;
                        int i = -1;
                        if (fps >= 0) {
                            PlayerActivity playerActivity = this.activity;
                            long j = playerActivity.lastTapTime;
                            // lastTapTime and lastZoom hold the previous tick's time and count.
                            // Example: 1,200 at 100,000 ms and 1,450 at 110,000 ms give (250 ×
                            // 1000) / 10,000 = 25 per second. The rate stays -1 while lastTapTime
                            // isn't positive or when the count fell below the stored one.
                            if (j > 0) {
                                int lastZoom = playerActivity.lastZoom;
                                if (fps >= lastZoom) {
                                    // coerceAtLeast(1) keeps the divisor non-zero when two
                                    // readings share a millisecond.
                                    i = (int) (((fps - lastZoom) * 1000L) / RangesKt.coerceAtLeast(elapsedRealtime - j, 1L));
                                }
                            }
                        }
                        // The baseline is stored even when no rate came out, so the next tick can
                        // compute one.
                        if (fps >= 0) {
                            PlayerActivity playerActivity2 = this.activity;
                            playerActivity2.lastZoom = fps;
                            playerActivity2.lastTapTime = elapsedRealtime;
                        }
                        PlayerActivity playerActivity3 = this.activity;
                        // FrameBrightnessLogger gets the rate computed above, -1 included, and
                        // FrameSampleListener passes it the copied frame.
                        FrameBrightnessLogger frameBrightnessLogger = new FrameBrightnessLogger(playerActivity3, i);
                        PlayerView playerView = playerActivity3.playerView;
                        View videoSurfaceView = playerView.getVideoSurfaceView();
                        SurfaceView surfaceView = videoSurfaceView instanceof SurfaceView ? (SurfaceView) videoSurfaceView : null;
                        if (surfaceView != null && surfaceView.getHolder().getSurface().isValid()) {
                            // The frame is scaled down to 96 by 54 pixels, and the result is
                            // delivered on mainHandler.
                            Bitmap bitmap = Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888);
                            try {
                                PixelCopy.request(surfaceView, bitmap, new FrameSampleListener(bitmap, frameBrightnessLogger), playerActivity3.mainHandler);
                            } catch (Throwable th) {
                                // the copy could not be started, so nobody else frees the bitmap
                                bitmap.recycle();
                            }
                        }
                    }
                }
                this.activity.mainHandler.postDelayed(this, 10000L);
                break;
            case 1:
                PlayerActivity playerActivity4 = this.activity;
                // isClockScheduled is cleared first and set again only when another run is posted,
                // so it is true just while a run from this branch is pending.
                playerActivity4.isClockScheduled = false;
                View view = playerActivity4.infoBar;
                boolean z = view.getVisibility() == 0;
                View view2 = this.activity.overlay;
                boolean z2 = view2.getVisibility() == 0;
                // With neither the info bar nor the overlay visible (0 is VISIBLE), the branch
                // returns without reposting and the minute loop stops.
                if (z || z2) {
                    if (z) {
                        PlayerActivity playerActivity5 = this.activity;
                        ChannelEntity channelEntity = playerActivity5.currentChannel2;
                        if (channelEntity != null) {
                            // openChannel is called again for currentChannel2 while the info bar
                            // shows; a null channel skips the call.
                            playerActivity5.openChannel(channelEntity);
                        }
                    }
                    if (z2) this.activity.refreshVisibleChannels();
                    // EPG rows are refreshed only on epgDayIndex 1 and only while epgContainer is
                    // visible.
                    if (z2 && this.activity.epgDayIndex == 1) {
                        View view3 = this.activity.epgContainer;
                        if (view3.getVisibility() == 0) {
                            PlayerActivity playerActivity6 = this.activity;
                            ContentAdapter contentAdapter = playerActivity6.epgAdapter;
                            RecyclerView recyclerView = playerActivity6.epgView;
                            // Only the rows currently attached to the RecyclerView are rebound
                            // through applyState; the adapter as a whole is not notified.
                            int childCount = recyclerView.getChildCount();
                            for (int i2 = 0; i2 < childCount; i2++) {
                                View childAt = recyclerView.getChildAt(i2);
                                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childAt);
                                EpgRowViewHolder epgViewHolder = holder instanceof EpgRowViewHolder ? (EpgRowViewHolder) holder : null;
                                if (epgViewHolder != null) {
                                    // A child being removed can report NO_POSITION (-1); getOrNull
                                    // then yields null and the row is skipped, as is any position
                                    // past the end of the list.
                                    int position = recyclerView.getChildAdapterPosition(childAt);
                                    List currentList = ((AsyncListDiffer) contentAdapter.state).getCurrentList();
                                    EpgRow entry = (EpgRow) CollectionsKt.getOrNull(currentList, position);
                                    if (entry != null) ContentAdapter.applyState(epgViewHolder, entry);
                                }
                            }
                        }
                    }
                    // Example: at 42,500 ms past the minute the delay is 60,000 − 42,500 = 17,500
                    // ms, so runs land on minute boundaries instead of drifting.
                    this.activity.isClockScheduled = true;
                    // run again at the start of the next minute
                    this.activity.mainHandler.postDelayed(this, 60000 - (System.currentTimeMillis() % 60000));
                }
                break;
            case 2:
                PlayerActivity playerActivity7 = this.activity;
                ExoPlayer mediaPlayer2 = playerActivity7.player;
                // lastErrorTime holds the last position seen, and retryCount how many later ticks
                // found it unchanged; paused or absent playback resets both, and -1 never equals a
                // real position.
                if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                    playerActivity7.retryCount = 0;
                    playerActivity7.lastErrorTime = -1L;
                } else {
                    long currentPosition = mediaPlayer2.getCurrentPosition();
                    // Example: five ticks in a row reading 5,000 store 5,000 on the first and
                    // count 1 to 4 on the next four, so hardReconnect runs about four seconds
                    // after playback stalls.
                    if (currentPosition == playerActivity7.lastErrorTime) {
                        int i3 = playerActivity7.retryCount + 1;
                        playerActivity7.retryCount = i3;
                        if (i3 >= 4) {
                            playerActivity7.logStall("[DIAG-FREEZE] Position " + currentPosition + "ms seit ~4 s eingefroren -> Heilung");
                            // The count restarts after a reconnect, so four more equal readings
                            // are needed before the next one.
                            playerActivity7.retryCount = 0;
                            playerActivity7.hardReconnect();
                        }
                    } else {
                        playerActivity7.retryCount = 0;
                        playerActivity7.lastErrorTime = currentPosition;
                    }
                }
                // The watchdog reposts itself every second in every state.
                playerActivity7.mainHandler.postDelayed(this, 1000L);
                break;
            case 3:
                PlayerActivity playerActivity8 = this.activity;
                // Runs only with a non-zero bufferLevel and the EPG not expanded; otherwise it
                // returns without reposting and the loop ends.
                if (playerActivity8.bufferLevel != 0 && !playerActivity8.epgExpanded) {
                    // During timeshift the near-end checks are skipped, but polling goes on each
                    // second.
                    if (playerActivity8.timeshiftActive) {
                        playerActivity8.mainHandler.postDelayed(this, 1000L);
                        break;
                    }
                    ExoPlayer mediaPlayer3 = playerActivity8.player;
                    // With no player or an empty timeline, remaining stays at Long.MAX_VALUE,
                    // which reaches the last branch and fires neither prompt.
                    long remaining = Long.MAX_VALUE;
                    if (mediaPlayer3 != null) {
                        Timeline.Window w = new Timeline.Window();
                        ExoPlayer exoMediaPlayer2 = mediaPlayer3;
                        if (exoMediaPlayer2.getCurrentTimeline().getWindowCount() != 0) {
                            exoMediaPlayer2.getCurrentTimeline().getWindow(exoMediaPlayer2.getCurrentMediaItemIndex(), w);
                            long j2 = w.durationUs;
                            long endMs = Util.usToMs(j2);
                            long livePosition = exoMediaPlayer2.getCurrentPosition();
                            // Remaining time is the current window's duration minus the position,
                            // clamped at zero.
                            remaining = RangesKt.coerceAtLeast(endMs - livePosition, 0L);
                        }
                    }
                    // Example: 3,500 ms left takes this final branch, 15,000 ms shows the popover,
                    // and 25,000 ms only clears isFirstFrame.
                    if (remaining <= 4000) {
                        int i4 = playerActivity8.bufferLevel;
                        if (i4 == 0) break;
                        if (playerActivity8.getPopover().visible) playerActivity8.getPopover().hide();
                        // progressTicker is removed, and this branch breaks before the repost, so
                        // the loop ends here; isFirstFrame is cleared so a later prompt can
                        // appear.
                        playerActivity8.mainHandler.removeCallbacks(playerActivity8.progressTicker);
                        playerActivity8.isFirstFrame = false;
                        // bufferLevel 1 and 2 show fixed toasts; any higher level passes its label
                        // to setSortOrder.
                        if (i4 == 1) {
                            LogBuilder.toastRes(playerActivity8, 2131886486, "getString(...)");
                        } else if (i4 == 2) {
                            LogBuilder.toastRes(playerActivity8, 2131886487, "getString(...)");
                        } else {
                            String string3 = playerActivity8.getString(2131886488, new Object[]{playerActivity8.bufferLevelLabel(i4)});
                            playerActivity8.setSortOrder(string3);
                        }
                        // seekSteps is indexed by bufferLevel, so it needs an entry for every
                        // level that reaches this line.
                        playerActivity8.showMegaLoading(playerActivity8.seekSteps[i4]);
                        break;
                    } else if (remaining < 20000) {
                        // isFirstFrame makes the popover one-shot: it is set on first entry into
                        // the 20-second window and cleared only at 20,000 ms or more, or in the
                        // final branch.
                        if (!playerActivity8.isFirstFrame) {
                            playerActivity8.isFirstFrame = true;
                            if (!playerActivity8.getPopover().visible) {
                                int i5 = playerActivity8.bufferLevel;
                                PopoverMenu popover = playerActivity8.getPopover();
                                String string4 = playerActivity8.getString(2131886491);
                                String string5 = playerActivity8.getString(2131886490, new Object[]{playerActivity8.bufferLevelLabel(i5)});
                                // The popover offers two actions: an EpgScrollAction bound to the
                                // bufferLevel read just above, and an ActionCallback.
                                popover.showActions(string4, CollectionsKt.listOf(new Pair[]{new Pair(string5, new EpgScrollAction(playerActivity8, i5)), new Pair(playerActivity8.getString(2131886489), new ActionCallback(playerActivity8, 20))}));
                            }
                        }
                    } else {
                        playerActivity8.isFirstFrame = false;
                    }
                    playerActivity8.mainHandler.postDelayed(this, 1000L);
                }
                break;
            case 4:
                PlayerActivity playerActivity9 = this.activity;
                // Runs only while timeshiftActive; once that is false the branch returns without
                // reposting.
                if (playerActivity9.timeshiftActive) {
                    // While scrubbing the stored offset is left alone, but progress and the
                    // play/pause icon still refresh.
                    if (!playerActivity9.isScrubbing) {
                        ExoPlayer mediaPlayer4 = playerActivity9.player;
                        if (mediaPlayer4 != null) {
                            TimeshiftRecorder timeshiftRecorder = playerActivity9.timeshiftRecorder;
                            if (timeshiftRecorder != null) {
                                // Offset = buffered duration − lastActionTime − position, clamped
                                // at zero; anything under 3,000 ms is snapped to 0. Example:
                                // 120,000 − 20,000 − 98,000 = 2,000, stored as 0.
                                long liveOffset = RangesKt.coerceAtLeast((timeshiftRecorder.getBufferedDuration() - playerActivity9.lastActionTime) - mediaPlayer4.getCurrentPosition(), 0L);
                                if (liveOffset < 3000) liveOffset = 0;
                                playerActivity9.lastChannelChangeTime = liveOffset;
                            }
                        }
                    }
                    playerActivity9.updateProgress();
                    playerActivity9.updatePlayPauseIcon();
                    playerActivity9.mainHandler.postDelayed(this, 1000L);
                    break;
                }
                break;
            case 5:
                PlayerActivity playerActivity10 = this.activity;
                View view4 = playerActivity10.bannerView;
                // The loop lives only while bannerView exists and is visible; the first tick that
                // finds it missing or hidden ends it.
                if (view4 != null && view4.getVisibility() == 0) {
                    playerActivity10.updateScrubProgress();
                    playerActivity10.mainHandler.postDelayed(this, 1000L);
                }
                break;
            case 6:
                boolean showIndicator = false;
                // The dot shows only when diagnostics are on, the indicator is enabled, the tunnel
                // is up and appContext reports a network; if any of these fails, the dot is
                // hidden.
                if (AppEnv.diagEnabled) {
                    VpnSelfHeal vpnSelfHeal = VpnSelfHeal.INSTANCE;
                    if (VpnSelfHeal.isIndicatorEnabled(this.activity)) {
                        boolean healthy = false;
                        if (VpnSelfHeal.tunnelUp) {
                            Context context = VpnSelfHeal.appContext;
                            healthy = context != null ? VpnSelfHeal.hasNetwork(context) : false;
                        }
                        showIndicator = healthy;
                    }
                }
                PlayerActivity playerActivity11 = this.activity;
                if (!showIndicator) {
                    View view5 = playerActivity11.backButton;
                    if (view5 != null) {
                        // 8 is GONE, so a hidden dot takes no layout space.
                        view5.setVisibility(8);
                    }
                } else {
                    int i6 = PlayerActivity.DEFAULT_FLAGS;
                    FrameLayout frameLayout = (FrameLayout) playerActivity11.findViewById(2131427788);
                    if (frameLayout != null) {
                        float f = playerActivity11.getResources().getDisplayMetrics().density;
                        View view6 = playerActivity11.backButton;
                        // The dot is created once and kept in backButton, and later ticks reuse
                        // it.
                        if (view6 == null) {
                            // small round dot in the top end corner
                            View view7 = new View(playerActivity11);
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(1);
                            gradientDrawable.setColor(-13318311);
                            view7.setBackground(gradientDrawable);
                            // Size and margins are 10 dp scaled by display density: at density 2.0
                            // the dot is 20 pixels wide, 20 pixels from the top and end edges.
                            int i7 = (int) (10 * f);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i7, i7, 8388661);
                            int i8 = (int) (10 * f);
                            layoutParams.topMargin = i8;
                            layoutParams.setMarginEnd(i8);
                            frameLayout.addView(view7, layoutParams);
                            playerActivity11.backButton = view7;
                            view6 = view7;
                        }
                        view6.setVisibility(0);
                        // Calling bringToFront on each tick moves the dot back above any sibling
                        // added to the frame since the previous tick.
                        view6.bringToFront();
                    }
                }
                // The indicator check repeats every five seconds whether the dot is shown or not.
                this.activity.mainHandler.postDelayed(this, 5000L);
                break;
            default:
                PlayerActivity playerActivity12 = this.activity;
                ExoPlayer mediaPlayer5 = playerActivity12.player;
                // pendingWatchTime grows by autoHideDelayMs on each tick that finds the player
                // playing, until it reaches sessionTtlMs. Example: a limit of 10,000 with steps of
                // 3,000 goes 3,000, 6,000, 9,000, 12,000, then stops, so the total passes the
                // limit by less than one step.
                if (mediaPlayer5 != null && mediaPlayer5.isPlaying()) {
                    long j3 = playerActivity12.pendingWatchTime;
                    if (j3 < playerActivity12.sessionTtlMs) playerActivity12.pendingWatchTime = playerActivity12.autoHideDelayMs + j3;
                }
                // The tick interval equals the step, so the counter follows playing time in
                // autoHideDelayMs units.
                playerActivity12.mainHandler.postDelayed(this, playerActivity12.autoHideDelayMs);
                break;
        }
    }
}
