/*
 * Opens the update notice through UpdateNoticeActivity.showUpdateNotice with the held Context.
 */
package de.melsaren.backend

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the [UpdateNoticeActivity] notice for [latest].
 */
internal class ShowUpdateNoticeJob(
    private val context: Context,
    private val latest: LatestVersion,
) {

    suspend operator fun CoroutineScope.invoke() {
        // Only the mandatory flag of latest is passed on, so no other field of it is read.
        UpdateNoticeActivity.showUpdateNotice(context, latest.mandatory)
    }
}
