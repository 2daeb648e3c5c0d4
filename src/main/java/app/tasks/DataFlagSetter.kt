package app.tasks

import de.melsaren.data.PlaybackStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The timeshift switch of the settings picker (SettingsPickerLambda), when the change is allowed:
 * stores [enabled] as the timeshift flag. ResetFlagJob and ContentRefresher store false on the
 * refused paths. Launched as a coroutine body, so it takes the trailing [completion] of that call
 * form, unused.
 */
class DataFlagSetter(
    private val store: PlaybackStore,
    private val enabled: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.writeTimeshiftEnabled(enabled)
    }
}
