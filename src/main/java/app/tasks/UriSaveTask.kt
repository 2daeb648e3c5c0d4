/*
 * Stores the picked recording tree URI as a string, then passes a fixed string resource to
 * setSortOrder.
 */
package app.tasks

import android.net.Uri
import app.di.Migrations
import de.melsaren.R

suspend fun PlaylistPresenter.uriSaveTask(uri: Uri) {
            Migrations.getContainer(activity).accountRepository.writeRecordingTreeUri(uri.toString())
            val label = activity.getString(R.string.job_seek_success)
            setSortOrder(label)
        }
