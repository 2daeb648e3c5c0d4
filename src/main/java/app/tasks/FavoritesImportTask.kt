/*
 * Restores a backup file through the EPG repository, then updates the player screen according to
 * the kind of backup returned. A status line is shown first. runCatching turns any read or import
 * failure into a restore_failed message, and both outcomes call onStop2 first.
 */
package app.tasks

import android.content.Intent
import android.widget.Toast
import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.PlayerActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

class FavoritesImportTask(
    private val activity: PlayerActivity,
    private val file: File,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val a = activity
        a.showStatus(a.getString(R.string.restoring) + " \u2026")
        val result = runCatching {
            val container = Migrations.getContainer(activity)
            container.epgRepository.importBackup(file.readText(Charsets.UTF_8))
        }
        result.onSuccess { kind ->
            activity.onStop2()
            // A favorites backup only reloads the channel list. Any other kind starts
            // PlayerActivity with NEW_TASK and CLEAR_TOP flags and finishes this instance.
            if (kind.kind == "favorites") {
                activity.reloadChannels()
                activity.getString(R.string.backup_imported)
            } else {
                Toast.makeText(activity, activity.getString(R.string.backup_imported), Toast.LENGTH_LONG).show()
                activity.startActivity(Intent(activity, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                activity.finish()
            }
        }
        result.exceptionOrNull()?.let { ex ->
            activity.onStop2()
            activity.setSortOrder(activity.getString(R.string.restore_failed, ex.message.orEmpty()))
        }
    }
}
