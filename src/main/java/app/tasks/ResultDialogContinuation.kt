/*
 * Checks for a stored parental PIN: without one it shows a toast, with one it opens a confirm
 * popover whose PinInputListener holds the PIN and this manager. ResultDialogContinuation wraps
 * this as a coroutine block.
 */
package app.tasks

import de.melsaren.R
import app.di.Migrations
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ChannelManager.resultDialog(): Any? {
    val dataCode = Migrations
    .getContainer(activity)
            .accountRepository
            .readParentalPin()
    // Only a null PIN takes the toast path; any stored value opens the confirm prompt.
    if (dataCode == null) {
        val message = activity.getString(R.string.db)
        playerBridge.activity.showToast(message)
        return Unit
    } else {
        val title = activity.getString(R.string.lambda_factory)
        val callback = PinInputListener(dataCode, this)
        playerBridge.activity.popover.showConfirm(title, callback)
        return Unit
    }
}

/** The form ClickHandler launches for a private category; the continuation is not used. */
class ResultDialogContinuation(private val owner: ChannelManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { owner.resultDialog() }
}
