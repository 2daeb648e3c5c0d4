package app.tasks;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.ui.RemoteActivity;

/**
 * Adds one text view showing the string resource resId to the given content layout.
 */
public final class RemoteTextLambda extends y2.i_2 implements x2.l_2 {
    public final RemoteActivity activity;
    public final int resId;

    public RemoteTextLambda(RemoteActivity remoteActivity, int resId) {
        this.activity = remoteActivity;
        this.resId = resId;
        super(1);
    }

    @Override
    public final Object b(Object object) {
        ViewGroup content = (LinearLayout) object;
        y2.h_2.e(content, "content");
        TextView textView = new TextView(this.activity);
        textView.setText(this.activity.getString(this.resId));
        textView.setTextColor(this.activity.subtitleColor);
        textView.setTextSize(15f);
        // Padding is 10, 4, 10 and 14 dp, converted to pixels by the activity.
        textView.setPadding(this.activity.dpToPx(10), this.activity.dpToPx(4), this.activity.dpToPx(10), this.activity.dpToPx(14));
        content.addView(textView);
        return k2.k_2.a;
    }
}
