/*
 * Waits 320 ms, fetches VOD info for key through the remote client, caches any result in vodCache,
 * and only if the activity's currentKey still equals key fills the plot and cast texts and passes
 * the info and query to applyVodDetails.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.remote.vodInfo
import de.melsaren.ui.VodActivity
import kotlinx.coroutines.delay

class VodInfoLoader(
    private val activity: VodActivity,
    private val key: Long,
    private val query: String,
    private val source: XtreamCredentials
) {
    suspend fun invoke() {
        delay(320L)
        val vod = try {
            Migrations.getContainer(activity).remoteClient.vodInfo(source, key).info
        } catch (e: Throwable) {
            null
        }
        if (vod != null) {
            activity.vodCache[key] = vod
        }
        if (activity.currentKey == key) {
            activity.infoPlot.text = vod?.plot?.takeIf { it.isNotBlank() }.orEmpty()
            var castText = ""
            if (vod != null) {
                val cast = vod.cast
                if (cast != null && cast.isNotBlank()) {
                    val s = activity.getString(2131886193, cast)
                    if (s != null) {
                        castText = s
                    }
                }
            }
            activity.infoCast.text = castText
            activity.applyVodDetails(vod, query)
        }
    }
}
