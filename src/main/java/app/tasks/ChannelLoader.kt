/*
 * Loads the player's channel data on start: it resolves which playlist to use, records it as
 * active, and for non-"m3u" playlists makes sure category data exists before reading channels.
 * When no channels come back, it checks the network, waits for connectivity if needed, shows a
 * refresh dialog and stops. Otherwise it builds the channel and group lists, restores the stored
 * player settings, plays a start channel, posts the follow-up UI actions and ends by calling
 * refreshPlaylist.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.common.searchOrigin
import app.di.Migrations
import app.diag.ChronicleLog
import app.dialogs.showChoiceDialog
import de.melsaren.R
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity

suspend fun PlayerActivity.loadChannels() {
    val repo = Migrations.getContainer(this).playlistRepository
    val serverCfgStart = Migrations.getContainer(this).streamRepository.loadServerConfig()
    val playlistsStart = repo.loadPlaylists()
    val activePlaylistId = Migrations.getContainer(this).accountRepository.readActivePlaylistId()
    // Fallback order when the stored id finds no playlist: server config, then the first stored
    // playlist, else the login screen.
    var pl: PlaylistEntity? = repo.getStreamsForCategory(activePlaylistId)
    if (pl == null) {
        if (serverCfgStart != null) {
            pl = repo.getOrCreatePlaylist(serverCfgStart)
        } else if (playlistsStart.isNotEmpty()) {
            pl = playlistsStart.first()
        } else {
            startActivity(Intent(this@loadChannels, LoginActivity::class.java))
            finish()
            return
        }
    }
    currentPlaylist = serverCfgStart
    val catsID = pl.id
    // Stores the resolved id so later loads look up this same playlist.
    Migrations.getContainer(this).accountRepository.writeActivePlaylistId(catsID)
    playlistTitle = pl.name
    // Only the value 1 selects "m3u8"; every other value, including 0, gives "ts".
    streamFormat = if (pl.streamFormat == 1) "m3u8" else "ts"
    groupCount = playlistsStart.size
    if (pl.scheme != "m3u") {
        val categoryCount = repo.loadCategory(catsID)
        // Details are fetched only when no categories exist yet. runCatching keeps a failed fetch
        // from aborting the load, which then reaches the empty-channel branch.
        if (categoryCount == 0) {
            runCatching {
                repo.fetchDetailsDefault(XtreamCredentials.fromEntity(pl))
            }
        }
        repo.launchWatchRecord(Migrations.getContainer(this).settingsStore, XtreamCredentials.fromEntity(pl), catsID)
    }
    loadPlaylistMaps()
    val channels = repo.getChannelsForPlaylist(catsID)
    if (channels.isEmpty()) {
        // No channels: tell a provider outage apart from a missing network and wait for connectivity
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Removes any callback left by an earlier call before a new one is registered, so repeated
        // empty loads leave at most one registered.
        networkCallback?.let { runCatching { cm.unregisterNetworkCallback(it) } }
        networkCallback = null
        // True only when an active network exists and reports the internet capability; any
        // exception counts as no network.
        val hasNet = runCatching {
            val n = cm.activeNetwork
            val c = if (n != null) cm.getNetworkCapabilities(n) else null
            n != null && c != null && c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrDefault(false)
        if (!hasNet) {
            val cb = NetworkCallbackHandler(this@loadChannels, cm)
            networkCallback = cb
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            runCatching { cm.registerNetworkCallback(request, cb) }
        }
        ChronicleLog.logGuarded("NETZ", if (hasNet) "Keine Sender trotz Internetverbindung — Anbieter nicht erreichbar" else "Keine Sender, kein Netz — warte auf Verbindung")
        // Both buttons call refreshPlaylist. The return below skips all player setup for this
        // load.
        showChoiceDialog(this@loadChannels, getString(if (hasNet) R.string.refreshTitle else R.string.hungNoNetTitle),
            getString(if (hasNet) R.string.providerOfflineMsg else R.string.hungNoNetMsg),
            getString(R.string.refreshBtn), getString(R.string.pfWarIgnoriert),
            { refreshPlaylist() }, { refreshPlaylist() })
        return
    }
    allChannels = loadPlaylists()
    // The flag is set even when a tv category already exists, so the default folder is considered
    // at most once.
    if (!Migrations.getContainer(this).accountRepository.readDefaultFavSeeded()) {
        if (repo.getTvCategories().isEmpty()) repo.createFavFolder(getString(R.string.Favoriten), "tv")
        Migrations.getContainer(this).accountRepository.markDefaultFavSeeded()
    }
    currentUrl = Migrations.getContainer(this).accountRepository.readLastGroup()
    loadEpgNow()
    channelList = loadChannelList()
    channelsView.adapter = channelAdapter
    setupGroupAdapter()
    exitOnBack = intent.getBooleanExtra("from_search", false)
    if (exitOnBack) { epgLaunchID = searchOrigin; lastChannelId2 = intent.getLongExtra("stream_id", -1L) }
    val wantIdRaw = intent.getLongExtra("stream_id", -1L)
    // The default of -1, and any other id of 0 or less, count as no request, so the stored stream
    // id is used.
    var wantId: Long? = if (wantIdRaw > 0) wantIdRaw else null
    if (wantId == null) {
        wantId = Migrations.getContainer(this).streamRepository.getStreamId()
    }
    val liveChannels = channelList.asSequence().filter { it.categoryId != null }.flatMap { it.channels }.toList()
    // If the wanted id is missing, the last live channel is used; if no group has a categoryId,
    // channels.first() is used, which is safe because channels is non-empty here.
    val startChannel = liveChannels.firstOrNull { wantId != null && it.streamId == wantId } ?: liveChannels.lastOrNull() ?: channels.first()
    displayMode = Migrations.getContainer(this).accountRepository.readBufferSize()
    isChannelLocked = Migrations.getContainer(this).accountRepository.readTimeshiftEnabled()
    // The settings rows' player switches (PlayerLambda kinds 1 and 5) start from the stored values.
    isEpgVisible = Migrations.getContainer(this).accountRepository.readKeepMenuOpen()
    autoPlay = Migrations.getContainer(this).accountRepository.readMostWatchedEnabled()
    // True when the stored maximum is 0 or 1.
    autoPlay2 = Migrations.getContainer(this).accountRepository.readMaxConnections() <= 1
    // The existing player is kept only when displayMode is 1 and the lock is off; otherwise it is
    // released and rebuilt.
    if (displayMode != 1 || isChannelLocked) {
        player?.release()
        initPlayer(displayMode)
    }
    playChannel(startChannel)
    if (isPortrait()) channelsView.post(PlayerActionRunnable2(this@loadChannels, 26))
    else channelsView.post(PlayerActionRunnable2(this@loadChannels, 27))
    if (intent.getBooleanExtra("open_epg", false)) playerView.post(PlayerActionRunnable2(this@loadChannels, 28))
    // The navigation bar's "TV-Guide" entry (open_epg) opens the guide: the EPG overlay (ChannelManager, ids guide_*).
    if (intent.getBooleanExtra("open_epg", false)) playerView.post { openEpg() }
    // Runs after a start channel is already playing, so playback does not wait on the refresh.
    refreshPlaylist()
}
