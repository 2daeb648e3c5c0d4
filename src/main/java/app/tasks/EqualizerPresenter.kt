/*
 * Holds equalizer state for a host activity. refresh copies the bands, limiter flag, threshold and
 * user presets from the PlaybackStore into fields and the AudioEqualizer. Built-in and user
 * presets form one list, which currentPresetName searches to name the current gains.
 */
package app.tasks

import android.content.Context
import androidx.annotation.StringRes
import audio.AudioEqualizer
import de.melsaren.R
import de.melsaren.data.PlaybackStore
import de.melsaren.ui.HostActivity
import kotlinx.coroutines.CoroutineScope

class EqualizerPresenter(
    @JvmField val activity: HostActivity,
    @JvmField val processor: AudioEqualizer,
    val store: PlaybackStore,
    @JvmField val scope: CoroutineScope,
) {
    /**
     * Five band gains; only refresh replaces them, and every presetGains array also has five.
     */
    var currentGains: FloatArray = FloatArray(5)
    private set
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var items: List<Pair<String, FloatArray>> = emptyList()
    @JvmField
    var listener: EqualizerView? = null

    @JvmField
    val context: Context = activity

    /** The open equalizer view (the same value as listener). */
    var panel: EqualizerView?
        get() = listener
        set(value) {
            listener = value
        }

    fun loadString(@StringRes id: Int): String = activity.getString(id)

    companion object {
        // Indexes 1 to 4 give built-in curves, e.g. 1 returns 7,4,0,0,2; index 0 and any other
        // value return all zeros.
        fun presetGains(i: Int): FloatArray = when (i) {
            1 -> floatArrayOf(7f, 4f, 0f, 0f, 2f)
            2 -> floatArrayOf(-3f, 0f, 3f, 4f, 1f)
            3 -> floatArrayOf(0f, 0f, 0f, 4f, 7f)
            4 -> floatArrayOf(6f, 2f, 0f, 2f, 6f)
            else -> floatArrayOf(0f, 0f, 0f, 0f, 0f)
        }
    }

    fun buildPresets(): List<Pair<String, FloatArray>> {
        val defaults = arrayOf(
            loadString(R.string.equalizer_preset_normal) to presetGains(0),
            loadString(R.string.equalizer_preset_bass) to presetGains(1),
            loadString(R.string.equalizer_preset_voice) to presetGains(2),
            loadString(R.string.equalizer_preset_treble) to presetGains(3),
            loadString(R.string.equalizer_preset_smile) to presetGains(4),
        ).toList()
        // Built-ins come first, so a user preset with the same gains as a built-in is named after
        // the built-in.
        return defaults + items
    }

    fun presetName(): String = currentPresetName()

    fun currentPresetName(): String {
        // Needs an exact float match on every band; all-zero gains match the normal preset, and no
        // match falls back to the custom name.
        return buildPresets().firstOrNull { (_, gains) ->
            gains.contentEquals(currentGains)
        }?.first ?: loadString(R.string.equalizer_preset_custom)
    }

    /** Loads the stored equalizer state and applies it to the processor. */
    suspend fun refresh() {
        currentGains = store.readEqBands()
        enabled = store.readLimiterEnabled()
        processor.targetLevel = store.readLimiterThreshold().toFloat()
        items = store.readEqUserPresets()

        // Gains and the flag reach the processor only after all store reads have finished, while
        // the threshold is applied as soon as it is read.
        processor.setGains(currentGains)
        processor.compressionEnabled = enabled
    }
}
