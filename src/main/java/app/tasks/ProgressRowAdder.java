/*
 * Callback that adds five prepared views to a LinearLayout in a fixed order: a progress bar, two
 * text views, a second progress bar and a third text view. The order of the addView calls is the
 * order of the children, and it follows the constructor's argument order rather than the order the
 * fields are declared in.
 */
package app.tasks;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ProgressRowAdder extends Lambda implements Function1 {
    public final TextView $txtStatus;
    public final TextView $txtStatusLabel;
    public final TextView $txtTitle;
    public final ProgressBar $progressBarStatus;
    public final ProgressBar $progressBarCount;

    public ProgressRowAdder(ProgressBar progressBar, TextView textView, TextView textView2, ProgressBar progressBar2, TextView textView3) {
        super(1);
        this.$progressBarStatus = progressBar;
        this.$txtTitle = textView;
        this.$txtStatus = textView2;
        this.$progressBarCount = progressBar2;
        this.$txtStatusLabel = textView3;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "content");
        // A view can have only one parent, so calling this twice, or with views already attached
        // elsewhere, makes addView throw IllegalStateException.
        linearLayout.addView(this.$progressBarStatus);
        linearLayout.addView(this.$txtTitle);
        linearLayout.addView(this.$txtStatus);
        linearLayout.addView(this.$progressBarCount);
        linearLayout.addView(this.$txtStatusLabel);
        return Unit.INSTANCE;
    }
}
