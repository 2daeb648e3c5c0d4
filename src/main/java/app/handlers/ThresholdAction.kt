/*
 * Reads the level back after setting it and saves that value, so storage holds exactly what the
 * processor accepted. For example, 1.4 is applied and saved as 1.0.
 */
package app.handlers

import app.tasks.EqualizerPresenter
import app.tasks.ThresholdSaveJob
import kotlinx.coroutines.launch

/**
 * Limiter threshold change of the VOD equalizer (kind 3): clamped to 0.05..1.0, applied to the
 * processor and stored.
 */
class ThresholdAction(private val kind: Int, private val presenter: EqualizerPresenter) : (Float) -> Unit {

    override fun invoke(value: Float) {
        presenter.processor.targetLevel = value.coerceIn(0.05f, 1.0f)
        val stored = presenter.processor.targetLevel
        presenter.scope.launch { ThresholdSaveJob(presenter, stored).run() }
    }
}
