/*
 * Each function here forwards to the Java backup constructor of the same name in de.melsaren.data,
 * mapping its parameters onto that constructor's positional order, which often differs from the
 * Kotlin order. BackupData passes 2 and System.currentTimeMillis() ahead of the content, so the
 * time is taken at each call. Unless they are given, the lists and the set are empty, settings is
 * a default JSettings, and the optional sections are null.
 */
package de.melsaren.data.backup

import de.melsaren.data.HistoryBackupItem as JHistory
import de.melsaren.data.ResumeBackupItem
import de.melsaren.data.SettingsBackupItem as JSettings

/*
 * The backup items are Java classes (their fields are the JSON keys of existing backup files);
 * BackupRepository builds them with named arguments through these functions.
 */

internal fun FavFolderBackupItem(name: String, position: Int, memberStreamIds: List<Long>, memberPlaylistIds: List<Long>, memberGroupIds: List<String>) =
    de.melsaren.data.FavFolderBackupItem(name, position, memberStreamIds, memberPlaylistIds, memberGroupIds)

/**
 * The Java constructor takes (name, server, username, password, scheme, port, id). Callers use
 * named arguments so that these seven values are not mixed up.
 */
internal fun PlaylistBackupItem(id: Long, name: String, password: String, port: Int, scheme: String, server: String, username: String) =
    de.melsaren.data.PlaylistBackupItem(name, server, username, password, scheme, port, id)

/**
 * The parameters are swapped here: the Java class takes the stream ids first, then the playlist
 * ids.
 */
internal fun VodFavBackupItem(playlistIds: List<Long>, streamIds: List<Long>) = de.melsaren.data.VodFavBackupItem(streamIds, playlistIds)

internal fun SeriesFavBackupItem(seriesIds: List<Long>, playlistIds: List<Long>) = de.melsaren.data.SeriesFavBackupItem(seriesIds, playlistIds)

/**
 * bufferSize and transparency swap places on the way to the Java constructor, which takes
 * transparency first.
 */
internal fun SettingsBackupItem(bufferSize: Int, transparency: Int, keepMenuOpen: Boolean, nightMode: Boolean, parentalPin: String?) =
    JSettings(transparency, bufferSize, keepMenuOpen, nightMode, parentalPin)

internal fun HistoryBackupItem(resume: List<ResumeBackupItem>, seriesMarks: Map<String, String>) = JHistory(resume, seriesMarks)

/** Defaults as the Java class's default constructor gives them. */
internal fun BackupData(
    kind: String = de.melsaren.data.BackupData.KIND_FULL,
    playlists: List<de.melsaren.data.PlaylistBackupItem> = emptyList(),
    favFolders: List<de.melsaren.data.FavFolderBackupItem> = emptyList(),
    hiddenGroups: Set<String> = emptySet(),
    settings: JSettings = JSettings(),
    playlistRefs: List<de.melsaren.data.PlaylistRefBackupItem>? = null,
    vodFavs: de.melsaren.data.VodFavBackupItem? = null,
    seriesFavs: de.melsaren.data.SeriesFavBackupItem? = null,
    watchHistory: JHistory? = null,
) = de.melsaren.data.BackupData(2, kind, System.currentTimeMillis(), playlists, favFolders, hiddenGroups, settings, playlistRefs, vodFavs, seriesFavs, watchHistory)
