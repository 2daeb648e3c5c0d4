package app.bridge;

import android.view.View;

import c0.S_2;
import c0.Y_2;
import c0.Z_2;

/**
 * Click on a track row: overrides the track selection with the chosen track, enables its
 * track type, reports the label and closes the dialog.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Y_2 track;
    public final S_2 state;
    public final TrackOption entry;
    public final OptionsAdapter owner;

    public OptionClickListener(OptionsAdapter owner, S_2 state, Y_2 track, TrackOption entry) {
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
            Y_2 group = track;
            // The override lists only this one track index for the group.
            L1.a0_2 intLst = L1.I_2.s(entry.index);
            binder.f(new Z_2(group, intLst));
            binder.h(entry.option.b.c, false);
            w0.j finalSel = binder.d();
            pme.t0(finalSel);
            // The label is reported before the dialog is dismissed.
            owner.onOptionSelected(entry.label);
            owner.host.dialog.dismiss();
        }
    }
}
