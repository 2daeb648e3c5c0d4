package de.melsaren.data

import de.melsaren.data.remote.VodInfo
import de.melsaren.data.remote.XtreamClient

/** Movie info for the browse screen's detail slider, fetched with the stored credentials. */
class VodInfoSource(private val client: XtreamClient, private val credentials: XtreamCredentials) {
    /** Null when the request fails, so the slider simply keeps its texts empty. */
    suspend fun fetchVodInfo(streamId: Long): VodInfo? =
        runCatching { (client.fetchVodInfo(credentials, streamId) as de.melsaren.data.remote.VodInfoResponse).info }.getOrNull()
}
