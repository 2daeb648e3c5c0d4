/*
 * Fetches EPG data for the active playlist and returns the fetched count. Any exception becomes 0,
 * and the last-fetch time is stored only when the count is above 0. Failed or empty fetches leave
 * that time unchanged.
 */
package app.tasks

import app.di.Migrations

import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity

class ThrottledFetchTask(
    private val activity: PlayerActivity,
    private val credentials: XtreamCredentials,
) {
    suspend operator fun invoke(): Int {
        val n = runCatching {
            val container = Migrations.getContainer(activity)
            container.playlistRepository.fetchEpg(credentials, container.accountRepository.readActivePlaylistId())
        }.getOrDefault(0)

        if (n > 0) {
            val container = Migrations.getContainer(activity)
            container.accountRepository.setLastEpgFetch(System.currentTimeMillis())
        }
        return n
    }
}
