/*
 * Keeps a sidebar's percentage label in step with a SeekBar. For changes made by the user, it also
 * applies the new percentage through the panel's host and launches a PlaybackPositionJob in the
 * activity's lifecycle scope. Touch start and stop only check their argument.
 */
package app.tasks;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SidebarPanel owner;

    public SeekBarListener(SidebarPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int p, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                sb,
                "sb"
        );
        SidebarPanel panel = this.owner;
        panel.valueLabel.setText(p + " %");
        // fromUser is false for changes made through setProgress, so setting the bar from code
        // updates only the label and neither re-applies the value nor launches the job.
        if (fromUser) {
            panel.host.applyPercent(p);
            kotlinx.coroutines.BuildersKt.launch(
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(panel.activity),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new PlaybackPositionJob(panel, p, null));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                seekBar,
                "sb"
        );
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                seekBar,
                "sb"
        );
    }
}
