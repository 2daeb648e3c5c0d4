/*
 * Focus listener that enlarges an icon and swaps its tint when the icon gains focus, and restores
 * both when it loses focus; kind only picks the zoom factor.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

public final class FocusTintListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ImageView icon;
    public final ColorStateList bright;
    public final ColorStateList dim;

    public FocusTintListener(ImageView imageView, ColorStateList colorStateList, ColorStateList colorStateList2, int kind) {
        super();
        this.kind = kind;
        this.icon = imageView;
        this.bright = colorStateList;
        this.dim = colorStateList2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The scale target is 1.34 for kind 0 and 1.3 for every other kind, returning to 1 on
        // focus loss. Each change animates over 140 ms, and a new animate() call on the same
        // property replaces the running one.
        float f;
        float f2 = 1f;
        switch (kind) {
            case 0: {
                f = 1.34f;
                this.icon.animate().scaleX((hasFocus ? f : f2)).scaleY((hasFocus ? f : f2)).setDuration(140).start();
                // The tint is set at once, not animated: bright while focused, dim otherwise. The
                // view argument is ignored and icon is always the target.
                ColorStateList colorStateList = hasFocus ? this.bright : this.dim;
                this.icon.setImageTintList(colorStateList);
                return;
            }
            default: {
                f = 1.3f;
                this.icon.animate().scaleX((hasFocus ? f : f2)).scaleY((hasFocus ? f : f2)).setDuration(140).start();
                ColorStateList colorStateList = hasFocus ? this.bright : this.dim;
                this.icon.setImageTintList(colorStateList);
                return;
            }
        }
    }
}
