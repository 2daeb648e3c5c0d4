/*
 * Coroutine block that writes the given list of named FloatArray presets through the presenter's
 * store in one call.
 */
package app.tasks

import kotlinx.coroutines.CoroutineScope

/** Stores the VOD equalizer's user presets (eq_user_presets) after one was saved under a name. */
class PresetSaveJob(
    private val presenter: EqualizerPresenter,
    private val presets: List<Pair<String, FloatArray>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.store.writeEqUserPresets(presets)
    }
}
