package app.view

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import app.tasks.NavigationBar

/**
 * kind decides how target is cast on each frame, so kind and target type must match or the cast
 * fails.
 */
class ViewAnimationListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {

    constructor(target: h1.d_2, view: View) : this(0, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (((target as h1.d_2).n as i.C_2).d.parent as View).invalidate()
            1 -> {
                val bar = target as DefaultTimeBar
                bar.R = animation.animatedValue as Float
                bar.invalidate(bar.m)
            }

            else -> {
                val recorder = target as NavigationBar
                val view = recorder.bar
                val layoutParams = view.layoutParams
                // The animator must produce Int values for this branch; the width change takes
                // effect through reassigning layoutParams and requestLayout.
                layoutParams.width = animation.animatedValue as Int
                view.layoutParams = layoutParams
                view.requestLayout()
            }
        }
    }
}
