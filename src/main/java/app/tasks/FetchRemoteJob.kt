/*
 * A suspend function object: callers invoke it from a coroutine, and it hands the backup text
 * unchanged to the favourites import.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.RemoteActivity

/** Imports the favourites backup fetched from the TV into this device's favourites. */
internal class FetchRemoteJob(private val activity: RemoteActivity, private val backup: String) {
    suspend operator fun invoke() {
        Migrations.getContainer(activity).epgRepository.importFavorites(backup)
    }
}
