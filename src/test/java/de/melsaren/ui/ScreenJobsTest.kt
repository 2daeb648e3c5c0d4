package de.melsaren.ui

import app.di.ServiceLocator
import app.tasks.SortComparator
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.DataTestSupport
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.remote.SeriesInfoResponse
import de.melsaren.data.remote.VodInfoResponse
import de.melsaren.data.remote.XtreamUrls
import de.melsaren.data.repo.ChannelRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The jobs of the film, series, search, favourite-folder and recordings screens, on the provider
 * stand-in's catalogue synced into the app's own database. The screens themselves are still out of
 * the build (excluded-sources.txt), so each test runs the repository, client and licence calls the
 * screen makes; where a screen would start the player, the stream URL it puts in the intent is
 * fetched from the stand-in instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreenJobsTest {
    private lateinit var provider: AutoCloseable
    private lateinit var sl: ServiceLocator
    private lateinit var repo: ChannelRepository
    private lateinit var c: XtreamCredentials
    private var pid = 0L

    @Before
    fun sync() = runBlocking {
        provider = DataTestSupport.provider()
        sl = ServiceLocator(RuntimeEnvironment.getApplication())
        repo = sl.playlistRepository
        c = DataTestSupport.credentials(provider)
        repo.syncPlaylist(c)
        pid = repo.getOrCreatePlaylist(c).id
    }

    @After
    fun close() {
        sl.database.close()
        provider.close()
    }

    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).run { responseCode.also { disconnect() } }

    @Test
    fun browseFilmsByCategory() = runBlocking {
        assertEquals(listOf("Drama", "Komödie"), repo.vodCategories(pid).map { it.name }.sorted())
        assertEquals(listOf("Der lange Weg", "Stille Wasser"), repo.vodInCategory(pid, "10").map { it.name }.sorted())
        assertEquals(3, repo.allVod(pid).size)
    }

    @Test
    fun sortAndOrderCategories() = runBlocking {
        repo.saveCategoryOrder("vod", pid, listOf("11", "10"))
        val ordered = repo.orderCategories(repo.vodCategories(pid), repo.getCategoryOrders(pid, "vod")) { it.categoryId }
        assertEquals(listOf("11", "10"), ordered.map { it.categoryId })
        val names = repo.allVod(pid).map { it.name }.sortedWith(SortComparator(4))
        assertEquals(listOf("Der lange Weg", "Lachen am Montag", "Stille Wasser"), names)
    }

    @Test
    fun filmDetailAndPlayUrl() = runBlocking {
        val info = sl.remoteClient.fetchVodInfo(c, 302L) as VodInfoResponse
        assertEquals("Stille Wasser", info.info?.name)
        assertEquals(200, status(XtreamUrls.buildMovieUrl(c, 302L, "wav")))
    }

    @Test
    fun seriesSeasonsAndEpisodeUrl() = runBlocking {
        val series = repo.allItems(pid).single()
        val info = sl.remoteClient.fetchSeriesInfo(c, series.seriesId) as SeriesInfoResponse
        assertEquals(2, info.seasons.size)
        assertEquals(listOf(2, 2), info.episodes.values.map { it.size })
        val episode = info.episodes.values.first().first()
        assertEquals(200, status(XtreamUrls.buildSeriesUrl(c, episode.id, episode.containerExtension)))
    }

    @Test
    fun searchStopsAtLicenceGateButFindsByName() = runBlocking {
        assertFalse(FeatureGate.isAllowed(ProFeature.SEARCH))
        assertEquals(listOf("Stille Wasser"), repo.loadFavoriteByName(pid, "Wasser").map { it.name })
        assertEquals(listOf("Hafenwache"), repo.loadPlaylistItem(pid, "hafen").map { it.name })
    }

    @Test
    fun favouriteFoldersMadeOrderedFillingRefused() = runBlocking {
        val a = repo.createFavFolder("Abends", "tv")
        val b = repo.createFavFolder("Morgens", "tv")
        repo.updatePositions(listOf(b, a))
        assertEquals(listOf("Morgens", "Abends"), repo.getTvCategories().map { it.name })
        assertFalse(FeatureGate.isAllowed(ProFeature.FAVORITES_EDIT))
    }

    @Test
    fun recordingsLibraryListsARow() = runBlocking {
        val dao = sl.database.recordingDao()
        dao.updateRecording(RecordingEntity(0L, "movie", "Stille Wasser", null, null, "movie", "302", 0L, pid,
            "file:///rec/302.wav", "wav", "completed", 100, 10L, 10L, 0L, 1L, null))
        assertEquals(listOf("Stille Wasser"), dao.getAllRecordings().map { it.title })
    }
}
