package app.tasks;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

/**
 * One-argument callback with two behaviours, chosen by constructor argument order. With the
 * overlay first, it launches RemoveItemTask with the entered text and stored pin on the activity's
 * lifecycle scope and returns Unit. With the pin first, it compares the entered text with the
 * stored pin.
 */
public final class PinInputListener extends Lambda implements Function1 {
    public final int mode;
    public final ChannelManager overlay;
    public final String pin;

    public PinInputListener(ChannelManager overlay, String pin) {
        super(1);
        this.mode = 0;
        this.overlay = overlay;
        this.pin = pin;
    }

    public PinInputListener(String pin, ChannelManager overlay) {
        super(1);
        this.mode = 1;
        this.pin = pin;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        ChannelManager epgOverlay = this.overlay;
        String pin = this.pin;
        switch (i) {
            case 0:
                String p = (String) obj;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(epgOverlay.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemTask(epgOverlay, p, pin, null));
                return Unit.INSTANCE;
            default:
                String p2 = (String) obj;
                // On a match it sets setResolution before refresh, so the refresh sees the new
                // flag. It returns a Boolean, true only on a match.
                if (p2.equals(pin)) {
                    epgOverlay.setResolution = true;
                    epgOverlay.refresh();
                    return true;
                }
                return false;
        }
    }
}
