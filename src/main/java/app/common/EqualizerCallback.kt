/*
 * Each level report becomes one posted OverlayOffsetRunnable carrying left, right, target and the
 * compact flag, with 0 as that runnable's own kind.
 */
package app.common

import app.tasks.EqualizerPresenter
import app.tasks.EqualizerView
import app.tasks.OverlayOffsetRunnable
import audio.LevelListener

/**
 * Level meter of the VOD equalizer (kind 18): the processor reports from the audio thread, so the
 * values reach the view through its own message queue.
 */
class EqualizerCallback(
    private val view: EqualizerView,
    private val kind: Int,
    private val presenter: EqualizerPresenter,
) : LevelListener {

    override fun onLevels(left: Float, right: Float, target: Float, compactEnabled: Boolean) {
        view.post(OverlayOffsetRunnable(presenter, left, right, target, compactEnabled, 0))
    }
}
