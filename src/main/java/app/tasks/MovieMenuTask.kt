/*
 * Builds and shows a popover menu for one movie: a favourite add/remove entry whose action is
 * gated by VOD_EXTRAS, plus a mark-watched entry when saved progress exceeds 10,000. MovieMenuTask
 * wraps the function as a coroutine body.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity
import kotlinx.coroutines.launch

suspend fun VodActivity.movieMenuTask(stream: VodStreamEntity) {
        val store = Migrations.getContainer(this).accountRepository
        val isFav = favoriteIds.contains(stream.streamId)
        // The resume key is movie:<playlistId>:<streamId>; a stored value of 10,000 or less adds
        // no mark-watched entry.
        val hasResume = store.readResumeLong(
            "movie:${stream.playlistId}:${stream.streamId}",
        ) > 10_000L
        // Favorite toggle first, then a resume entry when there is saved progress.
        val options = mutableListOf<Pair<String, () -> Unit>>()
        // The label follows the current favourite state; the feature gate is checked on each tap,
        // and only then is loadFavoriteIds launched on the lifecycle scope.
        options.add(getString(
            if (isFav) R.string.category_rm_fav
            else R.string.category_add_fav,
        ) to { if (FeatureGate.requireFeature(this, ProFeature.VOD_EXTRAS)) lifecycleScope.launch { loadFavoriteIds(this@movieMenuTask, stream) } })
        if (hasResume) {
            options.add(getString(R.string.vod_mark_watched) to { VodExtrasLauncher(this, stream, 1).invoke() })
        }
        popover.show(stream.name, options)
        // Without VOD_EXTRAS, the entry labels also go to showLabels after the popover opens.
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) showLabels(options.map { it.first })
    }

/** The form VodActivityHandler launches: runs movieMenuTask on the activity; the continuation is not used. */
internal class MovieMenuTask(val activity: VodActivity, val stream: VodStreamEntity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodActivity, stream: VodStreamEntity, completion: kotlin.coroutines.Continuation<*>?) : this(activity, stream)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.movieMenuTask(stream)
}
