/*
 * Only the target file is derived here; the writing is left to the EPG repository. For example,
 * name "tv" gives backups/tv.tvb, "tv.tvb" is kept as it is, and null gives backups/backup.tvb.
 */
package app.files

import android.content.Context
import app.di.Migrations
import java.io.File

/**
 * Writes the full backup to [name] (".tvb" added when missing; "backup" without a name) under the
 * app's external files "backups" folder and returns the file.
 */
suspend fun createExportFile(context: Context, name: String?): File {
    val fileName = (name ?: "backup").let { if (it.endsWith(".tvb")) it else "$it.tvb" }
    val file = File(File(context.getExternalFilesDir(null), "backups"), fileName)
    Migrations.getContainer(context).epgRepository.writeBackupFile(file, false)
    return file
}
