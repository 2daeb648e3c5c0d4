package app.tasks

import app.di.Migrations
import android.view.View
import de.melsaren.ui.PlayerActivity

/** Speichert den Listenstatus und aktualisiert danach Programmansicht und Senderliste. */
suspend fun PlayerActivity.refreshAfterSync(listingUnchanged: Boolean) {
    val store = Migrations.getContainer(this).accountRepository
    // The status is stored before any view work.
    store.writeMostWatchedEnabled(listingUnchanged)
    if (!epgOpen && compactModeLazy.isInitialized()) {
        val ctx = epgOverlay
        if (ctx.overlayRoot.visibility == View.VISIBLE) ctx.expand() else ctx.jumpProgram = false
    }
    // With overlay, portrait layout and EPG all off, the list is loaded without redrawing and
    // isPaused is set.
    if (overlay.visibility == View.VISIBLE || isPortrait() || epgOpen)
        reloadChannels(onDone = ActionCallback(this, 8))
    else {
        channelList = loadChannelList()
        isPaused = true
    }
}
