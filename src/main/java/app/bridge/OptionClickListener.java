package app.bridge;

import android.view.View;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;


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
        E0.e_2 player = (E0.e_2) state;
        // When D(29) is false the click does nothing and the dialog stays open.
        if (player.D(29)) {
            final j0.D_2 pme = (j0.D_2) player;
            w0.j newSel = pme.g0();
            w0.i_2 binder = new w0.i_2(newSel);
            TrackGroup group = track;
            // The override lists only this one track index for the group.
            L1.a0_2 intLst = L1.I_2.s(entry.index);
            binder.f(new TrackSelectionOverride(group, intLst));
            binder.h(entry.option.b.c, false);
            w0.j finalSel = binder.d();
            pme.t0(finalSel);
            // The label is reported before the dialog is dismissed.
            owner.onOptionSelected(entry.label);
            owner.host.dialog.dismiss();
        }
    }
}
