/*
 * Persists the presenter's current enabled value as the limiter-enabled setting.
 */
package app.tasks

internal class ToggleFlagJob(private val presenter: EqualizerPresenter) {
    suspend fun run() {
        presenter.store.writeLimiterEnabled(presenter.enabled)
    }
}
