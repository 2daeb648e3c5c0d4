/*
 * Reads the stored parental PIN. With no PIN, it hands the popover SettingsCallback kinds 3 and 4
 * through onDone. Otherwise it shows a prompt whose handler, CategoryItemLambda, receives the
 * stored PIN.
 */
package app.tasks

import app.di.Migrations

suspend fun ShowTitleLoader(owner: SidebarPanel) {
    val str = Migrations.getContainer(owner.context).accountRepository.readParentalPin()
    if (str == null) {
        owner.host.popover.onDone(SettingsCallback(owner, 3), SettingsCallback(owner, 4))
    } else {
        owner.host.popover.show(owner.getText(2131886523), CategoryItemLambda(str, owner, 0))
    }
}

/** The form OptionClickListener launches: runs the ShowTitleLoader function; the continuation is not used. */
internal class ShowTitleLoader(val owner: SidebarPanel, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates to the top-level ShowTitleLoader function.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = ShowTitleLoader(owner)
}
