/*
 * Turns the app's playlists, favorite folders, hidden groups, playback settings and watch history
 * into a BackupData object, serialises it with Gson, and restores such objects from JSON. A
 * "favorites" backup holds only TV favorite folders plus playlist references (id, server,
 * username); importing it merges the folders into the existing ones and maps backup playlist ids
 * onto local playlists found by server and username. A "full" backup also holds playlist
 * credentials, VOD and series favorites, settings and history; restoring it deletes all playlists
 * and favorite folders and rebuilds them in a fixed order. Playlist ids inside a backup are
 * translated to newly assigned database ids by the small IdMapper function classes and remapIds.
 * Wherever a member has no stored playlist id, playlist id 1 is assumed.
 */
package de.melsaren.data

import android.content.Context
import com.google.gson.GsonBuilder
import de.melsaren.R
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.data.local.FavGroupMemberEntity
import de.melsaren.data.local.FavMemberEntity
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.data.local.SeriesFavMemberEntity
import de.melsaren.data.local.MelsaRenDatabase
import de.melsaren.data.local.VodFavMemberEntity
import java.io.File
import java.io.IOException
import de.melsaren.data.backup.BackupData
import de.melsaren.data.backup.FavFolderBackupItem
import de.melsaren.data.backup.HistoryBackupItem
import de.melsaren.data.backup.PlaylistBackupItem
import de.melsaren.data.backup.SeriesFavBackupItem
import de.melsaren.data.backup.SettingsBackupItem
import de.melsaren.data.backup.VodFavBackupItem

class BackupRepository(
    private val context: Context,
    private val db: MelsaRenDatabase,
    private val credentialStore: SettingsRepository,
    private val settingsStore: PlaybackStore
) {
    private val gson = GsonBuilder().create()

    suspend fun buildBackup(favoritesOnly: Boolean): BackupData {
        val favs = db.favoriteDao()
        // Group members are stored per playlist, so folder group ids are gathered for playlist 1
        // and every existing playlist, then de-duplicated.
        val groupPids = (listOf(DEFAULT_PLAYLIST_ID) + db.playlistDao().getAllPlaylists().map { it.id }).distinct()
        // Only TV folders go into favFolders; stream ids and playlist ids are written as two
        // parallel lists of equal length, one entry per folder row.
        val favFolders = favs.getFoldersByModule("tv").map { f ->
            val rows = favs.getFolderRows(f.id)
            FavFolderBackupItem(
                name = f.name,
                position = f.position,
                memberStreamIds = rows.map { it.streamId },
                memberPlaylistIds = rows.map { it.playlistId },
                memberGroupIds = groupPids.flatMap { favs.getGroupMemberIds(f.id, it) }.distinct()
            )
        }
        if (favoritesOnly) {
            return BackupData(
                playlistRefs = db.playlistDao().getAllPlaylists().map {
                    PlaylistRefBackupItem(it.id, it.server, it.username)
                },
                favFolders = favFolders,
                hiddenGroups = settingsStore.readHiddenGroups(),
                kind = "favorites"
            )
        }
        // Full:
        val playlists = db.playlistDao().getAllPlaylists().map {
            PlaylistBackupItem(id = it.id, name = it.name, password = it.password,
                port = it.port, scheme = it.scheme, server = it.server, username = it.username)
        }
        val vodFavs = run {
            // The linked set drops duplicate (stream, playlist) pairs found in several VOD folders
            // while keeping first-seen order, so all VOD favorites collapse into one flat list.
            val refs = linkedSetOf<Pair<Long, Long>>() // streamId, playlistId
            favs.getFoldersByModule("vod").forEach { f ->
                favs.getVodMemberRefs(f.id).forEach { r -> refs += r.streamId to r.playlistId }
            }
            // The two lists are parallel: index i of playlistIds belongs to index i of streamIds.
            VodFavBackupItem(playlistIds = refs.map { it.second }, streamIds = refs.map { it.first })
        }
        val seriesFavs = run {
            val refs = linkedSetOf<Pair<Long, Long>>()
            favs.getFoldersByModule("series").forEach { f ->
                favs.getSeriesMemberRefs(f.id).forEach { r -> refs += r.seriesId to r.playlistId }
            }
            // Same flattening as for VOD, keyed by series id instead of stream id.
            SeriesFavBackupItem(seriesIds = refs.map { it.first }, playlistIds = refs.map { it.second })
        }
        return BackupData(
            playlists = playlists,
            favFolders = favFolders,
            hiddenGroups = settingsStore.readHiddenGroups(),
            vodFavs = vodFavs,
            seriesFavs = seriesFavs,
            settings = SettingsBackupItem(
                bufferSize = settingsStore.readBufferSize(),
                transparency = settingsStore.readTransparency(),
                keepMenuOpen = settingsStore.readKeepMenuOpen(),
                nightMode = settingsStore.readNightMode(),
                parentalPin = settingsStore.readParentalPin()
            ),
            watchHistory = HistoryBackupItem(
                resume = settingsStore.readResumeItems().map { (id, pos, dur) ->
                    ResumeBackupItem(id, pos, dur)
                },
                seriesMarks = settingsStore.readLastSeriesEpisodes().mapKeys { it.key.toString() }
            ),
            kind = "full"
        )
    }

    private data class IdMapper(private val map: Map<Long, Long>) : (Long) -> Long {
        /**
         * Unknown ids pass through unchanged, e.g. with map {1→7}, 1 becomes 7 and 5 stays 5.
         */
        override fun invoke(id: Long): Long = map[id] ?: id
    }

    private data class IdMapperWithFallback(
        private val map: Map<Long, Long>,
        private val fallback: Long
    ) : (Long) -> Long {
        /**
         * Unknown ids all collapse to the fallback, e.g. with map {1→7} and fallback 9, 5 becomes
         * 9.
         */
        override fun invoke(id: Long): Long = map[id] ?: fallback
    }

    data class IdMapperWithDefault(
        private val map: Map<Long, Long>,
        private val default: Long?
    ) : (Long) -> Long {
        /**
         * Tries the map, then the default, then the id itself: with map {1→7}, 5 becomes 9 when
         * default is 9 and stays 5 when default is null.
         */
        override fun invoke(id: Long): Long = map[id] ?: default ?: id
    }

    suspend fun exportToJson(favoritesOnly: Boolean): String =
        gson.toJson(buildBackup(favoritesOnly))

    @Throws(IOException::class)
    suspend fun writeBackupFile(file: File, favoritesOnly: Boolean) {
        // The result of mkdirs is ignored; if the directory still does not exist, writeText throws
        // the IOException.
        file.parentFile?.mkdirs()
        // Any existing file at this path is overwritten.
        file.writeText(exportToJson(favoritesOnly), Charsets.UTF_8)
    }

    suspend fun importFavorites(json: String): BackupData {
        // A null result from Gson is turned into an IllegalStateException carrying the localized
        // invalid-backup message.
        val backup = gson.fromJson(json, BackupData::class.java)
            ?: error(context.getString(R.string.backup_invalid))
        // Rejects full backups with an IllegalArgumentException before anything is written.
        require(backup.kind == "favorites") { "kein Favoriten-Backup" }
        restoreFavorites(backup)
        return backup
    }

    suspend fun resolvePlaylistIds(refs: List<PlaylistRefBackupItem>): Map<Long, Long> {
        if (refs.isEmpty()) return emptyMap()
        val existing = db.playlistDao().getAllPlaylists()
        val playlistMap = mutableMapOf<Long, Long>()
        for (ref in refs) {
            // A local playlist matches when the server matches ignoring case and the username
            // matches exactly; the first such playlist wins.
            val match = existing.find {
                it.server.equals(ref.server, ignoreCase = true) && it.username == ref.username
            }
            // Unmatched references are left out of the map, so IdMapper later keeps their backup
            // id unchanged.
            if (match != null) playlistMap[ref.id] = match.id
        }
        return playlistMap
    }

    /** Replaces existing favorite folders with the given groups. */
    suspend fun saveGroups(groups: List<FavFolderBackupItem>, stampPlaylistId: Long) {
        val favs = db.favoriteDao()
        // Every folder of every module is removed, and its member, group, VOD and series rows are
        // deleted before the folder itself.
        favs.getAllFolders().forEach { old ->
            favs.deleteGroupMembers(old.id)
            favs.deleteMembers(old.id)
            favs.deleteVodMembers(old.id)
            favs.deleteSeriesMembers(old.id)
            favs.deleteFolder(old.id)
        }
        for (group in groups) {
            val folderId = favs.insertFolder(
                FavFolderEntity(name = group.name, position = group.position)
            )
            group.memberStreamIds.forEachIndexed { i, streamId ->
                val pid = group.memberPlaylistIds?.getOrNull(i) ?: DEFAULT_PLAYLIST_ID
                favs.insertMember(
                    FavMemberEntity(
                        folderId = folderId, streamId = streamId,
                        playlistId = pid, position = i
                    )
                )
            }
            // All group members of a group are stamped with the one stampPlaylistId, whatever
            // playlist their categories came from.
            group.memberGroupIds.forEachIndexed { i, categoryId ->
                favs.insertGroupMember(
                    FavGroupMemberEntity(
                        folderId = folderId, categoryId = categoryId,
                        playlistId = stampPlaylistId, position = i
                    )
                )
            }
        }
    }

    suspend fun saveFavoriteGroups(
        playlistId: Long,
        groups: List<FavFolderBackupItem>
    ) {
        val favs = db.favoriteDao()
        val foldersByName = linkedMapOf<String, FavFolderEntity>()
        val allExisting = favs.getAllFolders()
        // Only TV folders are candidates for merging by name; when two share a name, the later one
        // in the list replaces the earlier in the map.
        allExisting.forEach { folder ->
            if (folder.moduleType == "tv") {
                foldersByName[folder.name] = folder
            }
        }

        // New folders go after the highest position among all folders of every module, e.g.
        // positions 0 and 3 give 4; with no folders it starts at 0.
        var nextPosition = (allExisting.maxOfOrNull { it.position } ?: -1) + 1

        for (group in groups) {
            val folderId = foldersByName[group.name]?.id ?: run {
                val position = nextPosition++
                favs.insertFolder(
                    FavFolderEntity(name = group.name, position = position)
                ).also {
                    // Recording the new folder makes a second group with the same name in this
                    // call merge into it instead of creating another folder.
                    foldersByName[group.name] = FavFolderEntity(
                        id = it,
                        name = group.name,
                        position = position
                    )
                }
            }

            val existingRows = favs.getFolderRows(folderId)
            // A channel is identified by its (stream, playlist) pair, so the same stream from
            // another playlist is still added.
            val seenChannels = existingRows.mapTo(linkedSetOf()) { it.streamId to it.playlistId }
            // New members are placed after the rows already in the folder, keeping their positions
            // contiguous.
            var nextMemberPosition = existingRows.size
            group.memberStreamIds.forEachIndexed { i, streamId ->
                val pid = group.memberPlaylistIds?.getOrNull(i) ?: DEFAULT_PLAYLIST_ID
                if (seenChannels.add(streamId to pid)) {
                    favs.insertMember(
                        FavMemberEntity(
                            folderId = folderId,
                            streamId = streamId,
                            playlistId = pid,
                            position = nextMemberPosition++
                        )
                    )
                }
            }

            // Group membership is checked only for the given playlistId, so a category already
            // stored under another playlist is added again.
            val seenGroups = favs.getGroupMemberIds(folderId, playlistId).toMutableSet()
            var nextGroupPosition = seenGroups.size
            group.memberGroupIds.forEach { categoryId ->
                if (seenGroups.add(categoryId)) {
                    favs.insertGroupMember(
                        FavGroupMemberEntity(
                            folderId = folderId,
                            categoryId = categoryId,
                            playlistId = playlistId,
                            position = nextGroupPosition++
                        )
                    )
                }
            }
        }
    }

    suspend fun restoreFavorites(backup: BackupData) {
        // A backup without playlist references gives an empty map, so all ids keep their backup
        // values.
        val playlistMap = resolvePlaylistIds(backup.playlistRefs ?: emptyList())
        val mapper = IdMapper(playlistMap)
        // Groups are stored under the local playlist that backup playlist 1 maps to, or under 1 if
        // it has none.
        val defaultPid = playlistMap[DEFAULT_PLAYLIST_ID] ?: DEFAULT_PLAYLIST_ID
        saveFavoriteGroups(defaultPid, remapIds(backup.favFolders, mapper))
        val existingHidden = settingsStore.readHiddenGroups()
        // Hidden groups from the backup are added to the stored ones instead of replacing them.
        settingsStore.writeHiddenGroups(existingHidden + backup.hiddenGroups)
    }

    suspend fun importBackup(json: String): BackupData {
        val backup = gson.fromJson(json, BackupData::class.java)
            ?: error(context.getString(R.string.backup_invalid))
        // Any kind other than "favorites", including a missing one, is treated as a full backup.
        if (backup.kind == "favorites") {
            restoreFavorites(backup)
        } else {
            restoreFullBackup(backup)
        }
        return backup
    }

    suspend fun restoreFullBackup(backup: BackupData) {
        val dao = db.playlistDao()
        // All playlists are deleted first, so the database ends up with exactly the backup's
        // playlists under new ids.
        dao.getAllPlaylists().forEach { dao.deleteById(it.id) }

        val idMap = LinkedHashMap<Long, Long>()
        val insertedIds = mutableListOf<Long>()
        // Older backups carry no playlist ids; those are matched by their 1-based position.
        val hasRealIds = backup.playlists.any { it.id > 0 }
        backup.playlists.forEachIndexed { index, playlist ->
            val newId = dao.insertPlaylist(
                PlaylistEntity(
                    name = playlist.name,
                    server = playlist.server,
                    username = playlist.username,
                    password = playlist.password,
                    scheme = playlist.scheme,
                    port = playlist.port
                )
            )
            insertedIds += newId
            if (hasRealIds && playlist.id > 0) idMap[playlist.id] = newId
            // Example: two playlists both with id 0 give the map {1→firstNewId, 2→secondNewId}.
            if (!hasRealIds) idMap[(index + 1).toLong()] = newId
        }

        // Channel and category tables are emptied because their rows belonged to the deleted
        // playlists.
        db.channelDao().clearAll()
        db.categoryDao().clearAll()

        // The last inserted playlist serves as the fallback target; it is null only when the
        // backup has no playlists.
        val defaultPid = insertedIds.lastOrNull()
        val groups = if (defaultPid == null) {
            backup.favFolders
        } else {
            // Member playlist ids that are not in idMap are moved to the last inserted playlist.
            remapIds(backup.favFolders, IdMapperWithFallback(idMap, defaultPid))
        }
        // saveGroups wipes all folders of every module, so it must run before saveFavoriteFolders
        // or the VOD and series folders it creates would be deleted.
        saveGroups(groups, idMap[DEFAULT_PLAYLIST_ID] ?: defaultPid ?: DEFAULT_PLAYLIST_ID)

        // With no playlists inserted the default is null, and IdMapperWithDefault leaves VOD and
        // series playlist ids unchanged.
        saveFavoriteFolders(backup.vodFavs, backup.seriesFavs, IdMapperWithDefault(idMap, defaultPid))

        backup.watchHistory?.let { hist ->
            settingsStore.writeResumeBatch(
                hist.resume.orEmpty().map { Triple(it.streamId, it.positionMs, it.durationMs) },
                hist.seriesMarks.orEmpty().mapNotNull { (k, v) -> k.toLongOrNull()?.let { it to v } }.toMap()
            )
        }

        // Unlike restoreFavorites, hidden groups are replaced, not merged.
        settingsStore.writeHiddenGroups(backup.hiddenGroups)
        settingsStore.writeTransparency(backup.settings.transparency)
        settingsStore.writeBufferSize(backup.settings.bufferSize)
        settingsStore.writeKeepMenuOpen(backup.settings.isKeepMenuOpen)
        settingsStore.writeNightMode(backup.settings.isNightMode)
        // A backup without a parental PIN leaves the stored PIN as it is.
        backup.settings.parentalPin?.let { settingsStore.writeParentalPin(it) }

        if (backup.playlists.isNotEmpty()) {
            val first = backup.playlists.first()
            // The first playlist in the backup becomes the active server configuration.
            credentialStore.saveServerConfig(
                XtreamCredentials(
                    first.server, first.username,
                    first.password, first.scheme, first.port
                )
            )
        }
    }

    suspend fun saveFavoriteFolders(
        vodFavs: VodFavBackupItem?,
        seriesFavs: SeriesFavBackupItem?,
        idMapper: IdMapperWithDefault
    ) {
        val favs = db.favoriteDao()
        // A new "Favoriten" folder is created only when there is at least one VOD stream id; an
        // empty or missing list creates nothing.
        if (!vodFavs?.streamIds.isNullOrEmpty()) {
            val position = favs.nextFolderPosition("vod")
            val folderId = favs.insertFolder(
                FavFolderEntity(
                    name = "Favoriten",
                    position = position,
                    moduleType = "vod"
                )
            )
            vodFavs?.streamIds?.forEachIndexed { i, sid ->
                val origPid = vodFavs.playlistIds?.getOrNull(i) ?: DEFAULT_PLAYLIST_ID
                favs.insertVodMember(
                    VodFavMemberEntity(
                        folderId = folderId,
                        streamId = sid,
                        playlistId = idMapper(origPid),
                        position = i
                    )
                )
            }
        }
        // Series favorites get their own "Favoriten" folder under the same rule as VOD.
        if (!seriesFavs?.seriesIds.isNullOrEmpty()) {
            val position = favs.nextFolderPosition("series")
            val folderId = favs.insertFolder(
                FavFolderEntity(
                    name = "Favoriten",
                    position = position,
                    moduleType = "series"
                )
            )
            seriesFavs?.seriesIds?.forEachIndexed { i, sid ->
                val origPid = seriesFavs.playlistIds?.getOrNull(i) ?: DEFAULT_PLAYLIST_ID
                favs.insertSeriesMember(
                    SeriesFavMemberEntity(
                        folderId = folderId,
                        seriesId = sid,
                        playlistId = idMapper(origPid),
                        position = i
                    )
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_PLAYLIST_ID = 1L

        fun remapIds(
            groups: List<FavFolderBackupItem>,
            mapper: (Long) -> Long
        ): ArrayList<FavFolderBackupItem> {
            // The result has one entry per input group, in the same order.
            val out = ArrayList<FavFolderBackupItem>(groups.size)
            for (g in groups) {
                val pids = ArrayList<Long>(g.memberStreamIds.size)
                // The new playlist id list always has exactly one entry per stream id, e.g.
                // streams [10, 11, 12] with ids [3] and map {3→8, 1→5} under IdMapper give [8, 5,
                // 5].
                for (i in g.memberStreamIds.indices) {
                    val orig = g.memberPlaylistIds?.getOrNull(i) ?: DEFAULT_PLAYLIST_ID
                    pids += mapper(orig)
                }
                // Stream ids and group ids are not passed to the mapper; only the member playlist
                // ids are replaced.
                out += g.copyWithPlaylistIds(pids)
            }
            return out
        }
    }
}
