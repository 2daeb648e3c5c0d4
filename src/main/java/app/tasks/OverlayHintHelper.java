/*
 * Shows a rounded hint label in the bottom-end corner of the activity's content view. The label is
 * built and attached on the first call and kept in hintView. Later calls only reset its text,
 * raise it above its siblings and make it visible.
 */
package app.tasks;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.melsaren.R;

public final class OverlayHintHelper {
    public final Activity activity;
    public TextView hintView;

    public OverlayHintHelper(Activity activity) {
        this.activity = activity;
    }

    public final void showHint() {
        Activity localActivity = this.activity;
        TextView localHintView = this.hintView;
        // The view is created only once, so repeated calls never stack duplicate labels.
        if (localHintView == null) {
            localHintView = new TextView(localActivity);
            localHintView.setTextColor(-1643278);
            localHintView.setTextSize(13.0f);
            localHintView.setPadding(dpToPx(14), dpToPx(10), dpToPx(14), dpToPx(10));

            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dpToPx(8));
            bg.setColor(-435022304);
            bg.setStroke(dpToPx(2), -14776091);
            localHintView.setBackground(bg);

            // 8388693 is Gravity.BOTTOM (80) combined with Gravity.END (8388613), which anchors
            // the label to the bottom-end corner.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 8388693);
            int margin = dpToPx(20);
            params.setMargins(margin, margin, margin, margin);

            // The cast depends on the content container being a FrameLayout, which the
            // FrameLayout.LayoutParams above also need.
            FrameLayout root = localActivity.findViewById(android.R.id.content);
            root.addView(localHintView, params);
            this.hintView = localHintView;
        }

        Activity tmp = localActivity;
        localHintView.setText(tmp.getString(R.string.xstream_vod_hint_long_press_select));
        // bringToFront keeps the label above views that were added after it.
        localHintView.bringToFront();
        localHintView.setVisibility(0);
    }

    /**
     * Scales by screen density and truncates, so 14 dp at density 2.75 is 38.5, which becomes 38
     * px.
     */
    public final int dpToPx(int dp) {
        return (int) (((float) dp) * this.activity.getResources().getDisplayMetrics().density);
    }
}
