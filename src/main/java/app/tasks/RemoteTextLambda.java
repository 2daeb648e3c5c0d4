/*
 * Function1 that appends one TextView to a LinearLayout, showing the string for resId in the
 * activity's subtitle colour at 15sp.
 */
package app.tasks;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.ui.RemoteActivity;

public final class RemoteTextLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RemoteActivity activity;
    public final int resId;

    public RemoteTextLambda(RemoteActivity remoteActivity, int resId) {
        super(1);
        this.activity = remoteActivity;
        this.resId = resId;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a LinearLayout; anything else fails this cast.
        ViewGroup content = (LinearLayout) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        TextView textView = new TextView(this.activity);
        textView.setText(this.activity.getString(this.resId));
        textView.setTextColor(this.activity.subtitleColor);
        textView.setTextSize(15f);
        // dpToPx converts the padding of left 10, top 4, right 10 and bottom 14 dp, leaving the
        // larger gap below the text.
        textView.setPadding(this.activity.dpToPx(10), this.activity.dpToPx(4), this.activity.dpToPx(10), this.activity.dpToPx(14));
        content.addView(textView);
        return kotlin.Unit.INSTANCE;
    }
}
