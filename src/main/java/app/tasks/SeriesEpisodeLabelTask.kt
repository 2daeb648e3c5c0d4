package app.tasks

import android.view.View
import app.di.Migrations
import android.widget.TextView
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.SeriesDetailActivity

suspend fun SeriesDetailActivity.seriesEpisodeLabelTask() {
        val episodeId = Migrations.getContainer(this).accountRepository.readLastSeriesEpisode(seriesId, playlistId)
        // Progress counts only when VOD_EXTRAS is allowed and a resume episode is stored;
        // otherwise the first-episode label is used.
        val hasProgress = if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS) && episodeId != null) {
            val posKey = "ep:$playlistId:$episodeId"
            // For example, playlist 5 and episode 42 give the key "ep:5:42".
            Migrations.getContainer(this).accountRepository.readResumeLong(posKey) > 0L
        } else {
            false
        }
        // Look the episode up to derive a readable S/E label. The episode map is
        // keyed by season; walk every season bucket until we find the matching
        // episode id.
        val label = if (hasProgress && episodeId != null) {
            var seasonNum = 0
            var epNum = 0
            // Stops at the first season bucket that holds the episode id.
            for ((seasonKey, eps) in episodesBySeason) {
                val ep = eps.firstOrNull { it.id == episodeId }
                if (ep != null) {
                    // Prefer the episode's season number; fall back to parsing the
                    // season key when it carries none.
                    seasonNum = if (ep.season > 0) ep.season
                        else seasonKey.toIntOrNull() ?: 0
                    epNum = ep.episodeNum
                    break
                }
            }
            // seasonNum stays 0 when the episode is not found or has no usable season, which gives
            // the label without numbers.
            if (seasonNum > 0) {
                getString(R.string.hero_watch_episode_format, seasonNum, epNum)
            } else {
                getString(R.string.hero_watch_episode)
            }
        } else {
            getString(R.string.hero_watch_first_episode)
        }
        (findViewById<View>(R.id.hero_watch_cta) as? TextView)?.text = label
    }
