package app.tasks

import app.di.Migrations

suspend fun ShowTitleLoader(owner: SidebarPanel) {
    val str = Migrations.getContainer(owner.context).accountRepository.readParentalPin()
    // With no stored non-empty string, the popover gets the two settings callbacks instead of
    // showing text.
    if (str == null) {
        owner.host.popover.onDone(SettingsCallback(owner, 3), SettingsCallback(owner, 4))
    } else {
        owner.host.popover.show(owner.getText(2131886523), CategoryItemLambda(str, owner, 0))
    }
}
