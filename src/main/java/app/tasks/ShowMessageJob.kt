package app.tasks

import de.melsaren.R
import de.melsaren.ui.PlayerActivity

/** Speichert den Schluessel im PlaybackStore und zeigt danach die Meldung an. */
suspend fun PlayerActivity.showMessageJob(key: String, item: String) {
    val store = app.di.Migrations.getContainer(this).accountRepository
    // The key is stored first, so it is kept even if showing the message fails.
    store.writeParentalPin(key)
    getString(R.string.toast_playing)
    showNamedMessage(item)
}

/** The form PlayerCallback launches: runs activity.showMessageJob; the continuation is not used. */
internal class ShowMessageJob(val activity: PlayerActivity, val key: String, val item: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: PlayerActivity, key: String, item: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, key, item)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.showMessageJob(key, item)
}
