/*
 * Coroutine block that hands a picked file to the settings presenter's import path.
 */
package app.tasks

import android.net.Uri
import de.melsaren.ui.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The player's picked-file callback (DispatchLambda kind 7) launched as a coroutine body: hands the
 * [uri] and [callback] to the settings presenter's importSettings, which does the work. The
 * trailing completion of the call form is unused.
 */
class OpenUriJob(
    private val activity: PlayerActivity,
    private val uri: Uri,
    private val callback: SettingsAction?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs before activity.settings is read on the next line.
        activity.prepareSettings()
        // The settings host must be a PlaylistPresenter, or the cast throws ClassCastException.
        // importSettings only launches a coroutine on the presenter's activity scope, so this body
        // returns before the URI is saved.
        importSettings(activity.settings.host as PlaylistPresenter, uri, callback)
    }
}
