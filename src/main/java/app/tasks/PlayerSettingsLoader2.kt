/*
 * Coroutine block that saves the picture format captured from the player.
 */
package app.tasks

import de.melsaren.ui.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The quick menu's picture-format click (PlayerMenuClickListener) as a coroutine body: stores the
 * new picture format through [saveSettingsIndex] (PlayerSettingsSaver.kt). Takes the trailing
 * [completion] of that call form, unused.
 */
class PlayerSettingsLoader2(
    private val activity: PlayerActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * captureMode is read when the job is built, not when it runs. So the saved value is the one
     * current at the click, even if it changes before the coroutine starts.
     */
    private val mode = activity.captureMode

    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveSettingsIndex(mode)
    }
}
