/*
 * Saves the given value as the parental PIN, shows a confirmation message and opens the target
 * VOD. VodStartContinuation wraps this so it can be launched as a coroutine block.
 */
package app.tasks

import de.melsaren.R
import app.di.Migrations
import de.melsaren.ui.VodActivity

internal suspend fun VodActivity.startVod(storedValue: String, target: String): Any? {
    val container = Migrations.getContainer(this)
    val store = container.accountRepository
    store.writeParentalPin(storedValue)
    val loaded = getString(R.string.dt)
    showMessage(loaded)
    // Opens the target without reading the PIN again.
    VodActivity.openVod(this, target)
    return Unit
}

/** The form VodSearchAction launches: runs startVod; the continuation is not used. */
internal class VodStartContinuation(val activity: VodActivity, val storedValue: String, val target: String, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.startVod(storedValue, target)
    }
}
