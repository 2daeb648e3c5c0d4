/*
 * Smooth scroller that snaps the target row to the start of the list (-1) and scrolls at a speed
 * that scales with screen density.
 */
package app.tasks;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        Intrinsics.checkNotNullParameter(displayMetrics, "dm");
        // Milliseconds per pixel. For example, at 320 dpi this gives 90 / 320 ≈ 0.28 ms per pixel.
        return 90.0F / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

    public TopSmoothScroller(Context context) {
        super(context);
    }
}
