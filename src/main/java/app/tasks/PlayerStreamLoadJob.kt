package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

/** Asks to confirm the stored playlist, or reports that none is stored. */
suspend fun PlayerActivity.runPlayerStreamLoad() {
    val playlistUrl =
        Migrations.getContainer(this)
            .accountRepository
            .readParentalPin()
    // readParentalPin gives null when nothing usable is stored. That notice gets an
    // action that does nothing.
    if (playlistUrl == null) {
        popover.showConfirm(
            getString(R.string.textEmptyPlaylist),
            NopCallback,
        )
        return
    }
    popover.showConfirm(
        getString(R.string.textConfirmPlaylist),
        PlayerCallback(playlistUrl, this),
    )
}

/** The form PlayerLambda launches: runs activity.runPlayerStreamLoad; the continuation is not used. */
internal class PlayerStreamLoadJob(val activity: PlayerActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.runPlayerStreamLoad()
}
