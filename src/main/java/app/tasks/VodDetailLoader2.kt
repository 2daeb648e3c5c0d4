/*
 * Fills the VOD detail screen in sequence: server config from streamRepository, where null
 * finishes the activity, then the resume position, then VOD info from remoteClient. The spinner is
 * hidden once that fetch ends, whether or not info arrived. With info, it sets the title, a Coil
 * poster, the rating, a meta line, the cast row, the director and the plot. The values catalog,
 * resumePosition and coverUrl are stored on the activity.
 */
package app.tasks

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.di.Migrations
import coil.Coil
import coil.request.ImageRequest
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.ui.VodDetailActivity
import kotlinx.coroutines.launch

/** Koroutine: lädt Server-Zugang, Resume-Position und VOD-Infos und füllt die Detailansicht. */
internal suspend fun loadVodDetails(activity: VodDetailActivity, spinner: ProgressBar, fallbackName: String) {
        val rc = Migrations.getContainer(activity).streamRepository.loadServerConfig()
        if (rc == null) {
            activity.finish()
            return
        }
        activity.catalog = rc
        // Resume-Position unter "movie:<playlistId>:<streamId>".
        activity.resumePosition = Migrations.getContainer(activity).accountRepository.readResumeLong("movie:" + activity.playlistId + ":" + activity.streamId)
        // The resume label changes only above 10000 and only when VOD_EXTRAS is allowed; 8000
        // leaves it untouched.
        if (activity.resumePosition > 10000L) {
            if (FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) activity.findViewById<TextView>(R.id.vodResume).setText(R.string.vod_continue)
        }
        // Ein fehlgeschlagener Abruf wird wie fehlende Infos behandelt.
        val info = runCatching {
            // A response of another type throws inside runCatching here and so also ends as null.
            Migrations.getContainer(activity).remoteClient.fetchVodInfo(rc, activity.streamId) as de.melsaren.data.remote.VodInfoResponse
        }.getOrNull()?.info
        spinner.visibility = View.GONE
        // The spinner is hidden before this return, so it does not stay visible when info is
        // missing.
        info ?: return

        val titleView = activity.findViewById<TextView>(R.id.vodTitleHud)
        // Leerer Titel → der mitgegebene Name.
        titleView.text = info.name?.takeIf { it.isNotBlank() } ?: fallbackName
        // Backdrop bevorzugt, sonst Filmbild.
        val backdropUrl = info.backdropPath?.firstOrNull()
        val posterUrl = backdropUrl ?: info.movieImage
        // Example: backdrop list starting with B and movieImage M gives poster B but coverUrl M;
        // with movieImage null both use B.
        activity.coverUrl = info.movieImage ?: posterUrl
        val posterView = activity.findViewById<ImageView>(R.id.vodPoster)
        val imageLoader = Coil.imageLoader(posterView.context)
        val request = ImageRequest.Builder(posterView.context)
        request.data(posterUrl)
        request.target(posterView)
        imageLoader.enqueue(request.build())
        val vodRating = activity.findViewById<TextView>(R.id.vodRating)
        // A blank rating or "0" hides the rating view.
        val rating = info.rating?.takeIf { it.isNotBlank() && it != "0" }
        vodRating.text = rating
        vodRating.visibility = if (rating != null) View.VISIBLE else View.GONE
        // Meta-Zeile: Jahr, Dauer, Genre; fehlende Teile entfallen.
        val year = info.releasedate?.take(4)?.takeIf { it.length == 4 }
        val duration = info.duration?.takeIf { it.isNotBlank() }
        val genre = info.genre?.takeIf { it.isNotBlank() }
        // Example: releasedate "2014-05-02", no duration, genre "Drama" give "2014  ·  Drama"; a
        // date shorter than four characters drops the year.
        activity.findViewById<TextView>(R.id.vodMeta).text = listOfNotNull(year, duration, genre).joinToString("  \u00b7  ")
        val cast = info.cast
        // The plain cast text view is always hidden; cast is shown only through the row.
        activity.findViewById<TextView>(R.id.vodCastNames).visibility = View.GONE
        val castSection = activity.findViewById<TextView>(R.id.vodCastLabel)
        val castRow = activity.findViewById<RecyclerView>(R.id.vodCastRow)
        // Adapter nur beim ersten Durchlauf setzen.
        if (castRow.layoutManager == null) {
            castRow.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            castRow.adapter = activity.castAdapter
        }
        // The Boolean from applyFilter decides whether both the cast label and the row are shown.
        val castApplied = activity.castAdapter.applyFilter(cast)
        castSection.visibility = if (castApplied) View.VISIBLE else View.GONE
        castRow.visibility = if (castApplied) View.VISIBLE else View.GONE
        // Without ACTOR_SEARCH the row is only dimmed, not hidden.
        if (!FeatureGate.isAllowed(ProFeature.ACTOR_SEARCH)) castRow.alpha = 0.45f
            if (castApplied && cast != null && cast.isNotBlank()) {
                // Repeats applyFilter in a coroutine tied to the activity lifecycle; its result is
                // not used.
                activity.lifecycleScope.launch {
                    activity.castAdapter.applyFilter(cast)
                }
            }
            val director = info.director
            val directorView = activity.findViewById<TextView>(R.id.vodDirector)
            if (!director.isNullOrBlank()) {
                directorView.visibility = View.VISIBLE
                directorView.text = activity.getString(R.string.vod_director, director)
            } else directorView.visibility = View.GONE
            val plotView = activity.findViewById<TextView>(R.id.vodPlot)
            // A null plot clears the text.
            plotView.text = info.plot ?: ""
}
