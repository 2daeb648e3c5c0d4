/*
 * One Runnable class serves two delayed steps, and the constructor used sets the step. The PIN
 * step either closes the entry or resets it. The sidebar step swaps a spinner for an icon and
 * shows a result message. Each field holds a different object in each mode and is cast back in
 * run. The same field order cannot be assumed between the two constructors.
 */
package app.tasks;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Delayed step used by the PIN entry (mode 0) and by the status row of the
 * sidebar panel (mode 1).
 */
public final class PinHintRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 by the first, 1 by the second.
     */
    public final int mode;
    public final TextView displayOrStatus;
    public final Object confirmOrFlag;
    public final String value;
    public final Object closeOrSpinner;
    public final Object pinOrPanel;
    public final Object renderOrIcon;
    public final TextView hintOrCheck;
    public final Object handlerOrName;

    public PinHintRunnable(TextView textView, Function1 onConfirm, String value,
            DisposeAction close, StringBuilder pin, ChannelOverlayAction render,
            TextView textView2, Handler handler) {
        this.mode = 0;
        this.displayOrStatus = textView;
        this.confirmOrFlag = onConfirm;
        this.value = value;
        this.closeOrSpinner = close;
        this.pinOrPanel = pin;
        this.renderOrIcon = render;
        this.hintOrCheck = textView2;
        this.handlerOrName = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                View display = this.displayOrStatus;
                Function1 onConfirm = (Function1) this.confirmOrFlag;
                String v = this.value;
                Function0 close = (Function0) this.closeOrSpinner;
                StringBuilder pin = (StringBuilder) this.pinOrPanel;
                Function0 render = (Function0) this.renderOrIcon;
                TextView hint = this.hintOrCheck;
                Handler handler = (Handler) this.handlerOrName;

                // If the display is no longer shown when the delay ends, nothing happens at all.
                if (display.isShown()) {
                    // onConfirm must return a Boolean; true invokes close.
                    if ((Boolean) onConfirm.invoke(v)) {
                        close.invoke();
                    } else {
                        // A rejected PIN empties the shared buffer so PinDigitHandler accepts
                        // digits again. It then redraws the empty state, makes the hint visible
                        // and posts ViewFocusTask with the hint 2500 ms later.
                        pin.setLength(0);
                        render.invoke();
                        hint.setVisibility(0);
                        handler.postDelayed(new ViewFocusTask(hint, 4), 2500L);
                    }
                }
                return;
            }
            default: {
                Ref.BooleanRef apkActive = (Ref.BooleanRef) this.confirmOrFlag;
                ProgressBar spinner = (ProgressBar) this.closeOrSpinner;
                ImageView icon = (ImageView) this.renderOrIcon;
                SidebarPanel panel = (SidebarPanel) this.pinOrPanel;
                String name = (String) this.handlerOrName;
                TextView status = this.displayOrStatus;
                TextView check = this.hintOrCheck;

                // Nothing changes unless SidebarPanel.isStatusActive returns true for this panel
                // and status view.
                if (SidebarPanel.isStatusActive(panel, status)) {
                    // The shared flag is set. The spinner is hidden (8 is View.GONE) and the icon
                    // is shown (0 is View.VISIBLE) before value is applied to it.
                    apkActive.element = true;
                    spinner.setVisibility(8);
                    icon.setVisibility(0);
                    SidebarPanel.applyIcon(panel, icon, this.value);
                    // The message is a string resource formatted with name.
                    SidebarPanel.showResult(spinner, check, status, panel, panel.formatString(2131886131, name));
                }
                return;
            }
        }
    }

    /**
     * Argument order differs from the first constructor; here value is what applyIcon receives and
     * name fills the message.
     */
    public PinHintRunnable(Ref.BooleanRef apkActive, ProgressBar spinner, ImageView icon, String value,
            SidebarPanel panel, String name, TextView status, TextView check) {
        this.mode = 1;
        this.confirmOrFlag = apkActive;
        this.closeOrSpinner = spinner;
        this.renderOrIcon = icon;
        this.value = value;
        this.pinOrPanel = panel;
        this.handlerOrName = name;
        this.displayOrStatus = status;
        this.hintOrCheck = check;
    }
}
