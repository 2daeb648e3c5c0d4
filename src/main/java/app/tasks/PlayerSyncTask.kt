/*
 * Records an EPG attempt for vodId, calls touchEntryNow, and records a fetch only when rows were
 * touched; returns that row count.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.repo.ChannelRepository
import de.melsaren.ui.PlayerActivity

suspend fun PlayerActivity.playerSyncTask(
    vodId: Long,
    request: XtreamCredentials,
    repo: ChannelRepository,
): Int {
    Migrations.getContainer(this).accountRepository.setLastEpgAttempt(vodId)
    // Any failure of the repository call counts as zero touched rows.
    val rows = try {
        repo.touchEntryNow(request)
    } catch (t: Throwable) {
        0
    }
    // A failed call, caught as 0, never updates the last fetch.
    if (rows > 0) {
        Migrations.getContainer(this).accountRepository.setLastEpgFetch(vodId)
    }
    return rows
}
