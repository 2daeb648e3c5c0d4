package app.tasks

import app.di.Migrations
import app.files.createExportFile
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

/**
 * Creates a file named after the stored value and passes it, with a message, to the activity.
 */
internal class ExportFileJob(private val activity: PlayerActivity) {
    suspend fun run() {
        val store = Migrations.getContainer(activity).accountRepository
        val backupName = store.readBackupUri()
        // The file is created before show is called, so the activity receives the file object
        // together with its message.
        val file = createExportFile(activity, backupName)
        val shareText = activity.getString(R.string.settings_backup_ready)
        val onSaved = PlayerLambda(activity, 8)
        activity.backHandler.show(shareText, file, onSaved)
    }
}
