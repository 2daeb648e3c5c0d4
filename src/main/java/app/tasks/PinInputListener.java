package app.tasks;

public final class PinInputListener extends y2.i_2 implements x2.l_2 {
    public final int mode;
    public final EpgOverlay overlay;
    public final String pin;

    /**
     * Argument order picks the mode: overlay first gives mode 0, pin first gives mode 1.
     */
    public PinInputListener(EpgOverlay overlay, String pin) {
        super(1);
        this.mode = 0;
        this.overlay = overlay;
        this.pin = pin;
    }

    public PinInputListener(String pin, EpgOverlay overlay) {
        super(1);
        this.mode = 1;
        this.pin = pin;
        this.overlay = overlay;
    }

    @Override
    public final Object b(Object obj) {
        int i = this.mode;
        EpgOverlay epgOverlay = this.overlay;
        String pin = this.pin;
        switch (i) {
            case 0:
                String p = (String) obj;
                // Mode 0 launches RemoveItemTask in the activity's lifecycle scope with the
                // entered value and the stored pin.
                H2.A_2.r(androidx.lifecycle.L_2.d(epgOverlay.activity), null, null, new RemoveItemTask(epgOverlay, p, pin, null), 3);
                return k2.k_2.a;
            default:
                String p2 = (String) obj;
                // Mode 1 accepts only an exact match; the overlay is flagged and refreshed before
                // true is returned.
                if (p2.equals(pin)) {
                    epgOverlay.setResolution = true;
                    epgOverlay.refresh();
                    return true;
                }
                return false;
        }
    }
}
