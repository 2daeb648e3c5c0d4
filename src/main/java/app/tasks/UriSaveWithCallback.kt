package app.tasks

import android.net.Uri
import app.di.Migrations
import de.melsaren.R

suspend fun PlaylistPresenter.uriSaveWithCallback(uri: Uri, callback: (() -> Unit)?) {
            Migrations.getContainer(activity).accountRepository.writeBackupUri(uri.toString())
            val gridsLabel = activity.getString(R.string.job_export_saved_grids)
            setSortOrder(gridsLabel)
            // Runs after the string is stored and the label set; a null callback is skipped.
            callback?.invoke()
        }
