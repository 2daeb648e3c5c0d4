/*
 * Stores the given URL through the account repository as the last group opened from the player.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal class PlayerUrlTask(private val activity: PlayerActivity, private val url: String) {

    suspend fun run() {
        Migrations.getContainer(activity).accountRepository.writeLastGroup(url)
    }
}
