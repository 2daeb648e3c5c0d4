/*
 * Animator update listener that, for every kind, sets the width of the NavigationBar's bar to the
 * animator's current value and requests a layout.
 */
package app.view

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import app.tasks.NavigationBar

class ViewAnimationListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val recorder = target as NavigationBar
                val view = recorder.bar
                val layoutParams = view.layoutParams
                // The cast needs an Int-valued animator such as ValueAnimator.ofInt.
                layoutParams.width = animation.animatedValue as Int
                view.layoutParams = layoutParams
                view.requestLayout()
            }
        }
    }
}
