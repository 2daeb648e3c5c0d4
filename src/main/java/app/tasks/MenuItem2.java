/*
 * Immutable menu entry holding a label, a focusable flag, a select callback and a selected flag.
 * visible is always true and action is always ConstantSupplier.VARIANT_9.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class MenuItem2 {

    public final String label;

    public final boolean visible;

    public final boolean focusable;

    public final Function0 action;

    public final Function1 onSelect;

    public final boolean selected;

    public MenuItem2(String str, boolean z, Function1 onSelect, boolean z2, int i) {
        ConstantSupplier constantSupplier = ConstantSupplier.VARIANT_9;
        // Bit 32 of the mask forces selected to false. For example, mask 32 with z2 true stores
        // false, while mask 0 keeps true.
        z2 = (i & 32) != 0 ? false : z2;
        this.label = str;
        this.visible = true;
        this.focusable = z;
        this.action = constantSupplier;
        this.onSelect = onSelect;
        this.selected = z2;
    }
}
