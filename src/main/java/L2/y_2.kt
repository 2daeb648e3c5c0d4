/*
 * Two-argument callback selected by kind; only kind 2, the live player's band gain change, has an
 * effect.
 */
package L2

import androidx.lifecycle.lifecycleScope
import app.tasks.samplesSubmitJob
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.launch

// Two-argument lambda chosen by `kind`.
class y_2(val kind: Int, val target: Any) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            2 -> {
                // EqualizerView.onGainChanged(band, gain) of the live player: the gain is applied to
                // the equalizer, the view shows the preset the bands now match, and they are saved.
                val activity = target as PlayerActivity
                val band = p1 as Int
                val gain = p2 as Float
                // The shared array is edited in place, so the equalizer and the preset-name lookup
                // below both read the new gain.
                activity.selectedPresetValues[band] = gain
                activity.epgFormatter.setGains(activity.selectedPresetValues)
                activity.bufferManager?.setPresetName(activity.getSelectedPresetName())
                // The coroutine gets a copy, so gain changes made while it runs cannot alter the
                // values being saved.
                val values = activity.selectedPresetValues.copyOf()
                activity.lifecycleScope.launch { activity.samplesSubmitJob(values) }
            }
        }
    }
}
