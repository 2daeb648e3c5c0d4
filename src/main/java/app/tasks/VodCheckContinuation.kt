package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodActivity

internal suspend fun VodActivity.checkVod(target: String): Any? {
    val f = Migrations.getContainer(this)
            .accountRepository.readParentalPin()

    if (f == null) {
        val registerChild = VodOpenCallback(this, target)
        // Focus is saved before the prompt opens; with a stored value the VOD opens directly.
        lastFocus = currentFocus
        popover.showActionPrompt(SliderTranslationLambda(this, 1), registerChild)
    } else {
        VodActivity.openVod(this, target)
    }

    return Unit
}
