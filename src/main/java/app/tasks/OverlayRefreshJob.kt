/*
 * Stores the listing flag, then refreshes the EPG overlay and the channel list. OverlayRefreshJob
 * wraps that call as a suspend lambda over a CoroutineScope so it can be launched.
 */
package app.tasks

import app.di.Migrations
import android.view.View
import de.melsaren.ui.PlayerActivity

/** Speichert den Listenstatus und aktualisiert danach Programmansicht und Senderliste. */
suspend fun PlayerActivity.refreshAfterSync(listingUnchanged: Boolean) {
    val store = Migrations.getContainer(this).accountRepository
    store.writeMostWatchedEnabled(listingUnchanged)
    // The EPG overlay is touched only when epgOpen is false and compactModeLazy is already
    // initialized. A visible overlay root is expanded; otherwise jumpProgram is cleared.
    if (!epgOpen && compactModeLazy.isInitialized()) {
        val ctx = epgOverlay
        if (ctx.overlayRoot.visibility == View.VISIBLE) ctx.expand() else ctx.jumpProgram = false
    }
    // Channels reload at once only if the overlay is visible, the screen is portrait or the EPG is
    // open; otherwise the list is rebuilt and isPaused is set.
    if (overlay.visibility == View.VISIBLE || isPortrait() || epgOpen)
        reloadChannels(onDone = ActionCallback(this, 8))
    else {
        channelList = loadChannelList()
        isPaused = true
    }
}

/** The form PlayerLambda launches: runs activity.refreshAfterSync; the continuation is not used. */
internal class OverlayRefreshJob(val activity: PlayerActivity, val listingUnchanged: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: PlayerActivity, listingUnchanged: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(activity, listingUnchanged)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.refreshAfterSync(listingUnchanged)
}
