/*
 * Gives the focused view a fixed background colour and resets it to transparent when it loses
 * focus.
 */
package de.melsaren.remote;

import android.view.View;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundColor(hasFocus ? 857639141 : 0);
    }
}
