/*
 * The scope argument is ignored. Each invoke builds a new BackupFileTask from the stored panel,
 * flag and name and calls its run in the calling coroutine.
 */
package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [SidebarPanel.exportBackup] launched as a coroutine body: writes the backup [fileName] through
 * [BackupFileTask]. Takes the trailing [completion] of that call form, unused.
 */
class BackupExportTask(
    private val panel: SidebarPanel,
    private val favoritesOnly: Boolean,
    private val fileName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BackupFileTask(panel, favoritesOnly, fileName).run()
    }
}
