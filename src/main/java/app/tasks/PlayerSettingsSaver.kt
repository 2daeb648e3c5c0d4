/*
 * Stores the given picture format index through the account repository.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun PlayerActivity.saveSettingsIndex(index: Int) {
    val app = Migrations.getContainer(this)
    app.accountRepository
        .writePictureFormat(index)
}
