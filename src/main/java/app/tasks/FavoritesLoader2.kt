package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

/** Koroutine: gespeicherte Einträge in pendingRequests übernehmen und bei Bedarf die Kanäle neu laden. */
internal suspend fun loadFavorites(activity: PlayerActivity) {
            activity.pendingRequests.addAll(Migrations.getContainer(activity).accountRepository.readCollapsedPlaylists())
            // Reloads only when something was read; an empty store leaves the channels as they
            // are.
            if (activity.pendingRequests.isNotEmpty()) activity.reloadChannels()
}
