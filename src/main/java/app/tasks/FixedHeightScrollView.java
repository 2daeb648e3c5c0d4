/*
 * A ScrollView whose height can never exceed a fixed share of the screen height, which it reads
 * from the StoragePicker's activity resources on every measure pass.
 */
package app.tasks;

import android.view.View;
import android.widget.ScrollView;

import de.melsaren.ui.HostActivity;

public final class FixedHeightScrollView extends ScrollView {
    public final StoragePicker this$0;

    public FixedHeightScrollView(StoragePicker storagePicker, HostActivity hostActivity) {
        super(hostActivity);
        this.this$0 = storagePicker;
    }

    // Caps the height at 55% of the screen height
    @Override
    public final void onMeasure(int i, int i2) {
        int maxH = (int) (this.this$0.activity.getResources().getDisplayMetrics().heightPixels * 0.55f);
        // Integer.MIN_VALUE is the AT_MOST measure mode, so shorter content stays short. The
        // parent's height spec i2 is replaced, not combined: a 2000 px tall screen caps the view
        // at 1100 px.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(maxH, Integer.MIN_VALUE));
    }
}
