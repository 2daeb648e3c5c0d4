/*
 * Holds the state and the on-screen indicator for player touch gestures: a centered panel with a
 * title, a percentage and a 0–100 bar, laid over the activity's decor view. The panel is built on
 * the first showOverlay call and reused afterwards. Each call updates the three views, cancels a
 * pending hideRunnable and makes the panel visible. gestureDetector is wired to a
 * PlayerGestureListener built with this instance, which reaches the panel through showStatus.
 * sendKeyEvent injects synthetic key presses into the activity.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.SystemClock
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.dispatch.TaskRunnable

class PlayerGestureOverlay(@JvmField val activity: Activity) {
    /**
     * minTouchPx and maxTouchPx are 48 dp and 64 dp in pixels, e.g. 72 and 96 px at density 1.5.
     */
    val metrics = activity.resources.displayMetrics
    @JvmField
    val minTouchPx = 48.0f * metrics.density
    @JvmField
    val maxTouchPx = 64.0f * metrics.density
    @JvmField
    val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).let { if (it < 1) 1 else it }
    @JvmField
    var overlayLayout: FrameLayout? = null
    var percentText: TextView? = null
    var titleText: TextView? = null
    var progressBar: ProgressBar? = null
    @JvmField
    var dragging = false
    @JvmField
    var scrolling = false
    @JvmField
    var gestureType = 0
    @JvmField
    var dragStart = 0.0f
    @JvmField
    var volumeLevel = 0
    @JvmField
    var brightness = 0.5f
    @JvmField
    var dragValue = 0.0f

    /**
     * Truncates toward zero, e.g. 7 dp at density 1.5 is 10.5 and becomes 10 px.
     */
    fun dpToPx(value: Int): Int = (metrics.density * value).toInt()

    fun showOverlay(title: String, int: Int) {
        // The view tree is built only once. While overlayLayout stays set, later calls skip this
        // block and only update the existing views, so the decor view does not get a second
        // overlay.
        if (overlayLayout == null) {
            val layout = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dpToPx(24), dpToPx(18), dpToPx(24), dpToPx(18))
                background = GradientDrawable().apply { setColor(-435022304); cornerRadius = dpToPx(14).toFloat() }
            }
            titleText = TextView(activity).apply { setTextColor(-4011306); textSize = 14.0f }
            percentText = TextView(activity).apply {
                setTextColor(-14776091)
                textSize = 28.0f
                setTypeface(typeface, Typeface.BOLD)
            }
            progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                progressTintList = ColorStateList.valueOf(-14776091)
            }
            layout.addView(titleText)
            layout.addView(percentText, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPx(2) })
            layout.addView(progressBar, LinearLayout.LayoutParams(dpToPx(170), dpToPx(6)).apply { topMargin = dpToPx(12) })
            // The frame fills the decor view (-1 is MATCH_PARENT) and centers the panel inside it.
            // It starts GONE and is neither clickable nor focusable.
            overlayLayout = FrameLayout(activity).apply {
                isClickable = false
                isFocusable = false
                visibility = View.GONE
                addView(layout, FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                (activity.window.decorView as? ViewGroup)?.addView(this, FrameLayout.LayoutParams(-1, -1))
            }
        }
        titleText?.text = title
        // The text shows the value as given, e.g. 37 becomes "37 %". The bar clamps it to its
        // 0..100 range, so 120 shows "120 %" with a full bar.
        percentText?.text = "$int %"
        progressBar?.progress = int
        // Cancels a hide already scheduled on the decor view, so the panel stays up while new
        // values keep arriving; this method does not schedule a new hide.
        activity.window.decorView.removeCallbacks(hideRunnable)
        overlayLayout?.visibility = View.VISIBLE
    }

    /**
     * Dispatches a press of key code i as a down and an up event, both with the same timestamp.
     * When z is true, a second down event with repeat count 1 and flags 128 is sent in between, so
     * handlers see a repeated press before the release.
     */
    companion object { @JvmStatic fun sendKeyEvent(s: PlayerGestureOverlay, i: Int, z: Boolean) { val uptimeMillis = SystemClock.uptimeMillis(); val event = KeyEvent(uptimeMillis, uptimeMillis, 0, i, 0); val a = s.activity; a.dispatchKeyEvent(event); if (z) { a.dispatchKeyEvent(KeyEvent(uptimeMillis, uptimeMillis, 0, i, 1, 0, -1, 0, 128)) }; a.dispatchKeyEvent(KeyEvent(uptimeMillis, uptimeMillis, 1, i, 0)) } }

    /**
     * Kept as a single instance because removeCallbacks in showOverlay matches by object identity;
     * a freshly created TaskRunnable would not cancel one already posted.
     */
    @JvmField
    val hideRunnable = TaskRunnable(12, this)

    @JvmField
    val gestureDetector = GestureDetector(activity, PlayerGestureListener(this))

    /** [showOverlay] under the name PlayerGestureListener calls. */
    fun showStatus(title: String, int: Int) = showOverlay(title, int)
}
