/*
 * Applies a subtitle row by rebuilding the player's current track selection parameters and setting
 * them back, so the other track settings are kept.
 */
package app.actions

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import de.melsaren.ui.StreamPlayerActivity

/**
 * Subtitle choice of the VOD player (kind 9): row 0 turns subtitles off, row n selects the
 * (n-1)th text track of tracks.
 */
class ButtonAction(
    private val player: ExoPlayer,
    private val activity: StreamPlayerActivity,
    private val tracks: List<Pair<Tracks.Group, Int>>,
    private val kind: Int,
) : (Int) -> Unit {

    override fun invoke(row: Int) {
        val builder = player.trackSelectionParameters.buildUpon()
        // Zero and any negative row both mean off; the text track type is disabled rather than the
        // override cleared.
        if (row <= 0) {
            activity.subtitlesEnabled = false
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        } else {
            // Row 3 picks tracks[2], whose group and track index build the override that replaces
            // any earlier text override.
            val (group, trackIndex) = tracks[row - 1]
            activity.subtitlesEnabled = true
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            builder.setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
        }
        player.trackSelectionParameters = builder.build()
    }
}
