package de.melsaren.data.repo

import android.content.Context
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.XtreamCredentialsCompanion
import de.melsaren.data.local.CategoryOrderEntity
import de.melsaren.data.local.ChannelDataAccess
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.EpgNowEntity
import de.melsaren.data.local.EpgProgrammeEntity
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.data.local.FavGroupMemberEntity
import de.melsaren.data.local.FavMemberEntity
import de.melsaren.data.local.LiveCategoryDao
import de.melsaren.data.local.LiveCategoryEntity
import de.melsaren.data.local.MelsaRenDatabase
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.data.local.SeriesCategoryEntity
import de.melsaren.data.local.SeriesFavMemberEntity
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.data.local.VodCategoryEntity
import de.melsaren.data.local.VodFavMemberEntity
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.data.local.WatchStatEntity
import de.melsaren.data.remote.CategoryDto
import de.melsaren.data.remote.M3uChannel
import de.melsaren.data.remote.PendingChannel
import de.melsaren.data.remote.UserInfo
import de.melsaren.data.remote.XmltvParseResult
import de.melsaren.data.remote.XtreamClient
import de.melsaren.data.remote.fetchAuth
import de.melsaren.data.remote.fetchLiveCategories
import de.melsaren.data.remote.fetchLiveStreams
import de.melsaren.data.remote.fetchSeriesCategories
import de.melsaren.data.remote.fetchSeriesList
import de.melsaren.data.remote.fetchText
import de.melsaren.data.remote.fetchVodCategories
import de.melsaren.data.remote.fetchVodStreams
import de.melsaren.data.remote.fetchXmltvStream
import de.melsaren.data.remote.shortEpg
import de.melsaren.data.remote.vodInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias ContentRepository = ChannelRepository
typealias PlaylistRepository = ChannelRepository

/**
 * The one repository over the Xtream client and the Room database: playlists, the live, film and
 * series catalogues (Xtream and M3U), EPG, favourites folders, category order, watch statistics
 * and film enrichment. Where callers use several names for one member, see
 * channelrepository-aliases.md.
 */
class ChannelRepository(private val client: XtreamClient, val db: MelsaRenDatabase) {

    // ---- playlists ----

    /** The playlist with this id, or null. */
    suspend fun getStreamsForCategory(id: Long): PlaylistEntity? = db.playlistDao().getPlaylistById(id)

    suspend fun loadPlaylists(): List<PlaylistEntity> = db.playlistDao().getAllPlaylists()

    /** The enabled playlists. */
    suspend fun loadStatus(): List<PlaylistEntity> = db.playlistDao().getEnabledPlaylists()

    suspend fun markSeen(id: Long, enabled: Boolean) = db.playlistDao().setEnabled(id, enabled)

    /** The playlist of these credentials (same host, port and user), created when missing. */
    suspend fun getOrCreatePlaylist(c: XtreamCredentials): PlaylistEntity =
        loadPlaylists().firstOrNull { it.server == c.host && it.port == c.port && it.username == c.username && it.scheme == c.scheme }
            ?: createPlaylist(c)

    suspend fun createPlaylist(c: XtreamCredentials, name: String? = null): PlaylistEntity {
        val entity = PlaylistEntity(0L, name ?: c.host, c.host, c.username, c.password, c.scheme, c.port, loadPlaylists().size, 0, true)
        return db.playlistDao().getPlaylistById(db.playlistDao().insertPlaylist(entity))!!
    }

    /** The M3U playlist of this URL (scheme "m3u", the URL as server), created when missing. */
    suspend fun getOrCreateM3uPlaylist(url: String, name: String): PlaylistEntity {
        loadPlaylists().firstOrNull { it.scheme == M3U && it.server == url }?.let { return it }
        val entity = PlaylistEntity(0L, name, url, "", "", M3U, 0, loadPlaylists().size, 0, true)
        return db.playlistDao().getPlaylistById(db.playlistDao().insertPlaylist(entity))!!
    }

    suspend fun updatePlaylist(id: Long, name: String, c: XtreamCredentials, streamFormat: Int) {
        val old = getStreamsForCategory(id) ?: return
        db.playlistDao().insertPlaylist(
            PlaylistEntity(id, name.ifBlank { old.name }, c.host, c.username, c.password, c.scheme, c.port, old.sortOrder, streamFormat, old.isEnabled)
        )
    }

    suspend fun renamePlaylist(id: Long, name: String) {
        val old = getStreamsForCategory(id) ?: return
        db.playlistDao().insertPlaylist(
            PlaylistEntity(id, name, old.server, old.username, old.password, old.scheme, old.port, old.sortOrder, old.streamFormat, old.isEnabled)
        )
    }

    /** Deletes the playlist with all its rows. */
    suspend fun deleteSeriesInTransaction(id: Long) = db.withTransaction { PlaylistPurge(this, id) }

    // ---- login and catalogue sync ----

    /** Logs in; fails for refused credentials. */
    suspend fun checkLogin(c: XtreamCredentials): Result<UserInfo> = runCatching {
        val info = client.fetchAuth(c).userInfo
        if (info == null || !info.isActive) throw IllegalStateException("login refused")
        info
    }

    /** Live catalogue of the credentials' playlist. */
    suspend fun fetchDetailsDefault(c: XtreamCredentials): Result<Int> = runCatching { refreshChannels(c, getOrCreatePlaylist(c).id) }

    /** Live categories and channels from the server; channel overrides and favourite flags are kept. */
    suspend fun refreshChannels(c: XtreamCredentials, playlistId: Long): Int = importStep(ImportProgress.STEP_LIVE) { loadLive(c, playlistId, it) }

    private suspend fun loadLive(c: XtreamCredentials, playlistId: Long, progress: (Long, Long) -> Unit): Int {
        val cats = client.fetchLiveCategories(c).toEntities { id, name, i -> LiveCategoryEntity(id, playlistId, name, i) }
        val old = db.channelDao().getForPlaylist(playlistId).associateBy { it.streamId }
        val channels = client.fetchLiveStreams(c, progress).map {
            val o = old[it.streamId]
            ChannelEntity(it.streamId, playlistId, it.name ?: "", it.streamIcon, it.epgChannelId, it.categoryId, it.tvArchive == 1, it.num,
                o?.isFavorite ?: false, o?.favoriteOrder ?: 0, null, o?.iconOverride, o?.epgSrcStreamId, o?.epgSrcEpgId)
        }
        db.withTransaction { replaceLiveCatalog(playlistId, cats, channels) }
        return channels.size
    }

    /** Film catalogue. */
    suspend fun refreshVodCatalogue(c: XtreamCredentials, playlistId: Long, lowRam: Boolean = false): Int = importStep(ImportProgress.STEP_VOD) { loadVod(c, playlistId, it) }

    private suspend fun loadVod(c: XtreamCredentials, playlistId: Long, progress: (Long, Long) -> Unit): Int {
        val cats = client.fetchVodCategories(c).toEntities { id, name, i -> VodCategoryEntity(id, playlistId, name, i) }
        val streams = client.fetchVodStreams(c, progress).map {
            VodStreamEntity(it.streamId, playlistId, it.name ?: "", it.streamIcon, it.rating, it.categoryId, it.containerExtension, it.num,
                null, null, false, it.added, null)
        }
        db.withTransaction { replaceVodCatalog(playlistId, cats, streams) }
        return streams.size
    }

    /** Series catalogue. */
    suspend fun refreshSeriesCatalogue(c: XtreamCredentials, playlistId: Long, lowRam: Boolean = false): Int = importStep(ImportProgress.STEP_SERIES) { loadSeries(c, playlistId, it) }

    private suspend fun loadSeries(c: XtreamCredentials, playlistId: Long, progress: (Long, Long) -> Unit): Int {
        val cats = client.fetchSeriesCategories(c).toEntities { id, name, i -> SeriesCategoryEntity(id, playlistId, name, i) }
        val items = client.fetchSeriesList(c, progress).map {
            SeriesItemEntity(it.seriesId, playlistId, it.name ?: "", it.cover, it.genre, it.releaseDate, it.rating, it.categoryId, it.num,
                it.added, it.cast, it.backdropPath?.firstOrNull())
        }
        db.withTransaction { replaceSeriesCatalog(playlistId, cats, items) }
        return items.size
    }

    /**
     * One import step under the source name the sidebar's sync popover watches (ImportProgress:
     * its start, its download progress through the step's StepProgressFunction, its end).
     */
    private inline fun <T> importStep(step: String, block: ((Long, Long) -> Unit) -> T): T {
        @Suppress("UNCHECKED_CAST")
        val progress = ImportProgress.beginStep(step, null) as (Long, Long) -> Unit
        val result = runCatching { block(progress) }
        ImportProgress.reportStep(step, result.isSuccess)
        return result.getOrThrow()
    }

    /** Live, film and series catalogue of the credentials' playlist; the channel count. */
    suspend fun syncPlaylist(c: XtreamCredentials): Int {
        val id = getOrCreatePlaylist(c).id
        val n = refreshChannels(c, id)
        runCatching { refreshVodCatalogue(c, id) }
        runCatching { refreshSeriesCatalogue(c, id) }
        return n
    }

    /** Full sync of a stored playlist (M3U: downloaded anew); the channel count. */
    suspend fun importPlaylist(playlist: PlaylistEntity): Int =
        if (playlist.scheme == M3U) importPlaylist(playlist.server, playlist.name, null).getOrThrow()
        else syncPlaylist(XtreamCredentialsCompanion.fromEntity(playlist))

    /** Imports an M3U list from a URL into its playlist, reported as the live step; the channel count. */
    suspend fun importPlaylist(url: String, name: String, progress: ((Long, Long) -> Unit)?): Result<Int> =
        runCatching { importStep(ImportProgress.STEP_LIVE) { loadM3u(url, name, progress ?: it) } }

    private suspend fun loadM3u(url: String, name: String, progress: (Long, Long) -> Unit): Int {
        val channels = parseM3u(client.fetchText(url, progress))
        if (channels.isEmpty()) throw IllegalStateException("no channels")
        val pid = getOrCreateM3uPlaylist(url, name).id
        val groups = channels.map { it.group }.distinct()
        val cats = groups.mapIndexed { i, g -> LiveCategoryEntity(g, pid, g, i) }
        val rows = channels.mapIndexed { i, ch ->
            ChannelEntity((i + 1).toLong(), pid, ch.name, ch.logo, ch.tvgId, ch.group, false, i + 1, false, 0, ch.url, null, null, null)
        }
        db.withTransaction { replaceLiveCatalog(pid, cats, rows) }
        return rows.size
    }

    /** Film, series and EPG load in the background after a login. */
    fun launchWatchRecord(scope: CoroutineScope, c: XtreamCredentials, playlistId: Long): Job = scope.launch {
        runCatching { refreshVodCatalogue(c, playlistId) }
        runCatching { refreshSeriesCatalogue(c, playlistId) }
        runCatching { fetchEpg(c, playlistId) }
    }

    fun startThrottledUpdate(scope: CoroutineScope, c: XtreamCredentials, playlistId: Long, throttleMs: Long): Job =
        scope.launch { runCatching { ThrottledPlaylistUpdate(this@ChannelRepository, c, playlistId, throttleMs) } }

    /** Fills genre, release date and cast of films not enriched yet from get_vod_info; the count. */
    suspend fun enrichVodStreams(c: XtreamCredentials, playlistId: Long, throttleMs: Long): Int {
        var n = 0
        for (s in db.vodDao().getUnenrichedStreams(playlistId, 50)) {
            val info = runCatching { client.vodInfo(c, s.streamId).info }.getOrNull()
            db.vodDao().setEnrichment(s.streamId, playlistId, info?.genre, info?.releasedate, info?.cast)
            n++
            if (throttleMs > 0) delay(throttleMs)
        }
        return n
    }

    /** Loads the series catalogue again when no series has a backdrop. */
    suspend fun retryBackdropFetch(config: XtreamCredentials, playlistId: Long): Int =
        if (db.seriesDao().countItemsWithBackdrop(playlistId) == 0) refreshSeriesCatalogue(config, playlistId) else 0

    // ---- EPG ----

    suspend fun countEpgEntries(): Int = db.epgDao().countProgrammes()

    /** End of the stored EPG (epoch seconds), or null. */
    suspend fun mobileLimitSeconds(): Long? = db.epgDao().getLastStop()

    /** XMLTV import for the playlist's channels (replaces the stored EPG); the programme count. */
    suspend fun fetchEpg(c: XtreamCredentials, playlistId: Long): Int = importStep(ImportProgress.STEP_EPG) { loadXmltv(c, playlistId, it) }

    private suspend fun loadXmltv(c: XtreamCredentials, playlistId: Long, progress: (Long, Long) -> Unit): Int {
        val byEpgId = db.channelDao().getForPlaylist(playlistId)
            .filter { !(it.epgSrcEpgId ?: it.epgChannelId).isNullOrBlank() }
            .groupBy { (it.epgSrcEpgId ?: it.epgChannelId)!! }
        val result = withContext(Dispatchers.IO) { client.fetchXmltvStream(c, progress, XmltvParseFunction(byEpgId)) } as XmltvParseResult
        val nowSec = System.currentTimeMillis() / 1000
        val programmes = ArrayList<EpgProgrammeEntity>()
        val now = ArrayList<EpgNowEntity>()
        for ((epgId, list) in result.programmes) {
            for (ch in byEpgId[epgId].orEmpty()) {
                list.forEach { programmes.add(EpgProgrammeEntity(0L, ch.streamId, it.startSec, it.stopSec, it.title, it.desc)) }
                list.firstOrNull { it.startSec <= nowSec && nowSec < it.stopSec }?.let {
                    now.add(EpgNowEntity(ch.streamId, it.startSec, it.stopSec, it.title, System.currentTimeMillis()))
                }
            }
        }
        if (result.failed && programmes.isEmpty()) throw IllegalStateException("XMLTV")
        insertEpg(programmes, now)
        return programmes.size
    }

    /** The stored programmes of a channel. */
    suspend fun removeExpired(streamId: Long): List<EpgProgrammeEntity> = db.epgDao().getProgrammesByStream(streamId)

    /** The stored programmes of a channel, else its short EPG from the server. */
    suspend fun getProgrammes(playlist: PlaylistEntity, streamId: Long): List<EpgProgrammeEntity> {
        removeExpired(streamId).takeIf { it.isNotEmpty() }?.let { return it }
        if (playlist.scheme == M3U) return emptyList()
        val listings = client.shortEpg(XtreamCredentialsCompanion.fromEntity(playlist), streamId, 20).epgListings.orEmpty()
        return listings.mapNotNull {
            val start = it.startTimestamp?.toLongOrNull() ?: return@mapNotNull null
            val stop = it.stopTimestamp?.toLongOrNull() ?: return@mapNotNull null
            EpgProgrammeEntity(0L, streamId, start, stop, unBase64(it.title), unBase64(it.description))
        }
    }

    /** The programme running at nowMs on the channel. */
    suspend fun loadCurrentProgramme(streamId: Long, epgChannelId: String?, nowMs: Long): EpgProgrammeEntity? =
        db.epgDao().getCurrentProgramme(streamId, nowMs / 1000)

    /** Programmes still running or ahead whose title matches. */
    suspend fun purgeExpired(query: String): List<EpgProgrammeEntity> =
        db.epgDao().searchProgrammes(System.currentTimeMillis() / 1000, query)

    // ---- channels and categories ----

    suspend fun getChannelsForPlaylist(playlistId: Long): List<ChannelEntity> = db.channelDao().getForPlaylist(playlistId)

    /** Channels of all enabled playlists. */
    suspend fun getEnabledChannels(): List<ChannelEntity> {
        val ids = loadStatus().map { it.id }.toSet()
        return db.channelDao().getAll().filter { it.playlistId in ids }
    }

    /** The channel count of a playlist. */
    suspend fun loadCategory(playlistId: Long): Int = db.channelDao().countForPlaylist(playlistId)

    /** Live categories of a playlist. */
    suspend fun getEpgRange(playlistId: Long): List<LiveCategoryEntity> = db.categoryDao().getCategories(playlistId)

    /** Ids of the favourites folders holding the channel. */
    suspend fun getEpgRange(streamId: Long, playlistId: Long): List<Long> = db.favoriteDao().getFolderIdForStream(streamId, playlistId)

    /** Ids of the folders holding the group. */
    suspend fun getFolderIdsForChannel(playlistId: Long, categoryId: String): List<Long> =
        db.favoriteDao().getGroupFolderId(playlistId, categoryId)

    /** The stored category order (category ids) of a module. */
    suspend fun getCategoryOrders(playlistId: Long, module: String): List<String> =
        db.categoryOrderDao().getOrders(module, playlistId).sortedBy { it.position }.map { it.categoryId }

    /** Sorts items by a stored order; items not in the order follow in their own order. */
    fun <T> orderCategories(items: List<T>, order: List<String>, key: (T) -> String): List<T> {
        val pos = order.withIndex().associate { it.value to it.index }
        return items.withIndex().sortedWith(compareBy({ pos[key(it.value)] ?: Int.MAX_VALUE }, { it.index })).map { it.value }
    }

    suspend fun saveCategoryOrder(module: String, playlistId: Long, categoryIds: List<String>) = db.withTransaction {
        db.categoryOrderDao().replaceOrders(module, playlistId)
        categoryIds.forEachIndexed { i, id -> db.categoryOrderDao().insertOrder(CategoryOrderEntity(module, playlistId, id, i)) }
    }

    /** Takes EPG source and/or logo of channel srcId for channel targetId, both of playlist playlistId. */
    suspend fun updateChannelInfo(targetId: Long, srcId: Long, epg: Boolean, logo: Boolean, playlistId: Long) {
        val target = db.channelDao().getForPlaylistByStreamIds(listOf(targetId), playlistId).firstOrNull() ?: return
        val src = db.channelDao().getForPlaylistByStreamIds(listOf(srcId), playlistId).firstOrNull() ?: return
        if (epg) db.channelDao().setEpgOverride(target.playlistId, target.streamId, src.streamId, src.epgChannelId)
        if (logo) db.channelDao().setIconOverride(src.icon, target.playlistId, target.streamId)
    }

    /** Clears EPG source and logo overrides of the channel. */
    suspend fun removeChannel(streamId: Long, playlistId: Long) {
        db.channelDao().setEpgOverride(playlistId, streamId, null, null)
        db.channelDao().setIconOverride(null, playlistId, streamId)
    }

    /** Clears the overrides of the channel with this stream id in playlist playlistId. */
    suspend fun refreshChannelById(streamId: Long, playlistId: Long) = removeChannel(streamId, playlistId)

    suspend fun removeFavGroup(icon: String?, streamId: Long, playlistId: Long) = db.channelDao().setIconOverride(icon, playlistId, streamId)

    suspend fun updateSeriesMetadata(streamId: Long, playlistId: Long, epgSrcStreamId: Long?, epgSrcEpgId: String?) =
        db.channelDao().setEpgOverride(playlistId, streamId, epgSrcStreamId, epgSrcEpgId)

    /** Adds watched time of today to the channel's statistics. */
    suspend fun recordWatchStat(streamId: Long, playlistId: Long, watchedMs: Long) {
        val day = System.currentTimeMillis() / DAY_MS
        val old = db.watchStatDao().get(streamId, playlistId, day)
        db.watchStatDao().insert(WatchStatEntity(streamId, playlistId, day, (old?.watchedMs ?: 0L) + watchedMs, (old?.sessions ?: 0) + 1))
        db.watchStatDao().deleteBefore(day - STAT_DAYS)
    }

    /** (streamId, playlistId) of the most watched channels of the last days. */
    suspend fun getRecommendedVods(): List<Pair<Long, Long>> = withContext(Dispatchers.IO) {
        val query = SimpleSQLiteQuery(
            "SELECT streamId, playlistId FROM watch_stat WHERE day >= ? GROUP BY streamId, playlistId ORDER BY SUM(watchedMs) DESC LIMIT ?",
            arrayOf<Any?>(System.currentTimeMillis() / DAY_MS - STAT_DAYS, 10),
        )
        db.query(query).use { cur -> buildList { while (cur.moveToNext()) add(cur.getLong(0) to cur.getLong(1)) } }
    }

    // ---- favourites ----

    suspend fun getTvCategories(): List<FavFolderEntity> = db.favoriteDao().getFoldersByModule("tv")

    suspend fun favFolders(): List<FavFolderEntity> = db.favoriteDao().getAllFolders()

    /** The folders of one module ("tv", "vod", "series"). */
    suspend fun favFolders(module: String): List<FavFolderEntity> = db.favoriteDao().getFoldersByModule(module)

    suspend fun createFavFolder(name: String, module: String): Long =
        db.favoriteDao().insertFolder(FavFolderEntity(0L, name, db.favoriteDao().getNextFolderPosition(module), module))

    /** Renames a folder (id and position kept). */
    suspend fun createFavFolder(id: Long, name: String, position: Int) {
        val old = favFolders().firstOrNull { it.id == id } ?: return
        db.favoriteDao().updateFolder(FavFolderEntity(id, name, position, old.moduleType))
    }

    /** The first folder of the module, created when there is none. */
    suspend fun ensureFavoritesFolder(module: String): Long =
        db.favoriteDao().getFoldersByModule(module).firstOrNull()?.id ?: createFavFolder(FAVOURITES, module)

    /** Moves the channel in or out of the first tv folder. */
    suspend fun toggleFavourite(channel: ChannelEntity) {
        val folder = ensureFavoritesFolder("tv")
        setFavMember(folder, channel.streamId, channel.playlistId, folder !in getEpgRange(channel.streamId, channel.playlistId))
    }

    suspend fun setFavMember(folderId: Long, streamId: Long, playlistId: Long, add: Boolean) {
        val dao = db.favoriteDao()
        if (add) dao.insertMember(FavMemberEntity(folderId, streamId, playlistId, dao.getNextMemberPosition(folderId)))
        else dao.removeMember(folderId, streamId, playlistId)
    }

    suspend fun addFavGroupMember(folderId: Long, categoryId: String, playlistId: Long, add: Boolean) {
        val dao = db.favoriteDao()
        if (add) dao.insertGroupMember(FavGroupMemberEntity(folderId, categoryId, playlistId, dao.getNextGroupMemberPosition(folderId, playlistId)))
        else dao.removeGroupMember(folderId, categoryId, playlistId)
    }

    suspend fun deleteMember(folderId: Long, streamId: Long, playlistId: Long) = db.favoriteDao().removeVodMember(folderId, streamId, playlistId)

    /** Toggles the film in the first film folder; true when it is a favourite now. */
    suspend fun syncVodEpg(vodId: Long, playlistId: Long): Boolean {
        val dao = db.favoriteDao()
        val folders = dao.getVodFolderId(vodId, playlistId)
        if (folders.isNotEmpty()) {
            folders.forEach { dao.removeVodMember(it, vodId, playlistId) }
            return false
        }
        val folder = ensureFavoritesFolder("vod")
        dao.insertVodMember(VodFavMemberEntity(folder, vodId, playlistId, dao.getNextVodMemberPosition(folder)))
        return true
    }

    /** Toggles the series in the first series folder; true when it is a favourite now. */
    suspend fun enrichSeriesFavorites(seriesId: Long, playlistId: Long): Boolean {
        val dao = db.favoriteDao()
        val folders = dao.getSeriesFolderId(seriesId, playlistId)
        if (folders.isNotEmpty()) {
            folders.forEach { dao.removeSeriesMember(it, seriesId, playlistId) }
            return false
        }
        val folder = ensureFavoritesFolder("series")
        dao.insertSeriesMember(SeriesFavMemberEntity(folder, seriesId, playlistId, dao.getNextSeriesMemberPosition(folder)))
        return true
    }

    /** Deletes a folder with its members. */
    suspend fun deleteSeries(folderId: Long) = db.withTransaction {
        val dao = db.favoriteDao()
        dao.deleteMembersOf(folderId)
        dao.deleteGroupMembersOf(folderId)
        dao.deleteVodMembersOf(folderId)
        dao.deleteSeriesMembersOf(folderId)
        dao.deleteFolder(folderId)
    }

    /** Stores the order of these folder ids as the folders' positions. */
    suspend fun updatePositions(folderIds: List<Long>) =
        folderIds.forEachIndexed { i, id -> db.favoriteDao().setFolderPosition(id, i) }

    /** Stores the list order of (streamId, playlistId) pairs as the members' positions. */
    suspend fun updateRanges(folderId: Long, members: List<Pair<Long, Long>>) =
        members.forEachIndexed { i, (s, p) -> db.favoriteDao().setMemberPosition(folderId, s, p, i) }

    suspend fun favoriteVodIds(playlistId: Long): List<Long> = db.favoriteDao().getVodStreamIdsByPlaylist(playlistId)

    suspend fun favoriteIds(playlistId: Long): List<Long> = db.favoriteDao().getSeriesIdsByPlaylist(playlistId)

    /** Channels of a folder, in member order. */
    suspend fun loadChannelsWithEpg(folderId: Long): List<ChannelEntity> {
        val members = db.favoriteDao().getMembersOfFolder(folderId)
        val found = members.groupBy { it.playlistId }
            .flatMap { (pid, refs) -> db.channelDao().getForPlaylistByStreamIds(refs.map { it.streamId }, pid) }
        return members.mapNotNull { m -> found.firstOrNull { it.streamId == m.streamId && it.playlistId == m.playlistId } }
    }

    suspend fun vodInFolder(folderId: Long): List<VodStreamEntity> =
        db.favoriteDao().getVodMemberRefs(folderId).groupBy { it.playlistId }
            .flatMap { (pid, refs) -> db.vodDao().getStreamsByStreamIdList(refs.map { it.streamId }, pid) }

    suspend fun favFolderItems(folderId: Long): List<SeriesItemEntity> =
        db.favoriteDao().getSeriesMemberRefs(folderId).groupBy { it.playlistId }
            .flatMap { (pid, refs) -> db.seriesDao().getItemsBySeriesIds(refs.map { it.seriesId }, pid) }

    // ---- films and series ----

    suspend fun allVod(playlistId: Long): List<VodStreamEntity> = db.vodDao().getStreamsByPlaylist(playlistId)

    suspend fun vodCategories(playlistId: Long): List<VodCategoryEntity> = db.vodDao().getCategories(playlistId)

    suspend fun vodInCategory(playlistId: Long, categoryId: String): List<VodStreamEntity> =
        db.vodDao().getStreamsByCategory(playlistId, categoryId)

    suspend fun vodByIds(playlistId: Long, ids: List<Long>): List<VodStreamEntity> = db.vodDao().getStreamsByStreamIds(playlistId, ids)

    /** The film count of a playlist. */
    suspend fun loadPlaylistEntries(playlistId: Long): Int = db.vodDao().countStreams(playlistId)

    /** Folders holding the film. */
    suspend fun loadVodStreamsInRange(streamId: Long, playlistId: Long): List<Long> = db.favoriteDao().getVodFolderId(streamId, playlistId)

    /** Folders holding the series. */
    suspend fun loadCountByRange(seriesId: Long, playlistId: Long): List<Long> = db.favoriteDao().getSeriesFolderId(seriesId, playlistId)

    suspend fun loadFavoriteByName(playlistId: Long, query: String): List<VodStreamEntity> = db.vodDao().searchStreams(playlistId, query)

    suspend fun loadPlaylistItem(playlistId: Long, query: String): List<SeriesItemEntity> = db.seriesDao().searchItems(playlistId, query)

    suspend fun categories(playlistId: Long): List<SeriesCategoryEntity> = db.seriesDao().getCategoriesByPlaylist(playlistId)

    suspend fun allItems(playlistId: Long): List<SeriesItemEntity> = db.seriesDao().getItemsByPlaylist(playlistId)

    suspend fun itemsByCategory(playlistId: Long, categoryId: String): List<SeriesItemEntity> =
        db.seriesDao().getItemsByPlaylistAndCategory(playlistId, categoryId)

    suspend fun itemsByIds(playlistId: Long, ids: List<Long>): List<SeriesItemEntity> =
        db.seriesDao().getItemsByPlaylistAndSeriesIds(playlistId, ids)

    /** The series count of a playlist. */
    suspend fun loadSeriesEntry(playlistId: Long): Int = db.seriesDao().countItemsByPlaylist(playlistId)

    /** Series with completed episode downloads. */
    suspend fun recentSeriesIds(playlistId: Long): List<Long> = db.recordingDao().getSeriesIdsWithCompletedEpisodes(playlistId)

    private companion object {
        const val M3U = "m3u"
        const val FAVOURITES = "Favoriten"
        const val DAY_MS = 86_400_000L
        const val STAT_DAYS = 30L
    }

    // Members the k2 partition's callers use
    // PlaylistPresenter holds the entered credentials as nullable; a missing value fails here as the non-null call would.
    @JvmName("checkLoginOrFail") suspend fun checkLogin(c: XtreamCredentials?): Result<UserInfo> = checkLogin(requireNotNull(c))
    @JvmName("updatePlaylistOrFail") suspend fun updatePlaylist(id: Long, name: String, c: XtreamCredentials?, streamFormat: Int) = updatePlaylist(id, name, requireNotNull(c), streamFormat)
    @JvmName("createPlaylistOrFail") suspend fun createPlaylist(c: XtreamCredentials?): PlaylistEntity = createPlaylist(requireNotNull(c), null)
    @JvmName("syncPlaylistOrFail") suspend fun syncPlaylist(c: XtreamCredentials?): Int = syncPlaylist(requireNotNull(c))
    @JvmName("launchWatchRecordOrFail") fun launchWatchRecord(scope: CoroutineScope, c: XtreamCredentials?, playlistId: Long): Job = launchWatchRecord(scope, requireNotNull(c), playlistId)
    /** The live categories of a playlist (LiveCategoryLoadAction). */
    suspend fun loadChannel(playlistId: Long): List<LiveCategoryEntity> = getEpgRange(playlistId)

    // Members the PlayerSyncTask callers use
    /** Downloads the EPG now (fetchEpg) for the playlist of these credentials, found as fetchDetailsDefault finds it. */
    suspend fun touchEntryNow(c: XtreamCredentials): Int = fetchEpg(c, getOrCreatePlaylist(c).id)
}

private fun <T> List<CategoryDto>.toEntities(make: (String, String, Int) -> T): List<T> =
    filter { it.categoryId != null }.mapIndexed { i, it -> make(it.categoryId, it.categoryName ?: "", i) }

private fun unBase64(s: String?): String =
    s?.let { runCatching { String(java.util.Base64.getDecoder().decode(it), Charsets.UTF_8) }.getOrDefault(it) } ?: ""

/** #EXTINF/#EXTGRP lines and the URL after them; group-title or #EXTGRP gives the group. */
private fun parseM3u(text: String): List<M3uChannel> {
    val out = ArrayList<M3uChannel>()
    var pending: PendingChannel? = null
    fun attr(line: String, key: String) = Regex("$key=\"([^\"]*)\"").find(line)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
    for (raw in text.lineSequence()) {
        val line = raw.trim()
        when {
            line.startsWith("#EXTINF") -> pending = PendingChannel(
                line.substringAfterLast(',').trim().ifEmpty { attr(line, "tvg-name") ?: "" },
                attr(line, "tvg-logo"), attr(line, "group-title") ?: "", attr(line, "tvg-id"),
            )
            line.startsWith("#EXTGRP:") -> pending = pending?.let { PendingChannel.withGroup(it, line.removePrefix("#EXTGRP:").trim()) }
            line.isEmpty() || line.startsWith("#") -> Unit
            pending != null -> {
                out.add(M3uChannel(pending.name, line, pending.logo, pending.group, pending.tvgId))
                pending = null
            }
        }
    }
    return out
}

// The repository's private pieces name these DAOs and members so.
internal fun MelsaRenDatabase.vodStreamDao() = vodDao()
internal fun MelsaRenDatabase.liveCategoryDao() = categoryDao()
internal suspend fun LiveCategoryDao.clearPortal(playlistId: Long) = clearForPlaylist(playlistId)
internal suspend fun ChannelDataAccess.clearPlaylist(playlistId: Long) = clearForPlaylist(playlistId)
