package app.tasks

/** Persists the given float value through the presenter's store. */
internal class ThresholdSaveJob(
    private val presenter: EqualizerPresenter,
    private val threshold: Float,
) {
    /**
     * Writes the threshold fixed at construction, not any later value.
     */
    suspend fun run() {
        presenter.store.writeLimiterThreshold(threshold)
    }
}
