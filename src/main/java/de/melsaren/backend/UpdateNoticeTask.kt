package de.melsaren.backend

import android.content.Context

/**
 * Shows the update notice through [UpdateNoticeActivity], telling it whether
 * the pending update is mandatory.
 */
class UpdateNoticeTask(
    private val context: Context,
) {

    /**
     * Displays the update notice, marked mandatory when [AppUpdater] requires it.
     */
    suspend fun run() {
        // The mandatory flag is read from AppUpdater on every run, not stored in this task.
        UpdateNoticeActivity.showUpdateNotice(
            context = context,
            isMandatory = AppUpdater.isMandatory(),
        )
    }
}
