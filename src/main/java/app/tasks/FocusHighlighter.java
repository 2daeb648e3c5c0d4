/*
 * Colours one list row's text view as its focus changes, keeping the row at the current selection
 * distinguishable while unfocused.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import de.melsaren.ui.StreamPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlighter implements View.OnFocusChangeListener {

    public final TextView textView;

    public final int position;

    public final int selectedPosition;

    public FocusHighlighter(TextView textView, int i, int i2) {
        this.textView = textView;
        this.position = i;
        this.selectedPosition = i2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = StreamPlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.textView, "$this_apply");
        this.textView.setBackgroundColor(z ? -14776091 : 0);
        // Focused: a -14776091 background and -1 text. Unfocused: no background, and text in
        // -14776091 only when this row's position equals the selected position captured at
        // construction, otherwise -1249292.
        this.textView.setTextColor(z ? -1 : this.position == this.selectedPosition ? -14776091 : -1249292);
    }
}
