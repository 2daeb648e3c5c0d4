package app.tasks;

import android.os.Handler;
import android.widget.TextView;

public final class PinDigitHandler extends y2.i_2 implements x2.a_2 {
    public final String digit;
    public final StringBuilder pin;
    public final TextView hintView;
    public final y2.o_2 lockState;
    public final x2.a_2 render;
    public final Handler handler;
    public final TextView displayView;
    public final x2.l_2 onConfirm;
    public final x2.a_2 close;

    public PinDigitHandler(String str, StringBuilder sb, TextView view, y2.o_2 lockState,
            ChannelOverlayAction render, Handler handler, TextView textView, x2.l_2 onConfirm, DisposeAction close) {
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
    public final Object c() {
        // Only the first character of digit is used.
        char digitChar = this.digit.charAt(0);
        StringBuilder pin = this.pin;
        // Input past the fourth digit is ignored.
        if (pin.length() < 4) {
            TextView hint = this.hintView;
            hint.setVisibility(8);
            pin.append(digitChar);
            y2.o_2 lockState = this.lockState;
            // Entered at t=1000 ms, the deadline is 1800 ms and the redraw below runs at 1820 ms,
            // after it has passed.
            long lockDeadline = System.currentTimeMillis() + 800L;
            lockState.m = lockDeadline;
            x2.a_2 onPinChanged = this.render;
            onPinChanged.c();
            ChannelOverlayAction action = (ChannelOverlayAction) onPinChanged;
            Handler handler = this.handler;
            handler.postDelayed(new CallbackRunnable(action, 2), 820L);
            // On the fourth digit the check is posted after 180 ms, well before the 820 ms redraw.
            if (pin.length() == 4) {
                String pinString = pin.toString();
                TextView display = this.displayView;
                x2.l_2 onConfirm = this.onConfirm;
                DisposeAction close = (DisposeAction) this.close;
                handler.postDelayed(new PinHintRunnable(display, onConfirm, pinString, close, pin, action, hint, handler), 180L);
            }
        }
        return k2.k_2.a;
    }
}
