/*
 * Writes a backup of the EPG repository's data, either through a folder URI that the account
 * repository has stored or into a file under the app's external files directory, and reports the
 * outcome as a toast. run reads the stored URI first and hands it to perform inside runCatching.
 * Any exception ends up as the failure toast with its message, including the one thrown when the
 * copy returns false. On success the toast shows the bare path name for the URI case and the
 * absolute file path otherwise.
 */
package app.tasks

import android.net.Uri
import app.di.Migrations
import app.storage.StorageUtils
import de.melsaren.R
import java.io.File

class BackupFileTask(
    private val host: SidebarPanel,
    private val restoring: Boolean,
    private val path: String,
) { suspend fun run() { host.host.showMessage(host.getText(R.string.backup_working) + " …"); val storedUri = Migrations.getContainer(host.activity).accountRepository.readBackupUri(); val result = runCatching { perform(storedUri) }; result.onSuccess { filePath -> host.host.clearProgress(); host.host.showToast(host.getFormattedText(R.string.backup_done, filePath)) }; result.onFailure { error -> host.host.clearProgress(); host.host.showToast(host.getFormattedText(R.string.backup_failed, error.message.orEmpty())) } }
    // With a stored folder URI the backup goes through the content resolver, otherwise into the app's external "backups" dir.
    private suspend fun perform(storedUri: String?): String { if (storedUri != null) { val json = Migrations.getContainer(host.activity).epgRepository.exportToJson(restoring); val destination = host.activity.contentResolver; if (!StorageUtils.copyToStorage(destination, Uri.parse(storedUri), path, json)) throw IllegalStateException(host.getText(R.string.backup_write_failed).toString()); return path };
        val dir = host.activity.getExternalFilesDir(null); val target = File(File(dir, "backups"), path); Migrations.getContainer(host.activity).epgRepository.writeBackupFile(target, restoring); return target.absolutePath }
}

// The progress line is a toast (showMessage), which goes away by itself.
private fun PlaylistView.clearProgress() = Unit
/**
 * The text is turned into a plain String before reaching displayOptionsToast, so any spans in the
 * formatted resource text are dropped.
 */
private fun PlaylistView.showToast(text: CharSequence) = displayOptionsToast(text.toString())
