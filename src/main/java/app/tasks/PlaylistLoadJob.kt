package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.SyncState
import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity

/**
 * Lade komplette Senderliste: Streams, Kanaele und EPG aktualisieren,
 * Sync-Zeitpunkt speichern, Senderliste neu laden und anzeigen.
 * Der Sync-Marker wird in jedem Fall zurueckgesetzt.
 */
suspend fun PlayerActivity.runPlaylistLoadJob(creds: XtreamCredentials) {
    try {
        val store = Migrations.getContainer(this).accountRepository
        val current = store.readActivePlaylistId()
        val repo = Migrations.getContainer(this).playlistRepository

        // Ein Fehler beim Abruf der Streams bricht den Ladevorgang nicht ab
        runCatching { repo.refreshVodCatalogue(creds, current) }
        // Unlike fetchStreams, a failure here ends the job before the sync time is written, and
        // the finally block still clears the in-flight marker.
        repo.refreshChannels(creds, current)
        repo.fetchEpg(creds, current)

        // Recorded only after both channel and EPG refresh returned.
        store.setLastFullSync(System.currentTimeMillis())

        val channels = loadPlaylists()
        allChannels = channels
        reloadChannels()

        clearStreamKey()

        val pendingPlaybackTag = getString(R.string.playback_title)
        setSortOrder(pendingPlaybackTag)
    } finally {
        SyncState.setInFlight(false)
    }
}
