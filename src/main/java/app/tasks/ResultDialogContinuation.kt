package app.tasks

import de.melsaren.R
import app.di.Migrations

internal suspend fun EpgOverlay.resultDialog(): Any? {
    val dataCode = Migrations
    .getContainer(activity)
            .accountRepository
            .readParentalPin()
    // With no stored value, only a toast is shown and no prompt opens.
    if (dataCode == null) {
        val message = activity.getString(R.string.db)
        channelsById.host.showToast(message)
        return Unit
    } else {
        val title = activity.getString(R.string.lambda_factory)
        // The callback carries the stored value.
        val callback = ChannelCallback(dataCode, this)
        channelsById.host.getPopover().showTitledPrompt(title, callback)
        return Unit
    }
}
