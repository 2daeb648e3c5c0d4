package app.tasks

import app.di.Migrations
import de.melsaren.data.remote.EpisodeDto
import de.melsaren.ui.SeriesDetailActivity

/** Maps each episode that has an id to its "ep:<playlist>:<id>" key, reads the stored values in one batch,
 *  then hands the map to the presenter, which refreshes. */
internal class LoadEpisodeStatesCoroutine(val episodes: List<EpisodeDto>, val presenter: EpisodeAdapter, val activity: SeriesDetailActivity) {

    suspend operator fun invoke() {
        // Episodes with a null id get no key and are skipped. For example, playlistId 7 and id 42
        // give "ep:7:42".
        val keys = episodes.mapNotNull { it.id?.let { id -> "ep:" + activity.playlistId + ":" + id } }
        // The whole map is replaced, not merged.
        presenter.progressByKey = Migrations.getContainer(activity).accountRepository.watchProgress(keys)
        presenter.notifyDataSetChanged()
    }
}
