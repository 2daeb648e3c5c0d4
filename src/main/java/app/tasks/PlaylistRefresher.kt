/*
 * Switches to the given playlist by storing its id and saving its server credentials as the active
 * config, then saves settings and recreates the activity.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.data.XtreamCredentials

class PlaylistRefresher(
    private val owner: PlaylistPresenter,
    private val playlist: PlaylistEntity,
) {
    suspend operator fun invoke() {
        Migrations.getAppContainer(owner.activity).playbackStore.writeStoredLong(playlist.id)
        Migrations.getAppContainer(owner.activity).settingsRepository.saveServerConfig(XtreamCredentials.fromEntity(playlist))
        // recreate comes last so the new activity starts with the values written above.
        owner.getSettings().save(); owner.activity.recreate()
    }
}
