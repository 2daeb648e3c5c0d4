/*
 * Drops a playlist's stored data and returns the app to login: repository cleanup runs first, then
 * LoginActivity starts in a fresh task and this task's activities finish. PlaylistRestartLogin
 * wraps this as a suspend lambda.
 */
package app.tasks

import android.content.Intent
import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.LoginActivity

suspend fun SidebarPanel.playlistRestartLogin(entity: PlaylistEntity) {
    // All three suspend calls complete before any activity starts, so login opens with the
    // playlist state already cleared.
    Migrations.getContainer(activity).playlistRepository.deleteSeriesInTransaction(entity.id)
    Migrations.getContainer(activity).streamRepository.clearSettings()
    Migrations.getContainer(activity).accountRepository.clearCurrentPlaylist()
    // NEW_TASK with CLEAR_TASK empties the existing task, so back navigation finds no earlier
    // activity.
    activity.startActivity(Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    activity.finishAffinity()
}

/** The form PlaylistActionCallback launches: runs panel.playlistRestartLogin; the continuation is not used. */
internal class PlaylistRestartLogin(val panel: SidebarPanel, val entity: PlaylistEntity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(panel: SidebarPanel, entity: PlaylistEntity, completion: kotlin.coroutines.Continuation<*>?) : this(panel, entity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = panel.playlistRestartLogin(entity)
}
