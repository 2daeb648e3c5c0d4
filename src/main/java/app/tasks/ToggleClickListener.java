/*
 * Flips the CheckedTextView's checked state on each click, then passes the new state to onToggle
 * as a Boolean; every variant does exactly this.
 */
package app.tasks;

import android.view.View;
import android.widget.CheckedTextView;

import kotlin.jvm.functions.Function1;

public final class ToggleClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 onToggle;
    public final CheckedTextView checkbox;

    /**
     * The checkbox and callback are fixed at construction and used on every click for the
     * listener's lifetime.
     */
    public ToggleClickListener(CheckedTextView checkedTextView, Function1 function1, int i) {
        this.variant = i;
        this.checkbox = checkedTextView;
        this.onToggle = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CheckedTextView checkedTextView = this.checkbox;
                Function1 function1 = this.onToggle;
                // The state is flipped before the callback and read back afterwards, so onToggle
                // receives the value now shown: true after clicking an unchecked box, false after
                // clicking a checked one.
                checkedTextView.setChecked(!checkedTextView.isChecked());
                function1.invoke(Boolean.valueOf(checkedTextView.isChecked()));
                break;
            case 1:
                CheckedTextView checkedTextView2 = this.checkbox;
                Function1 function12 = this.onToggle;
                checkedTextView2.setChecked(!checkedTextView2.isChecked());
                function12.invoke(Boolean.valueOf(checkedTextView2.isChecked()));
                break;
            default:
                CheckedTextView checkedTextView3 = this.checkbox;
                Function1 function13 = this.onToggle;
                checkedTextView3.setChecked(!checkedTextView3.isChecked());
                function13.invoke(Boolean.valueOf(checkedTextView3.isChecked()));
                break;
        }
    }
}
