/*
 * Fills the right-hand column with a channel's programme list. Entries from
 * playlistRepository.removeExpired are converted to RemoteEpgDto, and fetchRemoteEpg runs on the
 * IO dispatcher only when they yield nothing. An empty final list calls refreshRightColumn
 * instead; otherwise the adapter items are replaced and the column scrolls.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.EpgProgrammeEntity
import de.melsaren.remote.RemoteEpgDto
import de.melsaren.ui.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lädt den Sendungsplan eines Kanals: zuerst aus der lokalen Datenbank,
 * sonst im Hintergrund nachgeladen, und scrollt zur laufenden Sendung.
 */
internal suspend fun loadRemoteEpg(activity: RemoteActivity, channelId: Long) {
        // A thrown exception becomes an empty list, so a repository failure falls through to the
        // remote fetch.
        val cached: List<EpgProgrammeEntity> = runCatching {
            Migrations.getContainer(activity).playlistRepository.removeExpired(channelId)
        }.getOrNull() ?: emptyList()
        val events = cached.takeIf { it.isNotEmpty() }?.map {
            RemoteEpgDto(it.start, it.stop, it.title, it.desc)
        } ?: withContext(Dispatchers.IO) { fetchRemoteEpg(activity, channelId) }?.epg.orEmpty()
        if (events.isEmpty()) {
            activity.refreshRightColumn()
            return
        }
        activity.rightAdapter.items = events.map { DtoEvent(it) }
        activity.rightAdapter.notifyDataSetChanged()
        activity.rightColumn?.let {
            // Zur letzten bereits begonnenen Sendung scrollen.
            val now = System.currentTimeMillis() / 1000
            // Example: starts 100, 200, 300 with now 250 give index 1; if every start is in the
            // future, -1 maps to position 0.
            val idx = events.indexOfLast { it0 -> it0.start <= now }
            it.scrollToPosition(if (idx < 0) 0 else idx)
        }
}
