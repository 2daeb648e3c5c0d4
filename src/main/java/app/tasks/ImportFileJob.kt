/*
 * Restores a picked backup file inside a coroutine and reports the outcome. Reading the file and
 * importing it are wrapped together, so an exception from either, including an index outside the
 * list, goes to the failure branch. Success leads to the live TV screen, while failure leaves the
 * user on the login screen.
 */
package app.tasks

import android.content.Intent
import android.widget.Toast
import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Restores the backup [files] at [index], picked on the login screen (InputDialogListener kind 3):
 * playlists, favourites and settings. On success the live TV screen opens; on failure a toast
 * tells why. Launched as a coroutine body, so it takes the trailing [completion] of that call
 * form, which it does not use.
 */
class ImportFileJob(
    private val activity: LoginActivity,
    private val files: List<File>,
    private val index: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            Migrations.getContainer(activity).epgRepository.importBackup(files[index].readText(Charsets.UTF_8))
        }
        result.onSuccess {
            Toast.makeText(activity, activity.getString(R.string.backup_imported), Toast.LENGTH_LONG).show()
            activity.startActivity(Intent(activity, PlayerActivity::class.java))
            // Finishing the login screen removes it once the player has been started.
            activity.finish()
        }
        result.onFailure { e ->
            Toast.makeText(activity, activity.getString(R.string.restore_failed, e.message.orEmpty()), Toast.LENGTH_LONG).show()
        }
    }
}
