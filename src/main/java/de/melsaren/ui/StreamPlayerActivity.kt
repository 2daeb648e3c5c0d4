/*
 * Plays one video URL at a time with ExoPlayer in a PlayerView, inside an optional ordered list of
 * episode URLs, keys and titles that onCreate builds from intent extras and playEpisode steps
 * through. Remote keys pass through dispatchKeyEvent, which treats the equalizer panel, a prompt,
 * the next-episode button, the error screen and the selection menu as modal layers in that order
 * before moving focus among the seek bar, transport buttons and bottom row. Timeouts and retries
 * are runnables on one main-thread handler. sessionId grows with each episode, so late frame
 * checks of an older one are dropped. Many members only alias others for helper classes.
 */
package de.melsaren.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.tasks.AppLocale
import app.tasks.streamPlayerStartTask
import app.tasks.EqualizerPresenter
import app.tasks.updateEqualizer
import app.tasks.SliderValueHandler
import app.tasks.FocusTintListener
import app.tasks.StreamPickClickListener
import app.tasks.FocusHighlighter
import app.tasks.ProgressBarView
import app.tasks.ProgressAnimationRunnable
import app.tasks.CropDetectListener
import app.tasks.PlaybackAnalyticsListener
import app.tasks.PlaybackFailureReporter
import app.tasks.PlayerControlClickListener
import app.tasks.PlayerEventListener2
import app.tasks.StreamPlayerSupplier
import app.tasks.StreamPlayerTask
import app.tasks.ClockAndPreviewTask
import app.tasks.streamStartupJob
import app.tasks.streamPositionSync
import app.tasks.RendererFactory
import app.tasks.streamPlayerResumeTask
import app.tasks.VodStreamLoader
import app.tasks.PlayerTouchListener
import app.tasks.FocusHighlighter2
import app.tasks.CellClickListener
import audio.AudioEqualizer
import de.melsaren.ui.HostActivity
import controls.ControllerVisibilityHandler
import app.di.Migrations
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.XtreamCredentials
import diag.CastLog
import kotlinx.coroutines.launch
import app.util.AppEnv
import java.util.Locale

/**
 * VOD-Wiedergabe mit ExoPlayer und PlayerView (Episoden-Navigation, Spulen, Spurauswahl,
 * Equalizer-Overlay und Fernbedienungs-Fokusführung).
 */
class StreamPlayerActivity : HostActivity() {
    /** Fokus vor dem Auswahl-Overlay (wird beim Schließen zurückgegeben). */
    @JvmField
    var restoreFocusView: View? = null
    /** Index in [resizeModes] (Bildformat). */
    @JvmField
    var playbackState: Int = 0
    /**
     * Aliased as episodeLoaded; playEpisode sets it back to false for every new episode.
     */
    @JvmField
    var startupHandled: Boolean = false
    /**
     * Reset to 0 by playEpisode for each new episode.
     */
    @JvmField
    var silentRetries: Int = 0
    /**
     * Looked up in onCreate only when the device counts as touch-driven, like the other gesture
     * panels and texts; on other devices it stays null.
     */
    @JvmField
    var gestureLeftPanel: View? = null
    /**
     * Built in onCreate, then released and set to null in onDestroy; methods that need it return
     * early while it is null.
     */
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var gestureRightPanel: View? = null
    /**
     * Assigned in onCreate right after the content view is set; almost every method reads it, so
     * none of them may run before that point.
     */
    lateinit var playerView: PlayerView
    @JvmField
    var gestureLeftText: TextView? = null
    /**
     * Taken from the resume_key extra, with a blank value stored as null. savePosition does
     * nothing without it, and an ep: prefix selects the episode order of the bottom row in
     * onCreate.
     */
    @JvmField
    var resumeKey: String? = null
    @JvmField
    var gestureRightText: TextView? = null
    @JvmField
    var seekIndicator: View? = null
    @JvmField
    var seekIndicatorBar: ProgressBar? = null
    @JvmField
    var seekIndicatorThumb: View? = null
    @JvmField
    var lastTapTime: Long = 0L
    /**
     * Set by showNextEpisodeButton and cleared only by dismissNextEpisodeButton; while it is set,
     * dispatchKeyEvent handles keys for the button before the normal controls.
     */
    @JvmField
    var nextEpisodeButton: ProgressBarView? = null
    @JvmField
    var gestureMode: Int = 0
    /**
     * The countdown runnable started together with the button; it has to leave the handler before
     * the button goes away, which dismissNextEpisodeButton does first.
     */
    @JvmField
    var nextEpisodeCountdown: Runnable? = null
    @JvmField
    var startVolume: Int = 0
    /**
     * Frame-comparison state for end-credit detection. playEpisode clears it together with
     * hitCount, missCount, noTextCount, textBits and creditsDetected, so each episode starts with
     * no samples.
     */
    @JvmField
    var lastLumaFrame: IntArray? = null
    @JvmField
    var gestureMaxVolume: Int = 0
    @JvmField
    var hitCount: Int = 0
    @JvmField
    var touchStartX: Float = 0f
    @JvmField
    var missCount: Int = 0
    @JvmField
    var touchStartY: Float = 0f
    @JvmField
    var noTextCount: Int = 0
    @JvmField
    var seekOrigin: Long = 0L
    /**
     * Set when the user closes the next-episode button, by Back or by any other key before
     * playback has ended; it turns isSamplingEnabled off until playEpisode resets it for the next
     * episode.
     */
    @JvmField
    var nextEpisodeDismissed: Boolean = false
    @JvmField
    var seekTarget: Long = 0L
    @JvmField
    var creditsDetected: Boolean = false
    @JvmField
    var textBits: Int = 0
    @JvmField
    var gestureLastVolume: Int = 0
    /**
     * Read by onBackPressed and by the menu-key branch to decide whether a key hides the
     * controller or opens it.
     */
    @JvmField
    var controllerVisible: Boolean = false
    @JvmField
    var tapCount: Int = 0
    /**
     * Set once prepareAndPlay has prepared the player, and also by onStop when a prompt was open;
     * onStart uses it, together with an idle player, to start streamPlayerResumeTask.
     */
    @JvmField
    var prepareRequested: Boolean = false
    /**
     * From the cast_kind extra, with blank stored as null; the cast button is shown only when this
     * is non-null and the device is touch-driven.
     */
    @JvmField
    var castKind: String? = null
    @JvmField
    var progressOverlay: FrameLayout? = null
    /**
     * Starts from the cast_episode_id extra and is replaced by playEpisode with the id part of a
     * new ep: key.
     */
    @JvmField
    var castEpisodeId: String? = null
    @JvmField
    var progressTitle: TextView? = null
    @JvmField
    var progressPercent: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * From the start_position extra, 0 when absent; aliased as lastReportedPosition.
     */
    @JvmField
    var startPosition: Long = 0L
    /**
     * Reset when the user retries from the error screen with the center or enter key.
     */
    @JvmField
    var errorRetryCount: Int = 0
    /**
     * Non-null while the error screen is attached; showVodError creates it only once, and
     * dispatchKeyEvent then routes Back and the center keys to it.
     */
    @JvmField
    var vodErrorView: TextView? = null
    /**
     * From the handoff_delay extra; exposed read-only as both handoffDelayMs and startDelayMs.
     */
    @JvmField
    var handoffDelay: Int = 0
    /**
     * From the is_thrown extra. When true, prepareAndPlay writes a cast log line and showVodError
     * reports the failure with the current URL.
     */
    @JvmField
    var isThrown: Boolean = false
    /** true = automatische Fokus-Anfragen aussetzen. */
    @JvmField
    var focusSuspended: Boolean = false
    /**
     * The prompt view, its timeout and its confirm action belong together. While promptView is
     * set, dispatchKeyEvent consumes every key. dismissPrompt clears the view and the timeout but
     * leaves the action to its caller.
     */
    @JvmField
    var promptView: TextView? = null
    @JvmField
    var gestureActive: Boolean = false
    @JvmField
    var promptTimeout: Runnable? = null
    /** true = Fokus wurde von der Suchleiste aus nach oben bewegt. */
    @JvmField
    var seekBarLeftByUser: Boolean = false
    /**
     * Runs only when center or enter is pressed on an open prompt, and only after the prompt is
     * dismissed; Back and onStop drop it without running it.
     */
    @JvmField
    var promptAction: (() -> Unit)? = null
    /** true = Titelzeile über Menü-Taste ausgeblendet. */
    @JvmField
    var topBarHidden: Boolean = false
    @JvmField
    var currentUrl: String? = null
    /**
     * Passed to PlaybackFailureReporter when a thrown stream fails; aliased as vodRepository.
     */
    @JvmField
    var credentials: XtreamCredentials? = null
    /**
     * Written by applyStartPosition while seekPending is true; any requested position up to 10 s
     * is stored as 0.
     */
    @JvmField
    var resumePosition: Long = 0L
    @JvmField
    var playbackCompleted: Boolean = false
    /**
     * Reset to 0 each time prepareAndPlay starts preparing.
     */
    @JvmField
    var lastProgressTime: Long = 0L
    /**
     * Incremented by playEpisode. checkBlackBars ignores a request whose session number no longer
     * matches, so frame checks scheduled for an earlier episode have no effect.
     */
    @JvmField
    var sessionId: Int = 0
    /**
     * Its panel is non-null while the equalizer overlay is open, and then dispatchKeyEvent and
     * tryFocusSeekBar step aside. It has to be assigned before the first key event, which onCreate
     * does.
     */
    lateinit var eqController: EqualizerPresenter
    /**
     * Set by playEpisode to true when playbackState is 1 or 2, the same modes in which
     * checkBlackBars samples frames.
     */
    @JvmField
    var autoCropActive: Boolean = false
    @JvmField
    var eqOverlayView: FrameLayout? = null
    /**
     * Non-null while a selection menu is shown; showSelectionMenu allows only one at a time, and
     * closeMenu clears it along with menuItems.
     */
    @JvmField
    var menuOverlay: FrameLayout? = null
    /**
     * Time of the last Back press that showed the exit toast; a second press within 3 s of it
     * leaves the activity.
     */
    @JvmField
    var lastBackPressTime: Long = 0L
    /**
     * episodeUrls, episodeKeys and episodeTitles are parallel lists indexed by episodeIndex.
     * onCreate accepts URLs and keys only when they have the same size, while titles may be
     * shorter or empty and are read with getOrNull.
     */
    @JvmField
    var episodeUrls: List<String> = emptyList()
    @JvmField
    var episodeKeys: List<String> = emptyList()
    @JvmField
    var episodeTitles: List<String> = emptyList()
    /**
     * -1 while there is no episode list; hasNextEpisode then reports false and the previous button
     * stays disabled.
     */
    @JvmField
    var episodeIndex: Int = -1
    /**
     * Main-thread handler that carries the timeouts and retries of this class; onDestroy clears
     * all of its callbacks at once.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * From the cast_stream_id extra, -1 when absent.
     */
    @JvmField
    var castStreamId: Long = -1L
    /**
     * From the cast_ext extra; a missing or blank value keeps mp4.
     */
    @JvmField
    var castExt: String = "mp4"
    /**
     * Set from the title extra and replaced by playEpisode when the new episode has a non-blank
     * title; aliased as flingLabel.
     */
    @JvmField
    var streamTitle: String = ""
    /** true = Startposition erst nach dem Vorbereiten anwenden. */
    @JvmField
    var seekPending: Boolean = true
    /**
     * Handed to the EqualizerPresenter that onCreate builds.
     */
    @JvmField
    val audioEqualizer = AudioEqualizer()
    /**
     * Starts true; toggleSubtitles flips it and disables or enables the whole text track type in
     * the player.
     */
    @JvmField
    var subtitlesEnabled: Boolean = true
    /**
     * The rows of the open selection menu in display order; dispatchKeyEvent moves focus through
     * them with up and down.
     */
    @JvmField
    var menuItems: List<TextView> = emptyList()
    /**
     * playbackState indexes this array and resizeModeLabels in parallel, so both must keep the
     * same length and order. Indexes 1 and 2 are the modes in which checkBlackBars samples frames
     * and playEpisode sets autoCropActive.
     */
    @JvmField
    val resizeModes = intArrayOf(0, 4, 3)
    @JvmField
    val resizeModeLabels = intArrayOf(2131886756, 2131886757, 2131886755)
    /**
     * Also exposed as retryRunnable; onStop cancels it.
     */
    @JvmField
    val playbackWatchdog: Runnable = StreamPlayerTask(this, 1)
    /**
     * Posted 5 s after each prepareAndPlay, replacing any earlier post, and cancelled in onStop;
     * also exposed as clockAndPreviewTask and previewRunnable.
     */
    @JvmField
    val startupTimeout: Runnable = ClockAndPreviewTask(this, 2)
    /**
     * 24 px until onCreate replaces it with the system touch slop on touch devices.
     */
    @JvmField
    var touchSlop: Int = 24
    @JvmField
    var startBrightness: Float = 0.5f
    /**
     * Created on first access; audioManager refers to this same Lazy, not to its value.
     */
    @JvmField
    val audioManagerLazy = lazy(StreamPlayerSupplier(this, 1))
    @JvmField
    val maxVolumeLazy = lazy(StreamPlayerSupplier(this, 2))
    /**
     * Cancelled whenever showProgressOverlay shows the overlay; also exposed as progressRunnable
     * and overlayRunnable.
     */
    @JvmField
    val hideProgressOverlay = StreamPlayerTask(this, 2)
    @JvmField
    val hideGestureOverlay = StreamPlayerTask(this, 4)
    /**
     * Posted 900 ms after showSeekIndicator and cancelled by every updateSeekIndicator; also
     * exposed as seekPreviewRunnable.
     */
    @JvmField
    val hideSeekIndicator = StreamPlayerTask(this, 3)
    @JvmField
    val hideGestureHint = StreamPlayerTask(this, 5)
    /**
     * scheduleFocus posts this up to four times; tryFocusSeekBar removes the remaining posts once
     * the seek bar has focus.
     */
    @JvmField
    val focusRetry: Runnable = StreamPlayerTask(this, 6)
    /**
     * Posted 18 s ahead by restartHideTimer and cancelled in onStop; also exposed as
     * hideControlsRunnable.
     */
    @JvmField
    val idleTimeout: Runnable = StreamPlayerTask(this, 7)
    /**
     * playEpisode puts a changed value back to 1.0 and scales the video frame back to full size.
     */
    @JvmField
    var currentSpeed: Float = 1.0f
    @JvmField
    var pendingSpeed: Float = -1.0f
    @JvmField
    val cropCheck: Runnable = ClockAndPreviewTask(this, 1)
    /**
     * Posted 2 s after every onStart and cancelled in onStop.
     */
    @JvmField
    val startCheck: Runnable = ClockAndPreviewTask(this, 0)

    // The helpers in app.tasks name these members otherwise; each alias is the same value.
    @JvmField
    val mainHandler: Handler = handler
    @JvmField
    val audioManager = audioManagerLazy
    @JvmField
    val maxVolume = maxVolumeLazy
    /** Retry after a player error (posted 1.5 s later). */
    @JvmField
    val retryRunnable: Runnable = playbackWatchdog
    @JvmField
    val hideControlsRunnable: Runnable = idleTimeout
    @JvmField
    val progressRunnable: Runnable = hideProgressOverlay
    @JvmField
    val clockAndPreviewTask: Runnable = startupTimeout
    /**
     * Returns startupTimeout, the same object as clockAndPreviewTask.
     */
    val previewRunnable: Runnable get() = startupTimeout
    /**
     * Like the other properties down to pendingDialog, this has no field of its own: it reads and
     * writes startPosition.
     */
    var lastReportedPosition: Long
        get() = startPosition
        set(value) {
            startPosition = value
        }
    var episodeLoaded: Boolean
        get() = startupHandled
        set(value) {
            startupHandled = value
        }
    val handoffDelayMs: Int get() = handoffDelay
    var vodRepository: XtreamCredentials?
        get() = credentials
        set(value) {
            credentials = value
        }
    val receivedFling: Boolean get() = isThrown
    val flingLabel: String get() = streamTitle
    val vodKind: String? get() = castKind
    val startDelayMs: Int get() = handoffDelay
    var seekHintView: TextView?
        get() = promptView
        set(value) {
            promptView = value
        }
    var seekHintRunnable: Runnable?
        get() = promptTimeout
        set(value) {
            promptTimeout = value
        }
    /**
     * The setter wraps any Function0 in a new lambda that discards its result, because
     * promptAction holds a () -> Unit. The getter therefore returns that wrapper, not the object
     * that was set, and setting null clears the action.
     */
    var pendingDialog: Function0<*>?
        get() = promptAction
        set(value) {
            promptAction = if (value == null) null else { { value.invoke() } }
        }

    /**
     * This and the following one-line methods only forward, with no added logic, to the methods
     * below under the names the helpers use. resetHideTimer and scheduleWatchdog both restart the
     * same 18 s hide timer, and refreshUi is tryFocusSeekBar.
     */
    fun dpToPx(value: Float): Int = dp(value)

    fun seekToResume(exoPlayer: ExoPlayer, position: Long) = applyStartPosition(exoPlayer, position)

    fun resetHideTimer() = restartHideTimer()

    fun saveResumePosition() = savePosition()

    @JvmField
    val overlayRunnable = hideProgressOverlay
    @JvmField
    val seekPreviewRunnable = hideSeekIndicator
    @JvmField
    val hideSeekHintRunnable = hideGestureOverlay
    /** A single tap shows or hides the controller (after the double-tap window). */
    @JvmField
    val singleTapAction = hideGestureHint
    @JvmField
    val RESIZE_MODES = resizeModes
    @JvmField
    val RESIZE_NAMES = resizeModeLabels
    /** Touch side of an edge gesture: 1 left (brightness), 2 right (volume). */
    @JvmField
    var gestureSide: Int = 0
    /** Half of the last tap: -1 left, 1 right. */
    @JvmField
    var lastTapSide: Int = 0
    @JvmField
    var muted: Boolean = false
    /** Set on the first READY, when the transport buttons become focusable. */
    @JvmField
    var focusInitialized: Boolean = false
    /** true = the last seek came from the seek bar, so the black-bar check runs again on READY. */
    @JvmField
    var fromSeekBar: Boolean = false
    /** Time label next to the seek indicator; this layout has none, so it stays null. */
    @JvmField
    var seekTimeLabel: View? = null
    /** End-credit sampling: pause flag, and samples taken in the current end window. */
    @JvmField
    var samplingPaused: Boolean = false
    @JvmField
    var sampleCount: Int = 0
    /** true while the 15 s clock loop runs (ClockAndPreviewTask 1). */
    @JvmField
    var clockRunning: Boolean = false

    /** End credits are sampled only while a next episode exists and its button was not dismissed. */
    fun isSamplingEnabled(): Boolean = hasNextEpisode() && !nextEpisodeDismissed

    fun getTimeBarView(): View? = findSeekBar()

    fun showStatus(label: String, percent: Int) = showProgressOverlay(label, percent)

    fun showSeekPreview(position: Long, duration: Long) = updateSeekIndicator(position, duration)

    fun getFocusTargets(): List<View> = bottomRowButtons()

    fun getFocusableControls(): List<View> = transportButtons()

    fun refreshUi() = tryFocusSeekBar()

    fun scheduleWatchdog() = restartHideTimer()

    fun showErrorScreen() = showVodError()

    fun showNextButton() = showNextEpisodeButton()

    fun removeNextButton() = dismissNextEpisodeButton()

    fun updateNavButtons() = updateEpisodeButtons()

    fun scheduleFocusRetry(reason: String) = scheduleFocus(reason)

    /**
     * Writes the name of the focused view only when diagnostic logging is on.
     */
    fun logFocusState() {
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_FOKUS", "zustand fokus=" + viewName(currentFocus))
        }
    }

    fun toggleSubtitleTrack() = toggleSubtitles()

    fun collectTracks(trackType: Int): List<Pair<Tracks.Group, Int>> = tracksOfType(trackType)

    fun getTrackLabel(format: Format, index: Int): String = trackLabel(format, index)

    /**
     * Copies items into a new ArrayList for showSelectionMenu.
     */
    fun showEpisodeList(title: String, items: List<String>, selectedIndex: Int, anchor: View?, onSelect: (Int) -> Unit) =
        showSelectionMenu(title, ArrayList(items), selectedIndex, anchor, onSelect)

    /**
     * DEFAULT_INDEX is defined as DEFAULT_MODE, so both are 0.
     */
    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        @JvmField
        val DEFAULT_INDEX = DEFAULT_MODE

        // Starts playback of the media item the player already holds, and does nothing without a
        // player. The position goes through applyStartPosition first, so while seekPending is true
        // it is only stored for later. prepareRequested then lets onStart resume after the
        // activity comes back, and the hide timer and the 5 s startup timeout are restarted.
        @JvmStatic
        fun prepareAndPlay(activity: StreamPlayerActivity, position: Long) {
            val exoPlayer = activity.player
            if (exoPlayer != null) {
                if (activity.isThrown) {
                    CastLog.log("VOD prepare() \u2192 verbinde jetzt")
                }
                activity.lastProgressTime = 0L
                activity.applyStartPosition(exoPlayer, position)
                exoPlayer.playWhenReady = true
                exoPlayer.prepare()
                activity.prepareRequested = true
                activity.restartHideTimer()
                val handler = activity.handler
                val timeout = activity.startupTimeout
                // Removing before posting keeps a single pending startup timeout even when
                // prepareAndPlay runs several times in a row.
                handler.removeCallbacks(timeout)
                handler.postDelayed(timeout, 5000L)
            }
        }

        /** true, wenn mindestens 97 % der Pixel der Zeile fast schwarz sind. */
        @JvmStatic
        fun isDarkRow(bitmap: Bitmap, pixels: IntArray, width: Int, y: Int): Boolean {
            // Reads the single row y. The loop below counts the whole array, so pixels must be
            // exactly width long for the 97 % test to fit.
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1)
            var dark = 0
            for (pixel in pixels) {
                // A pixel counts as dark when each of red, green and blue is below 30 of 255;
                // alpha is ignored.
                if (((pixel shr 16) and 0xff) < 30 && ((pixel shr 8) and 0xff) < 30 && (pixel and 0xff) < 30) {
                    dark++
                }
            }
            // Integer percent: for the 192-pixel-wide capture, 192 * 97 / 100 truncates to 186
            // dark pixels.
            return dark >= width * 97 / 100
        }

        // Takes a 192 x 108 copy of the video surface for the black-bar check and gives it to
        // CropDetectListener. Nothing happens when session is stale or playbackState is neither 1
        // nor 2. When there is no SurfaceView, its surface is invalid or PixelCopy.request throws,
        // the callback gets -1.0f directly, so results and failures both arrive at the same
        // SliderValueHandler.
        @JvmStatic
        fun checkBlackBars(session: Int, activity: StreamPlayerActivity, attempt: Int) {
            if (session == activity.sessionId) {
                val mode = activity.playbackState
                if (mode == 1 || mode == 2) {
                    val callback = SliderValueHandler(session, attempt, 1, activity)
                    // A video surface that is not a SurfaceView, such as a TextureView, lands in
                    // the -1.0f branch.
                    val surfaceView = activity.playerView.videoSurfaceView as? SurfaceView
                    if (surfaceView == null) {
                        callback.invoke(-1.0f)
                    } else if (!surfaceView.holder.surface.isValid) {
                        callback.invoke(-1.0f)
                    } else {
                        val bitmap = Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888)
                        val result = runCatching {
                            PixelCopy.request(surfaceView, bitmap, CropDetectListener(activity, bitmap, callback, 1), activity.handler)
                        }
                        if (result.exceptionOrNull() != null) {
                            // Only this failure path recycles the bitmap; after a successful
                            // request it stays with the listener.
                            bitmap.recycle()
                            callback.invoke(-1.0f)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun isMostlyDark(bitmap: Bitmap, pixels: IntArray, width: Int, y: Int): Boolean = isDarkRow(bitmap, pixels, width, y)

        @JvmStatic
        fun prepareVod(activity: StreamPlayerActivity, position: Long) = prepareAndPlay(activity, position)

        @JvmStatic
        fun captureFrameForCheck(session: Int, activity: StreamPlayerActivity, attempt: Int) =
            checkBlackBars(session, activity, attempt)

        // Shows or removes a control and, separately, enables it. A visible but disabled control
        // stays on screen at 35 % opacity and cannot take focus. A null view is ignored.
        @JvmStatic
        fun setControlState(visible: Boolean, view: View?, enabled: Boolean) {
            if (view == null) {
                return
            }
            view.visibility = if (visible) View.VISIBLE else View.GONE
            view.isFocusable = enabled
            view.isEnabled = enabled
            view.alpha = if (enabled) 1.0f else 0.35f
        }

        // Appends the outcome to the caller's builder, so that builder is changed. The line is
        // logged only when diagnostics are on.
        @JvmStatic
        fun logFocusAttempt(log: StringBuilder, result: String) {
            log.append(" -> ")
            log.append(result)
            val msg = log.toString()
            if (AppEnv.diagEnabled) {
                Log.i("MELSAREN_FOKUS", msg)
            }
        }
    }

    /**
     * The fixed order of these five ids is the left-right order that the D-pad wrap in
     * dispatchKeyEvent follows. The first is the control updateEpisodeButtons enables for
     * episodeIndex > 0, the middle one the button updatePlayPauseIcon draws, and the last the one
     * enabled by hasNextEpisode. Ids missing from the layout are left out.
     */
    fun transportButtons(): ArrayList<View> {
        return listOfNotNull(
            playerView.findViewById<View>(2131427935),
            playerView.findViewById<View>(2131427581),
            playerView.findViewById<View>(2131427933),
            playerView.findViewById<View>(2131427561),
            playerView.findViewById<View>(2131427932)
        ) as ArrayList<View>
    }

    /**
     * Positions of 10 s or less count as no resume. While seekPending is true only resumePosition
     * is set: 8000 becomes 0 and 45000 stays 45000. Afterwards 45000 seeks at once, and 8000
     * leaves the player where it is.
     */
    fun applyStartPosition(exoPlayer: ExoPlayer, position: Long) {
        if (seekPending) {
            resumePosition = if (position <= 10000L) 0L else position
        } else if (position > 10000L) {
            exoPlayer.seekTo(position)
        }
    }

    /**
     * Cancels the countdown before removing the button, so the runnable cannot run against a
     * detached view. With nothing shown it changes nothing.
     */
    fun dismissNextEpisodeButton() {
        val countdown = nextEpisodeCountdown
        if (countdown != null) {
            handler.removeCallbacks(countdown)
        }
        nextEpisodeCountdown = null
        val button = nextEpisodeButton
        if (button != null) {
            (button.parent as? ViewGroup)?.removeView(button)
        }
        nextEpisodeButton = null
    }

    /**
     * Does nothing when no menu is open. With restoreFocus, focusSuspended is set first so
     * tryFocusSeekBar will not pull focus to the seek bar; then the controller is shown again and
     * the view that opened the menu gets focus back. restoreFocusView is cleared in both cases.
     */
    fun closeMenu(restoreFocus: Boolean) {
        val overlay = menuOverlay ?: return
        menuOverlay = null
        menuItems = emptyList()
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        if (restoreFocus) {
            focusSuspended = true
            playerView.showController()
            restoreFocusView?.requestFocus()
        }
        restoreFocusView = null
    }

    /**
     * Truncates toward zero: 14 dp at density 2.625 gives 36.75, returned as 36 px.
     */
    fun dp(value: Float): Int {
        return (resources.displayMetrics.density * value).toInt()
    }

    /**
     * Removes the prompt and its timeout but keeps promptAction, so callers that must not run it
     * clear it first, as dispatchKeyEvent and onStop do. A second call changes nothing.
     */
    fun dismissPrompt() {
        val timeout = promptTimeout
        if (timeout != null) {
            handler.removeCallbacks(timeout)
        }
        promptTimeout = null
        val prompt = promptView
        if (prompt != null) {
            (prompt.parent as? ViewGroup)?.removeView(prompt)
        }
        promptView = null
    }

    /** Alle unterstützten Spuren des Typs als (Gruppe, Spurindex). */
    fun tracksOfType(trackType: Int): List<Pair<Tracks.Group, Int>> {
        // No player gives an empty list.
        val exoPlayer = player ?: return emptyList()
        // One pair per supported track: a group with three tracks of which two are supported
        // contributes two pairs sharing that group, and unsupported tracks are dropped.
        return exoPlayer.currentTracks.groups
            .filter { it.mediaTrackGroup.type == trackType }
            .flatMap { group ->
                (0 until group.length)
                    .filter { group.isTrackSupported(it) }
                    .map { Pair(group, it) }
            }
    }

    /**
     * Used for focus logging. Null gives the text null, a view without id gives its class name,
     * and an id with no resource entry gives its number, because getResourceEntryName throws for
     * it.
     */
    fun viewName(view: View?): String {
        return if (view == null) {
            "null"
        } else if (view.id == -1) {
            view.javaClass.simpleName
        } else {
            runCatching { resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        }
    }

    /**
     * True only inside a list with a following entry: index 1 of 3 gives true, index 2 of 3 gives
     * false, and -1 always gives false.
     */
    fun hasNextEpisode(): Boolean {
        val index = episodeIndex
        return index >= 0 && index + 1 < episodeUrls.size
    }

    /**
     * Drops any earlier series, then runs focusRetry once through the view's queue and again at
     * 150, 400 and 800 ms, so focus gets several chances after start or after the window regains
     * focus.
     */
    fun scheduleFocus(reason: String) {
        val msg = "plan anlass=$reason"
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_FOKUS", msg)
        }
        handler.removeCallbacks(focusRetry)
        playerView.post(focusRetry)
        handler.postDelayed(focusRetry, 150L)
        handler.postDelayed(focusRetry, 400L)
        handler.postDelayed(focusRetry, 800L)
    }

    /**
     * Switches playback to an entry of the episode list and ignores out-of-range indexes. It first
     * clears everything tied to the old episode: the next button, the credit samples, the menu and
     * a changed speed, and it bumps sessionId. A user-made switch (autoplay false) saves the old
     * position first. The old resumeKey and the new key go to streamPlayerStartTask on
     * lifecycleScope.
     */
    fun playEpisode(index: Int, autoplay: Boolean) {
        if (index < 0 || index >= episodeUrls.size) {
            return
        }
        dismissNextEpisodeButton()
        lastLumaFrame = null
        hitCount = 0
        missCount = 0
        noTextCount = 0
        nextEpisodeDismissed = false
        creditsDetected = false
        textBits = 0
        closeMenu(false)
        // Makes pending frame checks of the previous episode stale; see checkBlackBars.
        sessionId++
        if (currentSpeed != 1.0f) {
            currentSpeed = 1.0f
            animateVideoScale(1.0f, 1.0f)
        }
        val mode = playbackState
        autoCropActive = mode == 1 || mode == 2
        if (!autoplay) {
            // Runs before episodeIndex changes, while resumeKey and the player still belong to the
            // old episode.
            savePosition()
        }
        val previousKey = resumeKey
        episodeIndex = index
        // Blank keys are treated like missing ones.
        var key = episodeKeys.getOrNull(index)
        if (key == null || key.isBlank()) {
            key = null
        }
        startupHandled = false
        silentRetries = 0
        val url = episodeUrls[index]
        currentUrl = url
        val episodeTitle = episodeTitles.getOrNull(index)?.takeIf { !it.isBlank() }
        if (episodeTitle != null) {
            streamTitle = episodeTitle
            playerView.findViewById<TextView>(2131427938)?.text = episodeTitle
        }
        if (key != null) {
            val episodeKey = if (key.startsWith("ep:")) key else null
            if (episodeKey != null) {
                // ep:123 gives 123. A bare ep: gives a blank id and leaves castEpisodeId
                // unchanged, as does any key without that prefix.
                val episodeId = episodeKey.substringAfter(':', episodeKey).takeIf { !it.isBlank() }
                if (episodeId != null) {
                    castEpisodeId = episodeId
                }
            }
        }
        updateEpisodeButtons()
        lifecycleScope.launch { streamPlayerStartTask(autoplay, previousKey, key, url) }
    }

    /**
     * Wraps the base context with the app language before the framework uses it, so this
     * activity's resources resolve in that language.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocale.applyLanguage(newBase))
    }

    /**
     * Counts as autoplay when the next-episode button is showing or the player has ended; past the
     * last entry playEpisode returns without change.
     */
    fun playNextEpisode() {
        val next = episodeIndex + 1
        val autoplay = nextEpisodeButton != null || player?.playbackState == Player.STATE_ENDED
        playEpisode(next, autoplay)
    }

    /**
     * Returns only the children that are visible and focusable, in their current order, which
     * onCreate rearranges; a missing row gives an empty list.
     */
    fun bottomRowButtons(): List<View> {
        val row = playerView.findViewById<ViewGroup>(2131427936) ?: return emptyList()
        return (0 until row.childCount)
            .map { row.getChildAt(it) }
            .filter { it.isFocusable && it.visibility == View.VISIBLE }
    }

    /**
     * Saves only with the VOD extras feature, a player, a resumeKey, a known duration and the
     * READY state. Position and duration are read before the coroutine starts, so
     * streamPositionSync receives the values of this moment.
     */
    fun savePosition() {
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) {
            return
        }
        val exoPlayer = player ?: return
        val key = resumeKey ?: return
        if (exoPlayer.duration > 0L && exoPlayer.playbackState == Player.STATE_READY) {
            val position = exoPlayer.currentPosition
            val duration = exoPlayer.duration
            lifecycleScope.launch { streamPositionSync(position, duration, key) }
        }
    }

    /**
     * Layers are checked in a fixed order, and the first one that applies decides: equalizer
     * panel, prompt, next-episode button, error screen, selection menu. Only when none of them is
     * open do the D-pad rules run, chosen by which of the top button, seek bar, transport row or
     * bottom row holds focus. With none of them focused, left and right seek.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Equalizer-Overlay offen: nur Zurück schließt es
        if (eqController.panel != null) {
            // Other keys go on to the panel. Back detaches the level listener before the panel is
            // removed, so the processor no longer reports to it.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                val controller = eqController
                controller.processor.levelListener = null
                (controller.panel?.parent as? ViewGroup)?.removeView(controller.panel)
                controller.panel = null
                val overlay = eqOverlayView
                if (overlay != null) {
                    (overlay.parent as? ViewGroup)?.removeView(overlay)
                }
                eqOverlayView = null
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        // A prompt is modal and every key is consumed. Back also finishes the activity. Center or
        // enter runs the action only after the prompt is gone, so the action may open a new one.
        if (promptView != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        promptAction = null
                        dismissPrompt()
                        finish()
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        val action = promptAction
                        promptAction = null
                        dismissPrompt()
                        action?.invoke()
                        return true
                    }
                }
            }
            return true
        }
        // Back closes the button and stops end-credit sampling, and center or enter plays the next
        // episode. Any other key press also closes it unless playback has ended. Once the button
        // is closed the same event goes on below; while it remains it is consumed.
        if (nextEpisodeButton != null) {
            val ended = player?.playbackState == Player.STATE_ENDED
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        nextEpisodeDismissed = true
                        dismissNextEpisodeButton()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        playNextEpisode()
                        return true
                    }
                }
                if (!ended) {
                    nextEpisodeDismissed = true
                    dismissNextEpisodeButton()
                }
            }
            if (nextEpisodeButton != null) {
                return true
            }
        }
        // On the error screen, center or enter removes it and prepares the player again with a
        // fresh retry count; other keys reach the default handling.
        if (vodErrorView != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        finish()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        val errorView = vodErrorView
                        if (errorView != null) {
                            (errorView.parent as? ViewGroup)?.removeView(errorView)
                        }
                        vodErrorView = null
                        errorRetryCount = 0
                        player?.prepare()
                        restartHideTimer()
                        return true
                    }
                }
            }
            return super.dispatchKeyEvent(event)
        }
        if (menuOverlay != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    // Back falls through to the return true below, so it does not reach
                    // onBackPressed.
                    KeyEvent.KEYCODE_BACK -> closeMenu(true)
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        val focused = menuItems.firstOrNull { it.isFocused }
                        if (focused != null) {
                            focused.performClick()
                        } else {
                            menuItems.firstOrNull()?.requestFocus()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val items = menuItems
                        if (!items.isEmpty()) {
                            val current = items.indexOfFirst { it.isFocused }
                            val step = if (event.keyCode != KeyEvent.KEYCODE_DPAD_UP) 1 else -1
                            // Wraps around: with 4 rows, down from index 3 gives (4 + 4) % 4 = 0,
                            // and up from 0 gives (4 - 1) % 4 = 3. With no focused row, focus goes
                            // to row 0.
                            items[if (current >= 0) (items.size + (current + step)) % items.size else 0].requestFocus()
                            return true
                        }
                        return true
                    }
                }
            }
            return true
        }
        // Seeking happens on key down, so the matching key up is consumed when the controller is
        // not fully visible and does not reach the default handling.
        if (event.action == KeyEvent.ACTION_UP) {
            if (!playerView.isControllerFullyVisible && (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                        || event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
                return true
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            if (playerView.isControllerFullyVisible) {
                playerView.showController()
            }
            val transport = transportButtons().filter { it.visibility == View.VISIBLE && it.isFocusable }
            val bottomRow = bottomRowButtons()
            val transportIndex = transport.indexOfFirst { it.isFocused }
            val bottomIndex = bottomRow.indexOfFirst { it.isFocused }
            // Media rewind and fast forward are mapped to left and right, so they seek with the
            // same 10 s / 60 s rule whatever holds focus.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                seekByKey(
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT,
                    event.repeatCount
                )
                if (!playerView.isControllerFullyVisible) {
                    showSeekIndicator()
                }
                return true
            }
            // setTopBarHidden hides this top button, and tryFocusSeekBar treats it specially.
            // While it has focus, up, left and right keep focus there and down goes to the seek
            // bar.
            val topButton = playerView.findViewById<View>(2131427544)
            if (topButton != null && topButton.isFocused) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {}
                    KeyEvent.KEYCODE_DPAD_DOWN -> findSeekBar()?.requestFocus()
                    else -> return super.dispatchKeyEvent(event)
                }
                return true
            }
            // Acts on the first press only but consumes repeats too. With the controller hidden,
            // it opens the controller without the top bar and with automatic focus suspended. When
            // the top bar is already hidden, it closes the controller. Otherwise focus jumps to
            // the first bottom-row button.
            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BUTTON_Y || keyCode == KeyEvent.KEYCODE_PROG_YELLOW) {
                if (event.repeatCount == 0) {
                    if (!controllerVisible) {
                        topBarHidden = true
                        setTopBarHidden(true)
                        focusSuspended = true
                        playerView.showController()
                        playerView.post(StreamPlayerTask(this, 0))
                    } else if (topBarHidden) {
                        playerView.hideController()
                    } else {
                        bottomRow.firstOrNull()?.requestFocus()
                    }
                }
                return true
            }
            val seekBar = findSeekBar()
            if (seekBar != null && seekBar.isFocused) {
                when (keyCode) {
                    // seekBarLeftByUser tells tryFocusSeekBar not to pull focus back from the top
                    // button.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        seekBarLeftByUser = true
                        topButton?.requestFocus()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val playPause = playerView.findViewById<View>(2131427933)
                            ?.takeIf { it.visibility == View.VISIBLE && it.isFocusable }
                        // Prefers the play-pause button; otherwise it takes the middle visible
                        // transport button, index 2 of 5 or of 4, and null when none is visible.
                        val target = playPause ?: transport.getOrNull(transport.size / 2)
                        val focused = target?.requestFocus() ?: false
                        val msg = "seekbar-DOWN ziel=" + target?.let { viewName(it) } + " ok=" + focused
                        if (AppEnv.diagEnabled) {
                            Log.i("MELSAREN_FOKUS", msg)
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        seekByKey(keyCode, event.repeatCount)
                        return true
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
            }
            if (transportIndex >= 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        findSeekBar()?.requestFocus()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        bottomRow.firstOrNull()?.requestFocus()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left and right wrap around: with 5 buttons, left from index 0 gives (5 -
                        // 1) % 5 = 4.
                        transport[(transport.size + (transportIndex - 1)) % transport.size].requestFocus()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        transport[(transportIndex + 1) % transport.size].requestFocus()
                        return true
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
            }
            if (bottomIndex >= 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Up from the bottom row first brings a hidden top bar back and goes to
                        // the seek bar; otherwise it goes to the second visible transport button.
                        if (topBarHidden) {
                            topBarHidden = false
                            setTopBarHidden(false)
                            findSeekBar()?.requestFocus()
                        } else {
                            transport.getOrNull(1)?.requestFocus()
                        }
                        return true
                    }
                    // Down on the bottom row is consumed, so focus cannot leave it.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {}
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        bottomRow[(bottomRow.size + (bottomIndex - 1)) % bottomRow.size].requestFocus()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        bottomRow[(bottomIndex + 1) % bottomRow.size].requestFocus()
                        return true
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
                return true
            }
            // With no control focused, left and right seek directly and show the seek indicator.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                seekByKey(keyCode, event.repeatCount)
                showSeekIndicator()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Each call pushes the idle timeout 18 s forward instead of adding another post.
     */
    fun restartHideTimer() {
        handler.removeCallbacks(idleTimeout)
        handler.postDelayed(idleTimeout, 18000L)
    }

    fun findSeekBar(): View? {
        return playerView.findViewById(2131427578)
    }

    /** Links/Rechts: 10 s, bei gehaltener Taste 60 s. */
    fun seekByKey(keyCode: Int, repeatCount: Int) {
        // Left with repeatCount 0 gives -10000 ms, and right with repeatCount 3 gives +60000 ms.
        seekBy((if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -1L else 1L) * (if (repeatCount > 0) 60000L else 10000L))
    }

    /**
     * Clamps the target at 0 and, when the duration is known, at the duration: at 5000 ms, minus
     * 10000 gives 0, and at 95000 of a 100000 ms item, plus 60000 gives 100000. An unknown
     * duration, which ExoPlayer reports as a negative value, leaves the upper end open.
     */
    fun seekBy(deltaMs: Long) {
        val exoPlayer = player ?: return
        val duration = exoPlayer.duration
        var target = exoPlayer.currentPosition + deltaMs
        if (target < 0L) {
            target = 0L
        }
        exoPlayer.seekTo(if (duration <= 0L || target <= duration) target else duration)
    }

    /**
     * Animates the video frame's scale over 350 ms; if the frame view is missing, nothing happens.
     */
    fun animateVideoScale(scaleX: Float, scaleY: Float) {
        playerView.findViewById<AspectRatioFrameLayout>(2131427553)
            ?.animate()
            ?.scaleX(scaleX)
            ?.scaleY(scaleY)
            ?.setDuration(350L)
            ?.start()
    }

    /**
     * INVISIBLE keeps the views' layout space, so the rest of the controller does not move when
     * the title row is toggled.
     */
    fun setTopBarHidden(hidden: Boolean) {
        val visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        playerView.findViewById<View>(2131427937)?.visibility = visibility
        playerView.findViewById<View>(2131427939)?.visibility = visibility
        playerView.findViewById<View>(2131427938)?.visibility = visibility
        playerView.findViewById<View>(2131427544)?.visibility = visibility
    }

    /**
     * Builds the overlay once and adds it to the window's decor view; later calls only update it.
     * It neither takes clicks nor takes focus. For example, percent 42 shows 42 % and fills 42 of
     * 100 on the bar. A pending hide is cancelled before the overlay becomes visible.
     */
    fun showProgressOverlay(label: String, percent: Int) {
        if (progressOverlay == null) {
            val box = LinearLayout(this)
            box.orientation = LinearLayout.VERTICAL
            box.gravity = Gravity.CENTER
            box.setPadding(dp(24.0f), dp(18.0f), dp(24.0f), dp(18.0f))
            val background = GradientDrawable()
            background.setColor(-435022304)
            background.cornerRadius = dp(14.0f).toFloat()
            box.background = background
            val labelView = TextView(this)
            labelView.setTextColor(-4011306)
            labelView.textSize = 14.0f
            progressTitle = labelView
            val percentView = TextView(this)
            percentView.setTextColor(-14776091)
            percentView.textSize = 28.0f
            percentView.setTypeface(percentView.typeface, Typeface.BOLD)
            progressPercent = percentView
            val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = 100
            bar.progressTintList = ColorStateList.valueOf(-14776091)
            progressBar = bar
            box.addView(labelView)
            val percentParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            percentParams.topMargin = dp(2.0f)
            box.addView(percentView, percentParams)
            val barParams = LinearLayout.LayoutParams(dp(170.0f), dp(6.0f))
            barParams.topMargin = dp(12.0f)
            box.addView(bar, barParams)
            val overlay = FrameLayout(this)
            overlay.isClickable = false
            overlay.isFocusable = false
            overlay.visibility = View.GONE
            overlay.addView(
                box,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
            (window.decorView as? ViewGroup)?.addView(
                overlay,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            progressOverlay = overlay
        }
        progressTitle?.text = label
        progressPercent?.text = "$percent %"
        progressBar?.progress = percent
        handler.removeCallbacks(hideProgressOverlay)
        progressOverlay?.visibility = View.VISIBLE
    }

    /**
     * Needs a duration above 0, which showSeekIndicator ensures, and returns early while the
     * indicator view is not looked up. Progress uses a 0 to 1000 scale, so 30 min of 90 min gives
     * 333. The thumb moves across the player width minus its own width (14 dp if not yet
     * measured): at 1920 px and a 36 px thumb, one third lands at about 628 px. The hide is
     * cancelled here but not rescheduled.
     */
    fun updateSeekIndicator(position: Long, duration: Long) {
        val indicator = seekIndicator ?: return
        indicator.visibility = View.VISIBLE
        handler.removeCallbacks(hideSeekIndicator)
        seekIndicatorBar?.progress = (1000 * position / duration).toInt()
        val thumbWidth = (seekIndicatorThumb?.width?.takeIf { it > 0 } ?: dp(14.0f)).toFloat()
        val thumb = seekIndicatorThumb
        if (thumb != null) {
            val fraction = position.toFloat() / duration
            thumb.translationX = (playerView.width - thumbWidth) * fraction
        }
    }

    /**
     * Does nothing while a menu is open or with no items. The dim full-screen overlay is
     * clickable, so a tap beside the panel reaches its own listener, and the clickable panel keeps
     * taps inside from reaching it. More than 6 rows cap the list at 240 dp and make it scroll.
     * Initial focus goes to the selected row, clamped into range: -1 picks row 0, and 10 with 4
     * rows picks row 3.
     */
    fun showSelectionMenu(title: String, items: ArrayList<String>, selectedIndex: Int, anchor: View?, onSelect: (Int) -> Unit) {
        if (menuOverlay == null && !items.isEmpty()) {
            restoreFocusView = anchor
            val overlay = FrameLayout(this)
            overlay.setBackgroundColor(-1291845632)
            overlay.isClickable = true
            overlay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overlay.setOnClickListener(PlayerControlClickListener(this, 11))
            val panel = LinearLayout(this)
            panel.orientation = LinearLayout.VERTICAL
            panel.setBackgroundColor(-233959146)
            panel.setPadding(dp(16.0f), dp(12.0f), dp(16.0f), dp(14.0f))
            panel.isClickable = true
            val panelParams = FrameLayout.LayoutParams(dp(400.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
            panelParams.gravity = Gravity.CENTER
            panel.layoutParams = panelParams
            val header = TextView(this)
            header.text = title
            header.setTextColor(-1)
            header.textSize = 17.0f
            header.setPadding(0, 0, 0, dp(8.0f))
            panel.addView(header)
            val list = LinearLayout(this)
            list.orientation = LinearLayout.VERTICAL
            val rows = ArrayList<TextView>()
            items.forEachIndexed { index, item ->
                val row = TextView(this)
                row.text = if (index == selectedIndex) "\u2713  $item" else item
                row.textSize = 15.0f
                row.maxLines = 1
                row.ellipsize = TextUtils.TruncateAt.END
                row.setPadding(dp(12.0f), dp(10.0f), dp(12.0f), dp(10.0f))
                row.isFocusable = true
                row.isClickable = true
                row.setTextColor(if (index == selectedIndex) -14776091 else -1249292)
                row.setOnFocusChangeListener(FocusHighlighter(row, index, selectedIndex))
                row.setOnClickListener(StreamPickClickListener(this, onSelect, index))
                rows.add(row)
                list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            val scroll = ScrollView(this)
            scroll.addView(list)
            panel.addView(
                scroll,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (items.size > 6) dp(240.0f) else ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            overlay.addView(panel)
            addContentView(overlay, overlay.layoutParams)
            menuOverlay = overlay
            menuItems = rows
            rows.getOrNull(selectedIndex.coerceIn(0, rows.size - 1))?.requestFocus()
        }
    }

    /**
     * Logs every call but builds the error screen only once and not while finishing. Stopping the
     * player is wrapped in runCatching, so a failure there cannot keep the screen from appearing,
     * and a thrown stream also reports the failure. The menu is closed without restoring focus and
     * the controller is hidden; keys are then handled in dispatchKeyEvent.
     */
    fun showVodError() {
        val msg = "showVodError (vorhanden=" + (vodErrorView != null) + " finishing=" + isFinishing + ")"
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", msg)
        }
        if (vodErrorView == null && !isFinishing) {
            runCatching {
                player?.stop()
            }
            val url = currentUrl
            val creds = credentials
            if (isThrown && url != null) {
                lifecycleScope.launch(block = PlaybackFailureReporter(creds, url))
            }
            val view = TextView(this)
            view.text = getString(2131886760)
            view.setTextColor(-1)
            view.textSize = 18.0f
            view.gravity = Gravity.CENTER
            view.setBackgroundColor(-872415232)
            view.setPadding(dp(40.0f), dp(40.0f), dp(40.0f), dp(40.0f))
            view.isClickable = true
            view.isFocusable = true
            addContentView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            vodErrorView = view
            closeMenu(false)
            playerView.hideController()
        }
    }

    /**
     * Requires the VOD extras feature and shows at most one button. A next key starting with rec:
     * selects the other label. Width is the label width plus 56 dp, at least 200 dp; height is 52
     * dp, placed at the bottom end. The button takes focus, and run() starts the countdown at once
     * with the current elapsed time as its start.
     */
    fun showNextEpisodeButton() {
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) {
            return
        }
        if (nextEpisodeButton == null && !isFinishing) {
            closeMenu(false)
            val nextKey = episodeKeys.getOrNull(episodeIndex + 1)
            val label = getString(if (nextKey != null && nextKey.startsWith("rec:")) 2131886736 else 2131886735)
            val button = ProgressBarView(this, label)
            button.setOnClickListener(PlayerControlClickListener(this, 12))
            val textWidth = (button.textPaint.measureText(button.label) + dp(56.0f)).toInt()
            val minWidth = dp(200.0f)
            val width = if (textWidth < minWidth) minWidth else textWidth
            val height = dp(52.0f)
            val params = FrameLayout.LayoutParams(width, height)
            params.gravity = Gravity.BOTTOM or Gravity.END
            params.rightMargin = dp(48.0f)
            params.bottomMargin = dp(40.0f)
            addContentView(button, params)
            nextEpisodeButton = button
            playerView.hideController()
            button.requestFocus()
            val countdown = ProgressAnimationRunnable(SystemClock.elapsedRealtime(), this, button)
            nextEpisodeCountdown = countdown
            countdown.run()
        }
    }

    /**
     * Closes the menu first, then hides a visible controller. Otherwise leaving needs two presses
     * within 3 s, the first showing a toast: presses at 10 s and 12 s leave, while presses at 10 s
     * and 14 s only show the toast again.
     */
    override fun onBackPressed() {
        if (menuOverlay != null) {
            closeMenu(true)
            return
        }
        if (controllerVisible) {
            playerView.hideController()
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (now - lastBackPressTime > 3000L) {
            lastBackPressTime = now
            Toast.makeText(this, 2131886539, Toast.LENGTH_SHORT).show()
            return
        }
        super.onBackPressed()
    }

    /**
     * Reads the intent, builds the episode list, creates and configures the player and wires every
     * control. Only the media item is set here; preparing is left to prepareAndPlay. Loading and
     * startup continue in the two coroutines launched at the end.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131623973)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val url = intent.getStringExtra("url")
        // Without a url extra there is nothing to play, so the activity closes at once.
        if (url == null) {
            finish()
            return
        }
        currentUrl = url
        val resumeKeyExtra = intent.getStringExtra("resume_key")
        // A blank resume_key is stored as null, which turns savePosition off.
        resumeKey = if (resumeKeyExtra == null || resumeKeyExtra.isBlank()) null else resumeKeyExtra
        val epUrls = intent.getStringArrayListExtra("ep_urls")
        val epKeys = intent.getStringArrayListExtra("ep_keys")
        val epIndex = intent.getIntExtra("ep_index", -1)
        // A full list is taken only when URLs and keys have the same size and the index points
        // into them.
        if (epUrls != null && epKeys != null && epUrls.size == epKeys.size && epIndex >= 0 && epIndex < epUrls.size) {
            episodeUrls = epUrls
            episodeKeys = epKeys
            episodeIndex = epIndex
            episodeTitles = intent.getStringArrayListExtra("ep_titles") ?: emptyList()
        } else {
            // Fallback from neighbor extras: prev, current and next give [prev, url, next] with
            // index 1; only next gives [url, next] with index 0; neither leaves the list empty and
            // the index at -1. Missing keys become empty strings, and no titles are set.
            var nextUrl = intent.getStringExtra("next_url")
            if (nextUrl == null || nextUrl.isBlank()) {
                nextUrl = null
            }
            val nextKey = intent.getStringExtra("next_resume_key") ?: ""
            var prevUrl = intent.getStringExtra("prev_url")
            if (prevUrl == null || prevUrl.isBlank()) {
                prevUrl = null
            }
            val prevKey = intent.getStringExtra("prev_resume_key") ?: ""
            if (nextUrl != null || prevUrl != null) {
                val urls = ArrayList<String>()
                val keys = ArrayList<String>()
                if (prevUrl != null) {
                    urls.add(prevUrl)
                    keys.add(prevKey)
                }
                // The current entry's index equals the number of entries before it: 1 with a
                // previous URL, 0 without.
                episodeIndex = urls.size
                urls.add(url)
                keys.add(resumeKey ?: "")
                if (nextUrl != null) {
                    urls.add(nextUrl)
                    keys.add(nextKey)
                }
                episodeUrls = urls
                episodeKeys = keys
            }
        }
        url.contains("/timeshift/")
        val kind = intent.getStringExtra("cast_kind")
        castKind = if (kind == null || kind.isBlank()) null else kind
        castStreamId = intent.getLongExtra("cast_stream_id", -1L)
        val episodeId = intent.getStringExtra("cast_episode_id")
        castEpisodeId = if (episodeId == null || episodeId.isBlank()) null else episodeId
        var ext = intent.getStringExtra("cast_ext")
        if (ext == null || ext.isBlank()) {
            ext = null
        }
        castExt = ext ?: "mp4"
        streamTitle = intent.getStringExtra("title") ?: ""
        startPosition = intent.getLongExtra("start_position", 0L)
        handoffDelay = intent.getIntExtra("handoff_delay", 0)
        isThrown = intent.getBooleanExtra("is_thrown", false)
        playerView = findViewById(2131427934)

        // Buffers at least 15 s and at most 30 s, starts after 1 s is buffered and resumes after 2
        // s following a rebuffer; the time thresholds take precedence over the size budget.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(15000, 30000, 1000, 2000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val renderersFactory = RendererFactory(this, 1)
        // HTTP waits 15 s to connect and 20 s per read, follows redirects between http and https,
        // keeps POST on 302 and sends Connection: close with every request.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(20000)
            .setAllowCrossProtocolRedirects(true)
            .setKeepPostFor302Redirects(true)
            .setDefaultRequestProperties(mapOf("Connection" to "close"))
        // DefaultDataSource handles non-HTTP URIs such as files or content URIs itself and hands
        // HTTP ones to httpFactory.
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this, httpFactory))
        // Extension renderers are allowed but ordered after the core renderers of the same type.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        // The player's own seek increments are 10 s, the same as the short step of seekByKey.
        val exoPlayer = ExoPlayer.Builder(this, renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L)
            .build()
        player = exoPlayer
        playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        // eqController must exist before the first key event, because dispatchKeyEvent reads its
        // panel.
        eqController = EqualizerPresenter(this, audioEqualizer, Migrations.getContainer(this).accountRepository, lifecycleScope)
        lifecycleScope.launch { updateEqualizer(this@StreamPlayerActivity) }
        exoPlayer.addListener(PlayerEventListener2(this))
        exoPlayer.addAnalyticsListener(PlaybackAnalyticsListener())

        val titleExtra = intent.getStringExtra("title")
        if (titleExtra != null) {
            playerView.findViewById<TextView>(2131427938)?.text = titleExtra
        }
        val castButton = playerView.findViewById<View>(2131427917)
        if (castButton != null) {
            if (castKind != null) {
                // Touch capability is computed once and cached in AppEnv.touchDevice: a
                // touchscreen without the leanback feature. The same check runs again further
                // down.
                val cachedTouch = AppEnv.touchDevice
                val touch: Boolean
                if (cachedTouch != null) {
                    touch = cachedTouch
                } else {
                    val packageManager = applicationContext.packageManager
                    touch = packageManager.hasSystemFeature("android.hardware.touchscreen")
                            && !packageManager.hasSystemFeature("android.software.leanback")
                    AppEnv.touchDevice = touch
                }
                if (touch) {
                    castButton.visibility = View.VISIBLE
                    castButton.setOnClickListener(PlayerControlClickListener(this, 1))
                    // A locked feature only dims its button to 0.45 opacity; the click listener
                    // stays attached.
                    if (!FeatureGate.isAllowed(ProFeature.CAST)) {
                        castButton.alpha = 0.45f
                    }
                } else {
                    castButton.visibility = View.GONE
                }
            } else {
                castButton.visibility = View.GONE
            }
        }
        val audioButton = playerView.findViewById<View>(2131427924)
        audioButton?.setOnClickListener(CellClickListener(this, audioButton, 1))
        val subtitleButton = playerView.findViewById<View>(2131427916)
        subtitleButton?.setOnClickListener(CellClickListener(this, subtitleButton, 0))
        val formatButton = playerView.findViewById<View>(2131427915)
        if (formatButton != null) {
            formatButton.setOnClickListener(PlayerControlClickListener(this, 3))
            if (!FeatureGate.isAllowed(ProFeature.PICTURE_FORMAT)) {
                formatButton.alpha = 0.45f
            }
        }
        val eqButton = playerView.findViewById<View>(2131427918)
        if (eqButton != null) {
            eqButton.setOnClickListener(PlayerControlClickListener(this, 5))
            if (!FeatureGate.isAllowed(ProFeature.EQ_NIGHT)) {
                eqButton.alpha = 0.45f
            }
        }
        playerView.findViewById<View>(2131427921)?.setOnClickListener(PlayerControlClickListener(this, 6))
        playerView.findViewById<View>(2131427935)?.setOnClickListener(PlayerControlClickListener(this, 7))
        playerView.findViewById<View>(2131427932)?.setOnClickListener(PlayerControlClickListener(this, 8))
        updateEpisodeButtons()
        playerView.findViewById<View>(2131427919)?.setOnClickListener(PlayerControlClickListener(this, 9))
        playerView.findViewById<View>(2131427920)?.setOnClickListener(PlayerControlClickListener(this, 10))
        playerView.findViewById<View>(2131427923)?.setOnClickListener(PlayerControlClickListener(this, 2))

        // Reihenfolge der unteren Knopfleiste festlegen (Episoden anders als Filme)
        val key = resumeKey
        val isEpisode = key != null && key.startsWith("ep:")
        val row = playerView.findViewById<LinearLayout>(2131427936)
        if (row != null) {
            val leading = if (isEpisode) {
                listOf(row.findViewById<View>(2131427919), row.findViewById<View>(2131427920), row.findViewById<View>(2131427923))
            } else {
                listOf(row.findViewById<View>(2131427919), row.findViewById<View>(2131427923), row.findViewById<View>(2131427920))
            }
            val trailing = listOf(
                row.findViewById<View>(2131427916),
                row.findViewById<View>(2131427924),
                row.findViewById<View>(2131427915),
                row.findViewById<View>(2131427918),
                row.findViewById<View>(2131427921)
            )
            // Removing and adding each button moves it to the end, so the row ends in leading then
            // trailing order, and any other children stay in front. Episodes swap the second and
            // third leading buttons compared with films.
            for (button in leading + trailing) {
                row.removeView(button)
                row.addView(button)
            }
        }
        val idleTint = ColorStateList.valueOf(-863333472)
        val focusTint = ColorStateList.valueOf(-14776091)
        // Transport buttons start out unfocusable and without a background; each must be an
        // ImageView for its focus tint listener.
        for (button in transportButtons()) {
            button.isFocusable = false
            button.background = null
            (button as? ImageButton)?.imageTintList = idleTint
            button.setOnFocusChangeListener(FocusTintListener(button as ImageView, focusTint, idleTint, 5))
        }
        val bottomRow = playerView.findViewById<ViewGroup>(2131427936)
        if (bottomRow != null) {
            // Turning off clipping on the row and on each button lets content drawn beyond a
            // child's bounds stay visible.
            bottomRow.clipChildren = false
            bottomRow.clipToPadding = false
        }
        for (button in bottomRowButtons()) {
            button.background = null
            // Each bottom-row button must be a ViewGroup whose first child is an ImageView; any
            // other layout fails these casts.
            val group = button as ViewGroup
            group.clipChildren = false
            group.clipToPadding = false
            val icon = group.getChildAt(0) as ImageView
            icon.imageTintList = idleTint
            button.setOnFocusChangeListener(FocusTintListener(icon, focusTint, idleTint, 1))
        }
        val topButton = playerView.findViewById<ImageView>(2131427544)
        if (topButton != null) {
            val topTint = ColorStateList.valueOf(-419430401)
            topButton.setOnFocusChangeListener(FocusHighlighter2(this, topButton, focusTint, topTint))
        }
        playerView.findViewById<ImageButton>(2131427933)?.setOnClickListener(PlayerControlClickListener(this, 0))
        updatePlayPauseIcon()

        val cachedTouch = AppEnv.touchDevice
        val touch: Boolean
        if (cachedTouch != null) {
            touch = cachedTouch
        } else {
            val packageManager = applicationContext.packageManager
            touch = packageManager.hasSystemFeature("android.hardware.touchscreen")
                    && !packageManager.hasSystemFeature("android.software.leanback")
            AppEnv.touchDevice = touch
        }
        // Gesture and seek-indicator views and the touch listener are set up only on touch
        // devices; elsewhere showSeekIndicator looks the indicator up when it is first needed.
        if (touch) {
            gestureLeftPanel = findViewById(2131427879)
            gestureRightPanel = findViewById(2131427881)
            gestureLeftText = findViewById(2131427880)
            gestureRightText = findViewById(2131427882)
            seekIndicator = findViewById(2131427760)
            seekIndicatorBar = findViewById(2131427761)
            seekIndicatorThumb = findViewById(2131427762)
            touchSlop = ViewConfiguration.get(this).scaledTouchSlop
            playerView.setOnTouchListener(PlayerTouchListener(2, this))
        }
        playerView.setControllerVisibilityListener(ControllerVisibilityHandler(14, this))
        // Starts the focus retry series so the seek bar can get focus once the layout exists.
        scheduleFocus("START")
        findViewById<View>(2131427544)?.setOnClickListener(PlayerControlClickListener(this, 4))
        // Both coroutines run in lifecycleScope and end with the activity.
        lifecycleScope.launch { VodStreamLoader(this@StreamPlayerActivity, url)(this) }
        lifecycleScope.launch { streamStartupJob(this@StreamPlayerActivity) }
    }

    /**
     * Removes the prompt and the next button, then every callback and message on the handler, so
     * no timeout runs afterwards. The released player is set to null, so later calls return early.
     */
    public override fun onDestroy() {
        super.onDestroy()
        dismissPrompt()
        dismissNextEpisodeButton()
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
    }

    /**
     * Arms the 2 s start check on every start. When playback had been prepared and the player is
     * idle, as it is after onStop stopped it, streamPlayerResumeTask brings it back.
     */
    public override fun onStart() {
        super.onStart()
        handler.removeCallbacks(startCheck)
        handler.postDelayed(startCheck, 2000L)
        val exoPlayer = player ?: return
        if (prepareRequested && exoPlayer.playbackState == Player.STATE_IDLE) {
            lifecycleScope.launch { streamPlayerResumeTask(exoPlayer) }
        }
    }

    /**
     * An open prompt is dropped without running its action, and prepareRequested is set so onStart
     * can resume. savePosition must run before stop(), because it saves only in the READY state.
     * Pending timers and the next-episode button are cleared before the player stops.
     */
    public override fun onStop() {
        super.onStop()
        if (promptView != null) {
            promptAction = null
            dismissPrompt()
            prepareRequested = true
        }
        closeMenu(false)
        savePosition()
        handler.removeCallbacks(startupTimeout)
        handler.removeCallbacks(idleTimeout)
        handler.removeCallbacks(playbackWatchdog)
        handler.removeCallbacks(startCheck)
        dismissNextEpisodeButton()
        player?.stop()
    }

    /**
     * Regaining window focus starts a new focus retry series.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            scheduleFocus("FENSTER")
        }
    }

    /**
     * Flips subtitlesEnabled, disables or enables all text tracks through the track selection
     * parameters, and shows the new state in a toast.
     */
    fun toggleSubtitles() {
        val exoPlayer = player ?: return
        subtitlesEnabled = !subtitlesEnabled
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesEnabled)
            .build()
        Toast.makeText(
            this,
            getString(2131886589) + ": " + getString(if (subtitlesEnabled) 2131886749 else 2131886748),
            Toast.LENGTH_SHORT
        ).show()
    }

    /** Anzeigename einer Spur: Label, sonst Sprache, sonst "<Spur> n". */
    fun trackLabel(format: Format, index: Int): String {
        val label = format.label
        if (label != null && !label.isBlank()) {
            return label
        }
        val language = format.language
        if (language != null) {
            // und, the ISO 639 code for an undetermined language, counts as no language. A code
            // the locale cannot name, which displayLanguage returns unchanged, is shown
            // upper-cased: xx becomes XX. Without a label or language, index 0 gives the track
            // word followed by 1.
            val code = if (!language.isBlank() && !language.equals("und", ignoreCase = true)) language else null
            if (code != null) {
                var name = Locale(code).displayLanguage
                if (name.isBlank() || name.equals(code, ignoreCase = true)) {
                    name = code.uppercase(Locale.ROOT)
                }
                return name
            }
        }
        return getString(2131886765) + " " + (index + 1)
    }

    /**
     * Chooses between two icons by isPlaying; without a player the not-playing icon is shown.
     */
    fun updatePlayPauseIcon() {
        val button = playerView.findViewById<ImageButton>(2131427933) ?: return
        val exoPlayer = player
        button.setImageResource(if (exoPlayer != null && exoPlayer.isPlaying) 2131230915 else 2131230916)
    }

    /**
     * Both episode buttons are hidden without an episode list. In a list of 3 at index 0, the
     * previous button is shown but dimmed and unfocusable, while next is enabled.
     */
    fun updateEpisodeButtons() {
        val visible = !episodeUrls.isEmpty()
        setControlState(visible, playerView.findViewById<View>(2131427935), episodeIndex > 0)
        setControlState(visible, playerView.findViewById<View>(2131427932), hasNextEpisode())
    }

    /** Versucht, der Suchleiste den Fokus zu geben, sofern kein anderes Element ihn bewusst hält. */
    fun tryFocusSeekBar() {
        val log = StringBuilder("versuch fokus=")
        log.append(viewName(currentFocus))
        // An open equalizer or menu keeps its own focus.
        if (eqController.panel != null || menuOverlay != null) {
            logFocusAttempt(log, "overlay")
            return
        }
        if (focusSuspended) {
            logFocusAttempt(log, "aussetzen")
            return
        }
        val seekBar = findSeekBar()
        if (seekBar == null) {
            logFocusAttempt(log, "keineBar")
            return
        }
        // isShown is false while the seek bar or any parent is hidden, so no focus is requested
        // then.
        if (!seekBar.isShown) {
            logFocusAttempt(log, "barUnsichtbar")
            return
        }
        // A seek bar that already has focus ends the retry series.
        if (seekBar.isFocused) {
            handler.removeCallbacks(focusRetry)
            logFocusAttempt(log, "schonFokussiert")
            return
        }
        val focused = currentFocus
        if (focused != null) {
            // Focus is taken over only from the player view, a transport button or the top button,
            // and from the top button only if the user did not move there from the seek bar; focus
            // anywhere else is left alone.
            if (focused !== playerView && !transportButtons().contains(focused)
                && (focused.id != 2131427544 || seekBarLeftByUser)) {
                logFocusAttempt(log, "fremderFokus")
                return
            }
        }
        val granted = seekBar.requestFocus()
        // Retries stop only on success; otherwise the remaining posts from scheduleFocus try
        // again.
        if (granted) {
            handler.removeCallbacks(focusRetry)
        }
        logFocusAttempt(log, "requestFocus=$granted")
    }

    /**
     * Needs a known positive duration. The indicator views are looked up here when onCreate
     * skipped them on a non-touch device, and each call pushes the 900 ms hide forward.
     */
    fun showSeekIndicator() {
        val exoPlayer = player ?: return
        val duration = exoPlayer.duration
        if (duration <= 0L) {
            return
        }
        if (seekIndicator == null) {
            seekIndicator = findViewById(2131427760)
            seekIndicatorBar = findViewById(2131427761)
            seekIndicatorThumb = findViewById(2131427762)
        }
        updateSeekIndicator(exoPlayer.currentPosition, duration)
        handler.removeCallbacks(hideSeekIndicator)
        handler.postDelayed(hideSeekIndicator, 900L)
    }
}
