package app.bridge;

import android.view.View;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;

/**
 * Click on a track row: overrides the track selection with the chosen track, enables its
 * track type, reports the label and closes the dialog.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final TrackGroup track;
    public final Player state;
    public final TrackOption entry;
    public final OptionsAdapter owner;

    public OptionClickListener(OptionsAdapter owner, Player state, TrackGroup track, TrackOption entry) {
        this.owner = owner;
        this.state = state;
        this.track = track;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        Player player = (Player) state;
        // When command 29 is unavailable the click does nothing and the dialog stays open.
        if (player.isCommandAvailable(29)) {
            final ExoPlayer pme = (ExoPlayer) player;
            TrackSelectionParameters newSel = pme.getTrackSelectionParameters();
            TrackSelectionParameters.Builder binder = newSel.buildUpon();
            TrackGroup group = track;
            // The override lists only this one track index for the group.
            ImmutableList<Integer> intLst = ImmutableList.of(entry.index);
            binder.setOverrideForType(new TrackSelectionOverride(group, intLst));
            binder.setTrackTypeDisabled(entry.option.getMediaTrackGroup().type, false);
            TrackSelectionParameters finalSel = binder.build();
            pme.setTrackSelectionParameters(finalSel);
            // The label is reported before the dialog is dismissed.
            owner.onOptionSelected(entry.label);
            owner.host.dialog.dismiss();
        }
    }
}
