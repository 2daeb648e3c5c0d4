/*
 * Static handles to two shared ConstantSupplier variants, so both rows reuse the same function
 * objects instead of allocating new ones.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;

/** The click actions of the about page's title and licence rows (SidebarPanel.showAbout): both rows only show text. */
public final class AboutActions {
    public static final Function0 titleClick = ConstantSupplier.VARIANT_1;
    public static final Function0 licenseClick = ConstantSupplier.VARIANT_2;

    private AboutActions() {
    }
}
