/*
 * Stores a picked backup URI as a string, passes a fixed string resource to setSortOrder, then
 * runs the optional callback. UriSaveWithCallback wraps that call as a suspend lambda, and its
 * four-argument constructor drops the continuation.
 */
package app.tasks

import android.net.Uri
import app.di.Migrations
import de.melsaren.R

suspend fun PlaylistPresenter.uriSaveWithCallback(uri: Uri, callback: (() -> Unit)?) {
            Migrations.getContainer(activity).accountRepository.writeBackupUri(uri.toString())
            val gridsLabel = activity.getString(R.string.job_export_saved_grids)
            setSortOrder(gridsLabel)
            // The callback runs only after the write and label update; a null callback is skipped.
            callback?.invoke()
        }

/** The form DispatchLambda launches: runs uriSaveWithCallback on the presenter; the continuation is not used. */
internal class UriSaveWithCallback(val presenter: PlaylistPresenter, val uri: Uri, val callback: (() -> Unit)?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(presenter: PlaylistPresenter, uri: Uri, callback: (() -> Unit)?, completion: kotlin.coroutines.Continuation<*>?) : this(presenter, uri, callback)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = presenter.uriSaveWithCallback(uri, callback)
}
