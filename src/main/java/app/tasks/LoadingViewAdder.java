/*
 * Supplies a one-argument function that fills a LinearLayout with six views captured at
 * construction, in a fixed order, and returns Unit.
 */
package app.tasks;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class LoadingViewAdder extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView secondTextView;
    public final ProgressBar secondProgressBar;
    public final TextView thirdTextView;

    public LoadingViewAdder(ProgressBar progressBar, ImageView imageView, TextView textView, TextView textView2, ProgressBar progressBar2, TextView textView3) {
        // The 1 passed to Lambda is the arity, which matches Function1.
        super(1);
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.textView = textView;
        this.secondTextView = textView2;
        this.secondProgressBar = progressBar2;
        this.thirdTextView = textView3;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument must be a LinearLayout, or the cast throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) obj;
        // The order of these calls sets the order of the views in the layout. None of the views
        // may already have a parent, because addView rejects a child that is attached elsewhere.
        linearLayout.addView(this.progressBar);
        linearLayout.addView(this.imageView);
        linearLayout.addView(this.textView);
        linearLayout.addView(this.secondTextView);
        linearLayout.addView(this.secondProgressBar);
        linearLayout.addView(this.thirdTextView);
        return Unit.INSTANCE;
    }
}
