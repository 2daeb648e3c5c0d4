package app.tasks

import app.di.Migrations

private suspend fun ChannelRenameTask(owner: SidebarPanel, name: String) {
    Migrations.getContainer(owner.context).accountRepository.writeParentalPin(name)
    // The confirmation text is shown only after the name is written.
    owner.host.setSortOrder(owner.getText(2131886528))
}

// Members the j3 partition's callers use
/**
 * The PIN save above launched as a coroutine body (SettingsCallback kind 6). Takes the trailing
 * completion of that call form, unused.
 */
class ChannelRenameTask(
    private val owner: SidebarPanel,
    private val name: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = ChannelRenameTask(owner, name)
}
