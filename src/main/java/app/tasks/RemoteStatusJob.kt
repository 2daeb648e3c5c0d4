package app.tasks

import app.di.Migrations
import de.melsaren.ui.RemoteActivity

/**
 * Fetches the string that the remote connection step works with.
 */
internal class RemoteStatusJob(private val activity: RemoteActivity) {
    /**
     * Always passes true; RemoteConnectionJob calls this on Dispatchers.IO.
     */
    suspend fun run(): String {
        val backup = Migrations.getContainer(activity).epgRepository
        return backup.exportToJson(true)
    }
}
