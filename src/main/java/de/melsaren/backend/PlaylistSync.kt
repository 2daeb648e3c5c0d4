/*
 * Turns portal-supplied server logins into locally stored playlists and keeps the active playlist
 * consistent with them. parseEndpoint validates a URL plus credentials into XtreamCredentials and
 * is the gate for both sync paths. syncPlaylistItem maintains one provisioned playlist whose id is
 * stored in the account repository. reconcileManagedPlaylists keeps a persisted map from portal
 * UUIDs to local playlist ids, applies incoming portals, deletes playlists of portals no longer
 * reported and then repairs the active selection. In both paths login checks and detail fetches
 * are best-effort, and server config is written to the stream repository only once the active
 * playlist is settled.
 */
package de.melsaren.backend

import android.content.Context
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.XtreamCredentialsCompanion
import app.di.ServiceLocator
import app.diag.ChronicleLog
import java.net.URI

object PlaylistSync {

    @JvmStatic
    fun parseEndpoint(serverUrl: String, username: String, password: String): XtreamCredentials? {
        // Any parse failure, such as a malformed URL, yields null instead of throwing; the inline
        // returns below leave parseEndpoint directly.
        return runCatching {
            val uri = URI(serverUrl.trim())
            val host = uri.host
                ?: return null
            val protocol = uri.scheme?.lowercase() ?: "http"
            // URI.port is -1 when absent, so an https URL without a port gets 443, and any other
            // or missing scheme gets 80.
            val port = uri.port.takeIf { it > 0 } ?: if (protocol == "https") 443 else 80
            if (username.isBlank() || password.isBlank()) return null
            XtreamCredentials(host, username, password, protocol, port)
        }.getOrNull()
    }

    /**
     * Legt für ein Portal die zugehörige Playlist in der App-Datenbank an bzw. aktualisiert sie.
     */
    suspend fun syncPlaylistItem(
        env: ServiceLocator,
        item: SyncProvisioning
    ): Boolean {
        // Invalid endpoint or blank credentials abort before anything is stored.
        val credentials = parseEndpoint(item.serverUrl, item.username, item.password)
            ?: return false

        val playlistRepo = env.playlistRepository
        val store = env.accountRepository

        // The stored id may point at a playlist that no longer exists; then existing is null and a
        // new playlist is created and its id stored.
        val existing = store.provisionedPlaylistId()
            ?.let { playlistRepo.getStreamsForCategory(it) }

        val playlist = if (existing == null) {
            playlistRepo.createPlaylist(credentials, env.appContext.getString(R.string.sync_provider_label)).also {
                store.setProvisionedPlaylistId(it.id)
            }
        } else {
            playlistRepo.updatePlaylist(existing.id, existing.name, credentials, existing.streamFormat)
            // Re-read after the update so later steps see the stored values; the row is assumed to
            // still exist.
            playlistRepo.getStreamsForCategory(existing.id)!!
        }

        // Login prüfen und Details laden; Fehler brechen den Ablauf nicht ab
        runCatching { playlistRepo.checkLogin(credentials) }
        // Results are discarded here; unlike the reconcile path, login failure does not change the
        // return value.
        runCatching { playlistRepo.fetchDetailsDefault(credentials) }

        // Watch-Tracking für diese Playlist anstoßen
        playlistRepo.launchWatchRecord(env.settingsStore, credentials, playlist.id)

        // Nur aktivieren, wenn sie schon aktiv ist oder die einzige Playlist ist
        val alreadyActive = store.readActivePlaylistId() == playlist.id
        // Example: not active and three playlists exist, so true is returned without switching;
        // with exactly one playlist it becomes active.
        if (!alreadyActive && playlistRepo.loadPlaylists().size != 1) {
            return true
        }

        store.writeActivePlaylistId(playlist.id)
        // Config is built from the stored playlist entity, not from the parsed credentials.
        env.streamRepository.saveServerConfig(XtreamCredentialsCompanion.fromEntity(playlist))

        return true
    }

    /**
     * Gleicht die vom Portal verwalteten Playlists mit der App-Datenbank ab: legt an, aktualisiert,
     * entfernt nicht mehr gemeldete und wählt bei Bedarf eine neue aktive Playlist.
     */
    suspend fun reconcileManagedPlaylists(
        env: ServiceLocator,
        incoming: List<SyncPlaylist>,
        overwriteExisting: Boolean,
        allMyPortalUUIDs: List<String>
    ): ApplyOutcome {
        val playlistRepo = env.playlistRepository
        val store = env.accountRepository
        // Both collections are mutated in place during this run and written back in steps 2 and 3.
        val resumeMap = store.readManagedMap()
        val adoptedIds = store.readAdoptedIds()

        // Nach einer Neuanlage der Datenbank ist die gespeicherte Zuordnung ungültig
        val prefs = env.appContext.getSharedPreferences("melsaren_flags", Context.MODE_PRIVATE)
        // Clearing both here forces the adoption block below to rebuild the mapping; resetting the
        // flag makes this happen once.
        if (prefs.getBoolean("managed_map_stale", false)) {
            resumeMap.clear()
            adoptedIds.clear()
            prefs.edit().putBoolean("managed_map_stale", false).apply()
            ChronicleLog.logUnguarded("PLAYLIST", "Zuordnung nach DB-Neuanlage verworfen")
        }

        val existingPlaylistIDs = playlistRepo.loadPlaylists().map { it.id }.toSet()

        // Ohne Zuordnung die bisher eingerichtete Playlist übernehmen, wenn ihr Login zum ersten Portal passt
        if (resumeMap.isEmpty()) {
            val activeId = store.provisionedPlaylistId()
            val activePlaylist = activeId?.let { playlistRepo.getStreamsForCategory(it) }
            val matchingItem = incoming.firstOrNull()

            // Adoption runs only with an empty map and compares host and username, not password,
            // against the first incoming portal only.
            if (activeId != null && activePlaylist != null && matchingItem != null) {
                val endpoint = parseEndpoint(
                    matchingItem.serverUrl, matchingItem.username, matchingItem.password
                )
                val isHistoric = existingPlaylistIDs.contains(activeId)
                val sameLogin = endpoint != null &&
                    activePlaylist.server == endpoint.host &&
                    activePlaylist.username == endpoint.username
                if (sameLogin) {
                    resumeMap[matchingItem.id] = activeId
                    // Adopted ids are protected in step 2: losing their portal only unmaps them,
                    // never deletes the playlist.
                    if (isHistoric) adoptedIds.add(activeId)
                }
            }
        }

        val outcomes = mutableListOf<PlaylistReport>()
        // Portale ohne lokale Playlist, deren Anlage übersprungen wurde
        val withoutLocalPlaylist = mutableListOf<SyncPlaylist>()
        var firstAppliedId: Long? = null

        // Schritt 1: Portal-Daten anwenden
        for (item in incoming) {
            // Portals with unparseable data are skipped entirely: no report entry, and they stay
            // mapped if previously mapped.
            val credentials = parseEndpoint(item.serverUrl, item.username, item.password) ?: continue
            val existing = resumeMap[item.id]?.let { playlistRepo.getStreamsForCategory(it) }

            // Bei gesetztem Flag werden Portale mit everUsed ohne lokale Playlist nicht angelegt
            if (overwriteExisting && existing == null && item.everUsed) {
                // These are handed back to the caller in ApplyOutcome rather than created.
                withoutLocalPlaylist.add(item)
                continue
            }

            val applied = if (existing != null) {
                // A blank portal name keeps the local name instead of overwriting it.
                val name = item.name.takeIf { it.isNotBlank() } ?: existing.name
                playlistRepo.updatePlaylist(existing.id, name, credentials, existing.streamFormat)
                playlistRepo.getStreamsForCategory(existing.id)!!
            } else {
                val freshName = item.name.takeIf { it.isNotBlank() }
                    ?: env.appContext.getString(R.string.sync_provider_label)
                playlistRepo.createPlaylist(credentials, freshName).also {
                    // New mappings are only in memory until writeManagedMap below.
                    resumeMap[item.id] = it.id
                }
            }

            // An exception from checkLogin counts as failed, same as an unsuccessful result.
            val loginSuccess = runCatching { playlistRepo.checkLogin(credentials).isSuccess }.getOrDefault(false)
            runCatching { playlistRepo.fetchDetailsDefault(credentials) }

            playlistRepo.launchWatchRecord(env.settingsStore, credentials, applied.id)

            outcomes.add(PlaylistReport(playlistUuid = item.id, status = if (loginSuccess) "ok" else "failed"))

            // Remembers the first applied playlist as the preferred fallback in step 4.
            if (firstAppliedId == null) firstAppliedId = applied.id
        }

        var playlistRemoved = false
        var deleteFailed = false
        var activeRemoved = false
        // Captured before deletion so activeRemoved can tell whether the active playlist was
        // deleted.
        val activeIdBefore = store.readActivePlaylistId()

        // Schritt 2: Playlists von Portalen löschen, die nicht mehr gemeldet werden.
        // Übernommene Playlists und mehrfach zugeordnete IDs werden nur aus der Zuordnung entfernt.
        val keptUuids = incoming.map { it.id }.toSet()
        // Only UUIDs the caller lists as its own are considered, so mappings of other portals are
        // untouched.
        for (uuid in allMyPortalUUIDs) {
            if (keptUuids.contains(uuid)) continue
            val localId = resumeMap[uuid] ?: continue
            if (adoptedIds.contains(localId)) {
                resumeMap.remove(uuid)
                continue
            }
            // Another UUID still maps to this playlist, so deleting it would remove a playlist
            // still in use.
            if (resumeMap.any { it.key != uuid && it.value == localId }) {
                resumeMap.remove(uuid)
                continue
            }
            val toDelete = playlistRepo.getStreamsForCategory(localId)
            // The playlist is already gone locally; only the stale mapping is dropped.
            if (toDelete == null) {
                resumeMap.remove(uuid)
                continue
            }
            // On failure the mapping is kept so a later run retries the deletion.
            runCatching { playlistRepo.deleteSeriesInTransaction(localId) }
                .onSuccess {
                    resumeMap.remove(uuid)
                    playlistRemoved = true
                    if (localId == activeIdBefore) activeRemoved = true
                    ChronicleLog.logUnguarded("PLAYLIST", "vom Portal entfernt: ${toDelete.name}")
                }
                .onFailure { deleteFailed = true }
        }
        store.writeManagedMap(resumeMap)

        // Schritt 3: Übernommene IDs auf noch vorhandene Playlists beschränken
        val liveIds = playlistRepo.loadPlaylists().map { it.id }.toSet()
        // Prunes adopted ids whose playlist was deleted or vanished.
        adoptedIds.removeAll { it !in liveIds }
        store.writeAdoptedIds(adoptedIds)

        // Schritt 4: Aktive Playlist nachziehen
        val hadCurrent = store.readActivePlaylistId()
        val afterAll = playlistRepo.loadPlaylists()
        val stillActive = afterAll.any { it.id == hadCurrent }

        when {
            playlistRemoved && afterAll.isEmpty() -> {
                env.streamRepository.clearSettings()
                store.clearCurrentPlaylist()
            }
            // Fallback order: the first applied playlist if enabled, else the first enabled one,
            // else simply the first.
            !stillActive && afterAll.isNotEmpty() -> {
                val fallback = firstAppliedId?.let { id -> afterAll.firstOrNull { it.id == id && it.isEnabled } }
                    ?: afterAll.firstOrNull { it.isEnabled }
                    ?: afterAll.first()
                store.writeActivePlaylistId(fallback.id)
                val credentials = XtreamCredentialsCompanion.fromEntity(fallback)
                // Config is only saved when host and username are present, otherwise the stream
                // repository keeps its previous settings.
                if (credentials.host.isNotBlank() && credentials.username.isNotBlank()) {
                    env.streamRepository.saveServerConfig(credentials)
                }
            }
            // Active playlist survived and at least one portal was applied; its config is re-saved
            // if it is portal-managed or the only playlist, so updated credentials take effect.
            stillActive && firstAppliedId != null
                && (resumeMap.values.contains(hadCurrent) || afterAll.size == 1)
                -> {
                val current = afterAll.firstOrNull { it.id == hadCurrent }
                if (current != null) {
                    val credentials = XtreamCredentialsCompanion.fromEntity(current)
                    if (credentials.host.isNotBlank() && credentials.username.isNotBlank()) {
                        env.streamRepository.saveServerConfig(credentials)
                    }
                }
            }
        }

        // Parsed as activeRemoved || (playlistRemoved && afterAll.isEmpty()).
        if (activeRemoved || playlistRemoved && afterAll.isEmpty()) {
            env.initialized = true
        }

        // The success flag only reflects deletions; login failures appear per portal in outcomes.
        return ApplyOutcome(!deleteFailed, outcomes, withoutLocalPlaylist)
    }
}
