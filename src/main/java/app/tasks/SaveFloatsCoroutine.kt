package app.tasks

/** Persists the given values through the owner's store. */
internal class SaveFloatsCoroutine(val owner: EqualizerPresenter, val values: FloatArray) {

    suspend operator fun invoke() {
        // No dispatcher switch here, so the write runs in the caller's context.
        owner.store.writeEqBands(values)
    }
}
