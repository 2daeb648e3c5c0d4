/*
 * Focus listener with two constructors that set mode 0 or 1 and reuse the same four fields for
 * different objects. In mode 0, callback, primary and secondary hold a TextView, a LinearLayout
 * and a NavigationBar; in mode 1 they hold a StreamPlayerActivity and two ColorStateLists.
 * onFocusChange casts them back according to mode, so a field set that does not match the mode
 * would fail with ClassCastException.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.ui.StreamPlayerActivity;

/**
 * [View.OnFocusChangeListener] that highlights an element on focus.
 * Mode 0: navigation entry (icon, label, container); mode 1: SeekBar icon in the
 * [StreamPlayerActivity].
 */
public final class FocusHighlighter2 implements View.OnFocusChangeListener {
    public final int mode;
    public final ImageView icon;
    public final KeyEvent.Callback callback;
    public final Object primary;
    public final Object secondary;

    public FocusHighlighter2(ImageView icon, TextView label, LinearLayout container, NavigationBar owner) {
        mode = 0;
        this.icon = icon;
        this.callback = label;
        this.primary = container;
        this.secondary = owner;
    }

    @Override
    public final void onFocusChange(View it, boolean z) {
        float scale = 1F;
        Object secondary = this.secondary;
        Object primary = this.primary;
        ImageView icon = this.icon;
        KeyEvent.Callback callback = this.callback;
        switch (mode) {
        case 0:
            {
                TextView subtitle = (TextView) callback;
                View itemView = (LinearLayout) primary;
                NavigationBar navBar = (NavigationBar) secondary;
                // The icon and the label share one focused tint but use different unfocused
                // colors.
                final int i = z ? -14776091 : -4011306;
                icon.setImageTintList(ColorStateList.valueOf(i));
                final int i2 = z ? -14776091 : -2038035;
                subtitle.setTextColor(i2);
                // Focused entries scale to 1.06 over 120 ms; unfocused ones return to 1, because
                // scale still holds 1 in this branch.
                itemView.animate().scaleX(z ? 1.06F : 1F).scaleY(z ? 1.06F : scale).setDuration(120L).start();
                if (z) {
                    // Only gaining focus expands the bar; losing focus leaves it unchanged.
                    navBar.expand();
                }
                return;
            }
        default:
            {
                StreamPlayerActivity activity = (StreamPlayerActivity) callback;
                ColorStateList bright = (ColorStateList) primary;
                ColorStateList ebNormal = (ColorStateList) secondary;
                // Focus lost: clear the SeekBar focus flag
                if (!z) {
                    activity.seekBarLeftByUser = false;
                }
                // Focused: enlarge the icon to 1.25x
                if (z) {
                    scale = 1.25F;
                }
                // The animation runs on every focus change, so losing focus animates the icon back
                // to scale 1 over 140 ms.
                icon.animate().scaleX(scale).scaleY(scale).setDuration(140L).start();
                // The tint follows the same flag: bright while focused, ebNormal otherwise.
                icon.setImageTintList(!z ? ebNormal : bright);
                return;
            }
        }
    }

    public FocusHighlighter2(StreamPlayerActivity streamPlayerActivity, ImageView eb,
                             ColorStateList bright, ColorStateList ebNormal) {
        mode = 1;
        this.callback = streamPlayerActivity;
        this.icon = eb;
        this.primary = bright;
        this.secondary = ebNormal;
    }
}
