package app.tasks

import de.melsaren.data.PlaybackStore

internal class ResetFlagJob(private val store: PlaybackStore) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SettingsPickerLambda launches with a trailing continuation, which is not used. */
    constructor(store: PlaybackStore, completion: kotlin.coroutines.Continuation<*>?) : this(store)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Always writes false, whatever value was stored before.
     */
    suspend fun run() {
        store.writeTimeshiftEnabled(false)
    }
}
