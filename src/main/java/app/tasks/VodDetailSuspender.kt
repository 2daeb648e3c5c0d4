/*
 * Collects the download flow for the detail activity, suspending until the flow completes.
 */
package app.tasks

import app.recording.DownloadController
import de.melsaren.ui.VodDetailActivity

internal suspend fun suspendVodDetail(activity: VodDetailActivity) {
        DownloadController.downloadFlow.collect(K2.v_2(7, activity))
    }
