/*
 * Reads the stored transparency value and applies it with applyDimLevel.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

suspend fun PlayerActivity.playerSeekRestore() {
        val opacity = Migrations.getContainer(this).accountRepository.readTransparency()
        applyDimLevel(opacity)
    }
