/*
 * Mutates the presenter's shared gain array in place, then pushes, saves and names it. The order
 * matters because the processor and currentPresetName read that same array.
 */
package app.events

import app.tasks.EqualizerPresenter
import app.tasks.SaveFloatsCoroutine
import kotlinx.coroutines.launch

/**
 * Band gain change of the VOD equalizer (kind 1): the gain goes to the presenter's curve and the
 * processor at once, then the curve is stored and the preset name follows it.
 */
class EqGainAction(private val kind: Int, private val presenter: EqualizerPresenter) : (Int, Float) -> Unit {

    override fun invoke(band: Int, gain: Float) {
        val gains = presenter.currentGains
        gains[band] = gain
        presenter.processor.setGains(gains)
        // A copy is saved, so later changes cannot alter the values queued for the save.
        val values = gains.copyOf()
        presenter.scope.launch { SaveFloatsCoroutine(presenter, values)() }
        presenter.listener?.setPresetName(presenter.currentPresetName())
    }
}
