/*
 * Provides thin suspend wrappers around the player_api.php endpoints. Each one builds the URL for
 * one action, downloads the body on the IO dispatcher and hands the text to the matching parser.
 * The untyped parser result is then cast to the declared list or response type. Only the three
 * catalogue lists pass a progress callback; category and login calls download without one.
 * fetchText skips URL building for plain M3U addresses, and shortEpg and vodInfo only cast results
 * of the client's own fetch methods.
 */
package de.melsaren.data.remote

import de.melsaren.data.XtreamCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The player_api.php list endpoints and the login, each parsed by its existing parser. */

private suspend fun <T> XtreamClient.get(c: XtreamCredentials, action: String?, parser: (String) -> Any?, progress: ((Long, Long) -> Unit)? = null): T =
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO) { downloadText(XtreamUrls.buildPlayerApiUrl(c, action, emptyMap<String, String>()), progress, parser) as T }

/** Login: player_api.php without an action answers user_info and server_info. */
internal suspend fun XtreamClient.fetchAuth(c: XtreamCredentials): AuthResponse = get(c, null, DtoParseFunction(this))

/**
 * Each call builds a new parser instance bound to this client.
 */
internal suspend fun XtreamClient.fetchLiveCategories(c: XtreamCredentials): List<CategoryDto> =
    get(c, "get_live_categories", LiveCategoriesParser(this))

/**
 * progress goes straight to downloadText; null means no progress reporting.
 */
internal suspend fun XtreamClient.fetchLiveStreams(c: XtreamCredentials, progress: ((Long, Long) -> Unit)?): List<LiveStreamDto> =
    get(c, "get_live_streams", LiveStreamsParser(this), progress)

internal suspend fun XtreamClient.fetchVodCategories(c: XtreamCredentials): List<CategoryDto> =
    get(c, "get_vod_categories", VodCategoriesParser(this))

internal suspend fun XtreamClient.fetchVodStreams(c: XtreamCredentials, progress: ((Long, Long) -> Unit)?): List<VodStreamDto> =
    get(c, "get_vod_streams", VodStreamsParser(this), progress)

internal suspend fun XtreamClient.fetchSeriesCategories(c: XtreamCredentials): List<CategoryDto> =
    get(c, "get_series_categories", SeriesCategoriesParser(this))

internal suspend fun XtreamClient.fetchSeriesList(c: XtreamCredentials, progress: ((Long, Long) -> Unit)?): List<SeriesDto> =
    get(c, "get_series", SeriesListParser(this), progress)

/** Any URL as text (an M3U list). */
internal suspend fun XtreamClient.fetchText(url: String, progress: ((Long, Long) -> Unit)?): String =
    withContext(Dispatchers.IO) { downloadText(url, progress) { it } }

/** The Java fetch methods with their result types. */
internal suspend fun XtreamClient.shortEpg(c: XtreamCredentials, streamId: Long, limit: Int): ShortEpgResponse =
    fetchShortEpg(c, streamId, limit) as ShortEpgResponse

/**
 * A result of another type makes the cast throw ClassCastException.
 */
internal suspend fun XtreamClient.vodInfo(c: XtreamCredentials, vodId: Long): VodInfoResponse = fetchVodInfo(c, vodId) as VodInfoResponse
