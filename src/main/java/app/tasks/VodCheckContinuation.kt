/*
 * Opens a VOD target directly when a parental PIN is stored; with none it keeps the current focus
 * and shows an action prompt carrying a VodOpenCallback for the target. VodCheckContinuation wraps
 * this as a coroutine block, with a second constructor that accepts a continuation and ignores it.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodActivity

internal suspend fun VodActivity.checkVod(target: String): Any? {
    val f = Migrations.getContainer(this)
            .accountRepository.readParentalPin()

    if (f == null) {
        val registerChild = VodOpenCallback(this, target)
        // Captured before the popover is shown.
        lastFocus = currentFocus
        popover.showActionPrompt(SliderTranslationLambda(this, 1), registerChild)
    } else {
        VodActivity.openVod(this, target)
    }

    return Unit
}

/** The form VodActionHandler launches: runs checkVod on the activity; the continuation is not used. */
internal class VodCheckContinuation(val activity: VodActivity, val target: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The completion argument is dropped, so both constructors build the same object.
     */
    constructor(activity: VodActivity, target: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, target)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.checkVod(target)
    }
}
