/*
 * Handles one keypad press in a four-digit PIN entry. It appends the digit to the shared
 * StringBuilder, hides the hint and redraws through render. When the fourth digit arrives, it
 * schedules PinHintRunnable to check the PIN. The buffer, lockState and handler are shared with
 * the other keys, and a rejected PIN empties the buffer again.
 */
package app.tasks;

import android.os.Handler;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class PinDigitHandler extends Lambda implements Function0 {
    public final String digit;
    public final StringBuilder pin;
    public final TextView hintView;
    public final Ref.LongRef lockState;
    public final Function0 render;
    public final Handler handler;
    public final TextView displayView;
    public final Function1 onConfirm;
    public final Function0 close;

    public PinDigitHandler(String str, StringBuilder sb, TextView view, Ref.LongRef lockState,
            ChannelOverlayAction render, Handler handler, TextView textView, Function1 onConfirm, DisposeAction close) {
        super(0);
        this.digit = str;
        this.pin = sb;
        this.hintView = view;
        this.lockState = lockState;
        this.render = render;
        this.handler = handler;
        this.displayView = textView;
        this.onConfirm = onConfirm;
        this.close = close;
    }

    @Override
    public final Object invoke() {
        // Only the first character of digit is used, so digit must not be empty.
        char digitChar = this.digit.charAt(0);
        StringBuilder pin = this.pin;
        // Presses after the fourth digit are ignored until the buffer is cleared.
        if (pin.length() < 4) {
            TextView hint = this.hintView;
            hint.setVisibility(8);
            pin.append(digitChar);
            Ref.LongRef lockState = this.lockState;
            // lockState.element holds a time 800 ms from now; the CallbackRunnable posted below
            // runs 820 ms out, 20 ms after that time.
            long lockDeadline = System.currentTimeMillis() + 800L;
            lockState.element = lockDeadline;
            Function0 onPinChanged = this.render;
            onPinChanged.invoke();
            ChannelOverlayAction action = (ChannelOverlayAction) onPinChanged;
            Handler handler = this.handler;
            handler.postDelayed(new CallbackRunnable(action, 2), 820L);
            // The check runs 180 ms after render has been invoked for the fourth digit, with the
            // PIN copied into pinString at that moment.
            if (pin.length() == 4) {
                String pinString = pin.toString();
                TextView display = this.displayView;
                Function1 onConfirm = this.onConfirm;
                DisposeAction close = (DisposeAction) this.close;
                handler.postDelayed(new PinHintRunnable(display, onConfirm, pinString, close, pin, action, hint, handler), 180L);
            }
        }
        return Unit.INSTANCE;
    }
}
