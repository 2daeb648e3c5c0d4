/*
 * Runnable that positions PlayerActivity's seek marker horizontally within wrap. translationX =
 * max(wrap width − marker width, 0) × factor. For example, wrap 500 px, marker 20 px and factor
 * 0.5 give 240. When seekMarker is null, nothing moves.
 */
package app.tasks;

import android.view.View;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WrapTranslationTask implements Runnable {
    public final PlayerActivity activity;
    public final float factor;
    public final View wrap;

    public WrapTranslationTask(PlayerActivity activity, float factor, View wrap) {
        this.activity = activity;
        this.factor = factor;
        this.wrap = wrap;
    }

    @Override
    public final void run() {
        int i = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity player = this.activity;
        Intrinsics.checkNotNullParameter(player, "this$0");
        View wrap = this.wrap;
        Intrinsics.checkNotNullParameter(wrap, "$wrap");
        // Breite des Markers, ersatzweise 14dp
        View marker = player.seekMarker;
        int markerWidth;
        if (marker != null) {
            int width = marker.getWidth();
            Integer num = width;
            // A width of 0 or less means the marker is not measured yet, so the 14dp fallback is
            // used.
            if (width <= 0) {
                num = null;
            }
            if (num != null) {
                markerWidth = num;
            } else {
                markerWidth = (int) (14 * player.getResources().getDisplayMetrics().density);
            }
        } else {
            // Without a marker view, the width still falls back to 14dp, but the null check below
            // then skips the translation.
            markerWidth = (int) (14 * player.getResources().getDisplayMetrics().density);
        }
        float right = markerWidth;
        View wrapper = player.seekMarker;
        if (wrapper != null) {
            // The coercion keeps the translation at 0 or more when the marker is wider than wrap.
            wrapper.setTranslationX(kotlin.ranges.RangesKt.coerceAtLeast(wrap.getWidth() - right, 0.0f) * this.factor);
        }
    }
}
