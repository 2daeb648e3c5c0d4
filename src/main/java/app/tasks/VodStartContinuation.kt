package app.tasks

import de.melsaren.R
import app.di.Migrations
import de.melsaren.ui.VodActivity

internal suspend fun VodActivity.startVod(storedValue: String, target: String): Any? {
    val container = Migrations.getContainer(this)
    val store = container.accountRepository
    // The value is persisted before the message appears and the VOD screen opens.
    store.writeParentalPin(storedValue)
    val loaded = getString(R.string.dt)
    showMessage(loaded)
    VodActivity.openVod(this, target)
    return Unit
}
