/*
 * Saves the player's pending requests through writeCollapsedPlaylists as a set, so duplicates
 * collapse. PersistFavoritesCoroutine is the suspend-lambda form that calls it.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

private suspend fun persistFavorites(
    activity: PlayerActivity,
) {
    Migrations.getContainer(activity).accountRepository.writeCollapsedPlaylists(activity.pendingRequests.toSet())
}

/** The form PlayerLambda launches: runs persistFavorites; the continuation is not used. */
internal class PersistFavoritesCoroutine(val activity: PlayerActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = persistFavorites(activity)
}
