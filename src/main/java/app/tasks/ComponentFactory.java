/*
 * Builds the helpers of a ChannelManager overlay on demand, and mode picks which one invoke
 * returns. Modes 0 and 1 wrap one of the overlay's two RecyclerViews in a FocusController, paired
 * with a ListBridge of the same mode. The default mode wires a NavigationBar whose settings action
 * is itself a mode-2 ComponentFactory on the same overlay. Pressing that action goes through the
 * overlay's PlayerBridge to the activity's SidebarPanel.
 */
package app.tasks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import de.melsaren.ui.HostActivity;

/**
 * Factory-Lambda für komponentenspezifische Hilfsklassen in [EpgOverlay].
 */
public final class ComponentFactory extends Lambda implements Function0 {
    public final int mode;
    public final ChannelManager overlay;

    public ComponentFactory(ChannelManager overlay, int mode) {
        super(0);
        this.mode = mode;
        this.overlay = overlay;
    }

    // Modes 0 and 1 create the FocusControllers for the two lists, mode 2 opens the
    // settings panel, the default builds the navigation bar.
    @Override
    public final Object invoke() {
        ChannelManager overlay = this.overlay;
        switch (mode) {
        case 0:
            {
                RecyclerView categoryList = overlay.categoryList;
                ListBridge action = new ListBridge(overlay, 0);
                return new FocusController(categoryList, action);
            }
        case 1:
            {
                RecyclerView itemList = overlay.itemList;
                ListBridge action = new ListBridge(overlay, 1);
                return new FocusController(itemList, action);
            }
        case 2:
            {
                PlayerBridge host = overlay.getPlayerBridge();
                PlayerActivity activity = host.activity;
                // prepareSettings is called before the settings field is read and opened, so
                // moving it later would read and open settings before that preparation has run.
                activity.prepareSettings();
                SidebarPanel settings = activity.settings;
                settings.open(null);
                return Unit.INSTANCE;
            }
        default:
            {
                HostActivity context = overlay.activity;
                ComponentFactory openSettings = new ComponentFactory(overlay, 2);
                // Two OverlayNavigationActions on the same overlay, with modes 0 and 1, sit around
                // the shared NavigationAction singleton in the constructor's argument order.
                OverlayNavigationAction firstAction = new OverlayNavigationAction(overlay, 0);
                NavigationAction staticAction = NavigationAction.INSTANCE;
                OverlayNavigationAction secondAction = new OverlayNavigationAction(overlay, 1);
                LinearLayout navContainer = overlay.navContainer;
                NavigationBar navigationBar = new NavigationBar(context, navContainer, openSettings, firstAction, staticAction, secondAction);
                // build runs before the bar is returned, so callers always get a bar that has
                // already been built.
                navigationBar.build();
                return navigationBar;
            }
        }
    }
}
