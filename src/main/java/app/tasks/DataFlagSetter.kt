package app.tasks

import de.melsaren.data.PlaybackStore

/**
 * Suspends until the boolean is written. Nothing else is changed.
 */
internal suspend fun PlaybackStore.setDataFlag(value: Boolean) {
    writeTimeshiftEnabled(value)
}

// Members the j3 partition's callers use
/**
 * [setDataFlag] launched as a coroutine body (SettingsPickerLambda, the allowed timeshift switch).
 * Takes the trailing completion of that call form, unused.
 */
class DataFlagSetter(
    private val store: PlaybackStore,
    private val value: Boolean,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = store.setDataFlag(value)
}
