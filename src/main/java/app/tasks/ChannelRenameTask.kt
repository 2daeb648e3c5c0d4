package app.tasks

import app.di.Migrations

private suspend fun ChannelRenameTask(owner: SidebarPanel, name: String) {
    Migrations.getContainer(owner.context).accountRepository.writeParentalPin(name)
    // The confirmation text is shown only after the name is written.
    owner.host.setSortOrder(owner.getText(2131886528))
}
