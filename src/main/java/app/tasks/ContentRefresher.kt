package app.tasks

import de.melsaren.data.PlaybackStore

class ContentRefresher(private val service: PlaybackStore) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SettingsPickerLambda launches with a trailing continuation, which is not used. */
    constructor(service: PlaybackStore, completion: kotlin.coroutines.Continuation<*>?) : this(service)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Only writes false through writeStoredBooleanF; nothing else happens.
        service.writeTimeshiftEnabled(false)
    }
}
