/*
 * Moves and resizes the player view as a ValueAnimator runs. Each update interpolates size and
 * translation linearly between the start and end values.
 */
package app.tasks

import android.animation.ValueAnimator
import de.melsaren.ui.PlayerActivity

class PlayerResizeAnimator(
    private val activity: PlayerActivity,
    private val startX: Float, private val endX: Float,
    private val startY: Float, private val endY: Float,
    private val startW: Int, private val endW: Int,
    private val startH: Int, private val endH: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values. For example, with startW 400, endW 800 and
        // fraction 0.25, the width is 500.
        val fraction = animation.animatedValue as Float
        val view = activity.playerView
        val lp = view.layoutParams
        lp.width = (startW + (endW - startW) * fraction).toInt()
        lp.height = (startH + (endH - startH) * fraction).toInt()
        // Reassigning layoutParams requests a new layout; changing the fields alone would not.
        view.layoutParams = lp
        view.translationX = startX + (endX - startX) * fraction
        view.translationY = startY + (endY - startY) * fraction
    }
}
