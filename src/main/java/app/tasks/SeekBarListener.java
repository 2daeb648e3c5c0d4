package app.tasks;

import android.widget.SeekBar;

/**
 * The label follows every change of the bar, but only changes made by the user apply and store the
 * value.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SidebarPanel owner;

    public SeekBarListener(SidebarPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int p, boolean fromUser) {
        y2.h_2.e(
                sb,
                "sb"
        );
        SidebarPanel panel = this.owner;
        panel.valueLabel.setText(p + " %");
        // Calls to setProgress from code skip applyPercent and PlaybackPositionJob, so setting the
        // bar programmatically does not write back.
        if (fromUser) {
            panel.host.applyPercent(p);
            H2.A_2.r(
                    androidx.lifecycle.L_2.d(panel.activity),
                    null,
                    null,
                    new PlaybackPositionJob(panel, p, null),
                    3
            );
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        y2.h_2.e(
                seekBar,
                "sb"
        );
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        y2.h_2.e(
                seekBar,
                "sb"
        );
    }
}
