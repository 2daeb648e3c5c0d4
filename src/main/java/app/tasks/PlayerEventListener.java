/*
 * Reacts to Media3 player events for the live player screen, reading and changing many fields of
 * the PlayerActivity it was built with. When playback starts, it clears the retry and stall state.
 * On buffering, it shows a loading message, arms a watchdog and keeps two queues of timestamps;
 * these can switch on a timeshift buffer after repeated stalls, launch a ThrottleCheckJob, or
 * flush a buffer that is too far ahead. On end of stream, it retries up to five times before
 * showing an offline message. On errors, it logs diagnostics and forces a hard reconnect. Video
 * size changes feed the resolution label and the capture actions, and track changes are logged
 * only when diagnostics are on.
 */
package app.tasks;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import app.diag.ChronicleLog;
import app.diag.DiagReporter;
import app.vpn.selfheal.VpnSelfHeal;

import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import java.net.UnknownHostException;
import java.util.HashSet;
import kotlin.collections.ArrayDeque;
import java.util.Map;
import java.util.NoSuchElementException;
import app.util.AppEnv;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import app.util.LogBuilder;
import com.google.common.collect.UnmodifiableListIterator;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The activity whose state every callback reads and changes directly; the listener keeps no
     * state of its own.
     */
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs every change. When playback switches to playing, it resets the retry counters and the
     * flushing and buffering flags, marks playback as running, cancels the stall watchdog and
     * notifies the activity. When playback switches to not playing, it only logs.
     */
    @Override
    public final void onIsPlayingChanged(boolean p) {
        String message = "onIsPlayingChanged=" + p;
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        this.activity.logStall(message);
        if (p) {
            PlayerActivity playerActivity = this.activity;
            // Zeroing channelIndex2 gives the end-of-stream path a fresh set of five attempts once
            // playback has recovered.
            playerActivity.retryCount2 = 0;
            playerActivity.channelIndex2 = 0;
            playerActivity.channelIndex3 = 0;
            playerActivity.flushing = false;
            playerActivity.isBuffering = false;
            playerActivity.isPlaying = true;
            playerActivity.cancelWatchdog();
            playerActivity.onPlaybackStarted();
        }
    }

    /**
     * Branches on the Media3 state codes: 2 is buffering, 3 is ready and 4 is ended. State 1
     * (idle) and any other value fall through without any action.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        PlayerActivity activity = this.activity;
        if (state != 2) { // not STATE_BUFFERING
            if (state != 3) { // not STATE_READY
                if (state == 4) { // STATE_ENDED
                    int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
                    activity.logStall("STATE_ENDED -> Live-Neuconnect");
                    activity.cancelWatchdog();
                    // Retries only when a channel is loaded; with none, the ended state is just
                    // logged and the watchdog cancelled.
                    if (activity.currentChannel2 != null) {
                        int index = activity.channelIndex2;
                        // channelIndex2 counts end-of-stream retries in a row. Values 0 to 4
                        // schedule another attempt, while a value of 5 gives up: it resets the
                        // counter and shows the offline screen instead. Example: a stored value of
                        // 2 becomes 3, shows attempt 3 and retries after 1.2 s.
                        if (index >= 5) {
                            activity.channelIndex2 = 0;
                            // Setting isBuffering also stops the stall-detection block in the
                            // buffering branch from running until onIsPlayingChanged(true) clears
                            // the flag.
                            activity.isBuffering = true;
                            if (activity.timeshiftActive) {
                                activity.stopTimeshift();
                            }
                            activity.resetMegaButton();
                            // The views are checked in nesting order. A missing view throws
                            // Kotlin's uninitialized-property exception and stops the rest of this
                            // UI update.
                            View infoBar = activity.infoBar;
                            if (infoBar != null) {
                                infoBar.setVisibility(8);
                                View spinner = activity.playerSpinner;
                                if (spinner != null) {
                                    spinner.setVisibility(8);
                                    TextView loadingText = activity.playerLoadingText;
                                    if (loadingText != null) {
                                        // With a network, the restart text is shown and a
                                        // coroutine is launched to keep updating the loading text.
                                        // Without a network, only the no-network text is shown.
                                        boolean networkAvailable = activity.isNetworkAvailable();
                                        loadingText.setText(
                                                activity.getString(networkAvailable ? R.string.player_offline_restart : R.string.player_no_network)
                                        );
                                        View loading = activity.playerLoading;
                                        if (loading != null) {
                                            loading.setVisibility(0);
                                            if (activity.isNetworkAvailable()) {
                                                BuildersKt.launch(
                                                        LifecycleOwnerKt.getLifecycleScope(activity),
                                                        EmptyCoroutineContext.INSTANCE,
                                                        CoroutineStart.DEFAULT,
                                                        (scope, cont) -> PlayerLoadingTextUpdaterKt.updatePlayerLoadingText(activity, cont));
                                            }
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("playerLoading");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("playerLoadingText");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("playerSpinner");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("infoBar");
                            throw null;
                        }
                        // The counter is incremented before the message is built, so the attempt
                        // number shown equals the new count, from 1 to 5.
                        activity.channelIndex2 = index + 1;
                        String string = activity.getString(R.string.player_retry_attempt, index + 1);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.showPlayerLoading(string);
                        // Posts PlayerActionRunnable2 with code 20 to the main handler 1.2 s after
                        // the attempt message is shown.
                        activity.mainHandler.postDelayed(new PlayerActionRunnable2(activity, 20), 1200L);
                    }
                }
            } else {
                int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
                activity.logStall("STATE_READY");
            }
        } else { // STATE_BUFFERING
            // The pre-increment makes the count in the log line include this event; maxRetries
            // grows on every buffering event, including those skipped below.
            activity.logStall("STATE_BUFFERING #" + ++activity.maxRetries);

            // While the EPG is expanded, the whole buffering handling is skipped: no loading
            // message, no watchdog, no stall queues and no flush counter.
            if (activity.epgExpanded) {
                return;
            }
            String connecting = activity.getString(R.string.player_connecting);
            Intrinsics.checkNotNullExpressionValue(connecting, "getString(...)");
            activity.showPlayerLoading(connecting);
            // Arms the stall watchdog; onIsPlayingChanged(true) and the ended state cancel it.
            activity.scheduleWatchdog();

            // Stall detection runs only while the activity is alive, the EPG is closed,
            // isBuffering is false and playback has reached the playing state. The queues use
            // wall-clock time, while the flush counter further down uses elapsedRealtime.
            if (!activity.isFinishing() && !activity.isDestroyed() && !activity.epgOpen && !activity.isBuffering && activity.isPlaying) {
                long now = System.currentTimeMillis();

                // Only counts stalls outside timeshift that come at least 8 s after
                // lastActivityTime. Each qualifying event is stamped into two queues with
                // different windows.
                if (!activity.timeshiftActive && now - activity.lastActivityTime >= 8000L) {
                    Long k = now;

                    // Stempel aelter als 30 s verwerfen
                    ArrayDeque taps = activity.channelCache;
                    taps.addLast(k);
                    // Drops stamps from the front until the oldest is at most 30 s old. The stamp
                    // just added equals now, so trimming always stops at it at the latest and the
                    // queue never ends up empty.
                    while (true) {
                        if (taps.isEmpty()) {
                            break;
                        }
                        if (taps.isEmpty()) {
                            throw new NoSuchElementException("ArrayDeque is empty.");
                        }
                        Object firstElem = taps.first();
                        long timeSinceLastBuffering = now - ((Number) firstElem).longValue();
                        if (timeSinceLastBuffering <= 30000) break;
                        taps.removeFirst();
                    }

                    // Triggers when no buffer level is set, at least three stamps fall within 30
                    // s, and the last trigger was more than 60 s ago. lastSeekTimeMs is set before
                    // the feature checks, so a denied attempt also starts the 60 s pause. Example:
                    // stalls at 0 s, 12 s and 25 s give three stamps and trigger.
                    if (activity.bufferLevel == 0 && taps.size() >= 3 && now - activity.lastSeekTimeMs > 60000) {
                        activity.lastSeekTimeMs = now;
                        FeatureGate featureGate = FeatureGate.INSTANCE;
                        featureGate.getClass();
                        // Needs both MEGA_BUFFER and TIMESHIFT to be allowed, and no cache warning
                        // from StorageUtilsKt.
                        boolean canUseMegaBuffer = FeatureGate.isAllowed(ProFeature.MEGA_BUFFER);
                        if (canUseMegaBuffer) {
                            canUseMegaBuffer = FeatureGate.isAllowed(ProFeature.TIMESHIFT)
                                    && StorageUtilsKt.getCacheWarning(activity) == null;
                        }
                        if (canUseMegaBuffer) {
                            ChannelEntity channel = activity.currentChannel2;
                            if (channel != null) {
                                // Timeshift is off at this point, as checked above, so the info
                                // bar is pinned. If the bar is hidden, the channel info is shown
                                // before timeshift starts.
                                activity.infoBarPinned = !activity.timeshiftActive;
                                if (!activity.timeshiftActive) {
                                    Object infoBarObj = activity.infoBar;
                                    View visibleInfoBar;
                                    if (infoBarObj == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("infoBar");
                                        throw null;
                                    }
                                    visibleInfoBar = (View) infoBarObj;
                                    if (visibleInfoBar.getVisibility() != 0) {
                                        PlayerActivity.showChannelInfo(activity, channel, false, true, 2);
                                    }
                                    activity.startTimeshift();
                                }
                                // The pulsing animator is created only once; while megaAnimator is
                                // set, later triggers leave the running animation alone instead of
                                // stacking new ones.
                                if (activity.megaAnimator == null) {
                                    ImageView megaBtn = activity.megaBtn;
                                    if (megaBtn == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("megaBtn");
                                        throw null;
                                    }
                                    megaBtn.setColorFilter(0xFF1E88E5);
                                    // Fades alpha between 1 and 0.25 over 600 ms each way,
                                    // reversing direction every time, with no repeat limit.
                                    ObjectAnimator anim = ObjectAnimator.ofFloat(megaBtn, "alpha", 1f, 0.25f);
                                    anim.setDuration(600L);
                                    anim.setRepeatMode(2); // REVERSE
                                    anim.setRepeatCount(-1); // INFINITE
                                    anim.start();
                                    activity.megaAnimator = anim;
                                }
                                // Hinweis fuer 10 Sekunden einblenden
                                String megaHintText = activity.getString(R.string.player_mega_buffer_hint_brief);
                                Intrinsics.checkNotNullExpressionValue(megaHintText, "getString(...)");
                                activity.showOverlayMessage(10000L, megaHintText);
                                Runnable oldHideInfoRunnable = activity.hideInfoRunnable;
                                Handler handler = activity.mainHandler;
                                // Alten Timer entfernen, bevor der neue eingeplant wird
                                if (oldHideInfoRunnable != null) {
                                    handler.removeCallbacks(oldHideInfoRunnable);
                                }
                                // Code 22 is posted with the same 10 s delay as the overlay
                                // message. Storing it in hideInfoRunnable lets the next trigger
                                // cancel it first.
                                PlayerActionRunnable2 newHideInfoRunnable = new PlayerActionRunnable2(activity, 22);
                                activity.hideInfoRunnable = newHideInfoRunnable;
                                handler.postDelayed(newHideInfoRunnable, 10000L);
                            }
                        }
                    }

                    Long k_Index = now;

                    // Stempel aelter als 4 min verwerfen
                    ArrayDeque channelCache2 = activity.epgCache2;
                    channelCache2.addLast(k_Index);

                    // Trims to a 240 s window in the same way as the 30 s queue above; the current
                    // stamp again keeps the queue from emptying.
                    while (true) {
                        if (channelCache2.isEmpty()) { // cache is empty
                            break;
                        }
                        if (channelCache2.isEmpty()) {
                            throw new NoSuchElementException("ArrayDeque is empty.");
                        }
                        Object firstElem = channelCache2.first();
                        long timeSinceLastBuffering = now - ((Number) firstElem).longValue();
                        if (timeSinceLastBuffering <= 240000) break;
                        channelCache2.removeFirst();
                    }

                    // Requires five qualifying stalls within 4 min, no check already pending
                    // (isWaitingForNetwork), and the beta flag from VpnSelfHeal.
                    if (channelCache2.size() >= 5 && !activity.isWaitingForNetwork) {
                        VpnSelfHeal vpnSelfHeal2 = VpnSelfHeal.INSTANCE;
                        boolean isBetaEnabled = VpnSelfHeal.isBetaEnabled(activity);
                        if (isBetaEnabled) {
                            boolean isVpnInstalled;
                            // Looks up a fixed package name. Any failure of the lookup, including
                            // the package not being found, counts as not installed.
                            try {
                                activity.getPackageManager().getPackageInfo("com.brovpn.frx", 0);
                                isVpnInstalled = true;
                            } catch (Throwable t) {
                                isVpnInstalled = false;
                            }
                            if (isVpnInstalled) {
                                // The queue is cleared as soon as the package is found, so the
                                // next attempt needs five fresh stamps, whichever way the code
                                // below goes.
                                channelCache2.clear();
                                ChannelEntity channel = activity.currentChannel2;
                                if (channel != null) {
                                    long channelId = channel.getStreamId();
                                    HashSet hiddenChannelIds = activity.hiddenChannelIds;
                                    // A channel in hiddenChannelIds gets no further checks. A
                                    // channel is added when the pattern comes back within 30 min
                                    // of the time recorded for it in channelCache2.
                                    if (!hiddenChannelIds.contains(channelId)) {
                                        Map channelCache = activity.channelCache2;
                                        Long firstBufferingTime = (Long) channelCache.get(channelId);
                                        // With no recorded time the start is 0, so the difference
                                        // is far above 30 min and the check job is launched.
                                        // Example: a time recorded 10 min ago gives 600000 <
                                        // 1800000, so the channel is marked instead.
                                        long firstBufferTime = firstBufferingTime != null ? firstBufferingTime.longValue() : 0L;
                                        long halfHourInMs = 1800000L;
                                        boolean lateBuffering = now - firstBufferTime < halfHourInMs;
                                        if (lateBuffering) {
                                            // VPN has healed, source still weak
                                            hiddenChannelIds.add(channelId);
                                            ChronicleLog chronicleLog = ChronicleLog.instance;
                                            chronicleLog.logGuarded("VPN", "Muster trotz Heilung zurück (sid=" + channelId + ") — Quelle von Grund auf schwach, keine weiteren Heilversuche");
                                        } else {
                                            // isWaitingForNetwork is set before the launch, so
                                            // further stalls skip this block for as long as the
                                            // flag stays set.
                                            activity.isWaitingForNetwork = true;
                                            BuildersKt.launch(
                                                    LifecycleOwnerKt.getLifecycleScope(activity),
                                                    EmptyCoroutineContext.INSTANCE,
                                                    CoroutineStart.DEFAULT,
                                                    new ThrottleCheckJob(activity, channelId, null));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The flush counter runs on every buffering event that gets past the EPG check,
            // whether or not the stall-detection conditions hold, but not while flushing is set.
            if (!activity.flushing) {
                // Timer (10s) Logik:
                // - Innerhalb eines 10s-Fensters: Counter hochzaehlen
                // - Ausserhalb (>10s seit letztem Reset): Counter auf 1 zuruecksetzen
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long delay = elapsedRealtime - activity.bufferedPositionMs;
                // Example: events at 0 s, 3 s, 6 s and 9 s within one window give counts 1 to 4,
                // and the fourth may flush. A gap of more than 10 s restarts the window at the
                // current time with count 0, and the increment then makes it 1.
                if (delay > 10000L) {
                    // Fenster abgelaufen - Counter zurücksetzen
                    activity.bufferedPositionMs = elapsedRealtime;
                    activity.volumeLevel = 0;
                }
                int volumeLevel = activity.volumeLevel + 1;
                activity.volumeLevel = volumeLevel;

                ExoPlayer player = activity.player;
                long positionMs;
                // A missing player or any exception while reading the buffered duration gives 0
                // ms, which blocks the flush below.
                try {
                    positionMs = 0;
                    if (player != null) {
                        ExoPlayer exoPlayer = player;
                        positionMs = exoPlayer.getTotalBufferedDuration();
                    }
                } catch (Throwable t) {
                    positionMs = 0;
                }

                // Flushes only when all of these hold: at least four events in the window, more
                // than 8 s of media buffered ahead, and more than 5 s since flushStartTime.
                // Example: a count of 4 with 9000 ms buffered and the last flush 6 s ago flushes
                // with the reason "flapping x4".
                boolean flapping = volumeLevel >= 4;
                boolean hasAbsoluteLag = positionMs > 8000L;
                long timeSinceLastMegaBufferSuccess = elapsedRealtime - activity.flushStartTime;
                boolean canFlap = timeSinceLastMegaBufferSuccess > 5000L;
                boolean shouldFlushBuffer = flapping
                        && player != null
                        && hasAbsoluteLag
                        && canFlap;
                if (shouldFlushBuffer) {
                    String reason = "flapping x" + volumeLevel;
                    activity.flushBuffer(player, positionMs, reason);
                } else {
                    // Otherwise posts code 21 after 3 s. While controller is non-null, no second
                    // runnable is queued, so a burst of buffering events schedules it only once.
                    if (activity.controller == null) {
                        PlayerActionRunnable2 newController = new PlayerActionRunnable2(activity, 21);
                        activity.controller = newController;
                        activity.mainHandler.postDelayed(newController, 3000L);
                    }
                }
            }
        }
    }

    /**
     * Saves the width and height into bufferPercent2 and brightnessLevel, and refreshes the
     * resolution label only while the info bar is visible. It then posts an action that depends on
     * the capture mode and passes the size to the EPG overlay when that overlay is open.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(
                videoSize,
                "videoSize"
        );
        PlayerActivity activity = this.activity;
        activity.bufferPercent2 = videoSize.width;
        activity.brightnessLevel = videoSize.height;

        Object infoBarObj = activity.infoBar;
        View infoBar;
        if (infoBarObj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoBar");
            throw null;
        }
        infoBar = (View) infoBarObj;

        if (infoBar.getVisibility() == 0) {
            Object infoRes = activity.infoRes;
            if (infoRes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoRes");
                throw null;
            }
            TextView textView = (TextView) infoRes;
            textView.setText(activity.getResolutionLabel());
        }

        // A captureMode of 3 or higher posts code 23, 1 or 2 posts code 24, and 0 or a negative
        // value posts nothing. Posting to playerView runs the action later on the UI thread rather
        // than inside this callback.
        int captureMode = activity.captureMode;

        if (captureMode >= 3) {
            View playerView = activity.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            playerView.post(new PlayerActionRunnable2(activity, 23));
        }
        else if (captureMode == 1 || captureMode == 2) {
            View playerView = activity.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            playerView.post(new PlayerActionRunnable2(activity, 24));
        }

        // Videogroesse weitergeben
        if (activity.epgOpen) {
            activity.getEpgOverlay().setResolution(videoSize.width, videoSize.height);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = "onPlayerError: ".concat(error.getErrorCodeName());
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity activity = this.activity;
        activity.logStall(message);

        // Ursachenkette (hoechstens 12 Ebenen) nach einem nicht aufloesbaren Hostnamen durchsuchen
        boolean hostResolutionError = false;

        Throwable stepError = error;

        // The 12-step limit also ends the loop on a cause chain that leads back to an earlier
        // exception.
        for (int i = 0; i < 12 && stepError != null; i++) {
            if (stepError instanceof UnknownHostException) {
                hostResolutionError = true;
                break;
            }
            stepError = stepError.getCause();
        }

        // isMuted records whether this failure traced back to a host lookup failure, and every
        // error overwrites it.
        activity.isMuted = hostResolutionError;

        ChannelEntity channel = activity.currentChannel2;

        if (channel != null) {
            // With a channel loaded, DiagReporter receives the playlist's username and password,
            // or nulls when no playlist matches. A ConnectionCheckJob is launched only when a
            // playlist was found.
            XtreamCredentials playlist = activity.getPlaylistFor(channel);
            String defaultTag = DiagReporter.defaultTag;
            String account = playlist != null ? playlist.getUsername() : null;
            String domain = playlist != null ? playlist.getPassword() : null;

            DiagReporter.record(activity, account, domain);
            DiagReporter.error("LIVE err#" + activity.retryCount2 + " sid=" + channel.getStreamId(), error);

            if (playlist != null) {
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ConnectionCheckJob(playlist, null));
            }
        }
        // hardReconnect runs on every error, whether or not a channel is loaded.
        activity.hardReconnect();
    }

    /**
     * Builds one diagnostics line that lists every track of every group with its type label,
     * format details and status, then passes it to logStall. Returns at once when diagnostics are
     * off.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(
                tracks,
                "tracks"
        );
        if (!AppEnv.diagEnabled) return;

        StringBuilder sb = new StringBuilder("[DIAG-TRACKS] ");
        UnmodifiableListIterator it = tracks.getGroups().listIterator(0);
        while (it.hasNext()) {
            Tracks.Group group = (Tracks.Group) it.next();
            int trackType = group.getMediaTrackGroup().type;
            // Track types 1, 2 and 3 are Media3's audio, video and text types. Any other type is
            // shown as "typ" followed by its number.
            String typeLabel = trackType != 1 ?
                    (trackType != 2 ?
                            (trackType != 3 ? LogBuilder.concat("typ", trackType) : "TEXT") :
                            "BILD") :
                    "TON";
            for (int i = 0; i < group.length; i++) {
                Format format = group.getMediaTrackGroup().getFormat(i);
                Intrinsics.checkNotNullExpressionValue(format, "getTrackFormat(...)");
                boolean isSupported = group.isTrackSupported(i);
                boolean isSelected = group.isTrackSelected(i);
                String status;
                // Decoder support is checked first, so a track without support is reported as
                // unsupported even if it is selected.
                if (isSupported) {
                    if (isSelected) {
                        status = "GEWAEHLT";
                    } else {
                        status = "verfuegbar";
                    }
                } else {
                    status = "NICHT UNTERSTUETZT (kein Decoder)";
                }
                StringBuilder trackInfo = new StringBuilder();
                trackInfo.append(typeLabel);
                trackInfo.append("{mime=");
                trackInfo.append(format.sampleMimeType);
                trackInfo.append(" codecs=");
                trackInfo.append(format.codecs);
                trackInfo.append(" rate=");
                trackInfo.append(format.sampleRate);
                trackInfo.append(" ch=");
                trackInfo.append(format.channelCount);
                trackInfo.append(" lang=");
                trackInfo.append(format.language);
                trackInfo.append(" -> ");
                trackInfo.append(status);
                sb.append(trackInfo.append("} ").toString());
            }
        }

        // An empty group list adds an explicit note, so the log line never consists of the prefix
        // alone.
        if (tracks.getGroups().isEmpty()) {
            sb.append("(der Stream bietet GAR KEINE Spuren an)");
        }

        PlayerActivity activity = this.activity;
        String finalString = sb.toString();
        Intrinsics.checkNotNullExpressionValue(finalString, "toString(...)");

        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        activity.logStall(finalString);
    }
}
