/*
 * Adds no behaviour: the constructor passes the panel and action number to SettingsAction
 * unchanged.
 */
package app.tasks;

/**
 * The sidebar's name for {@link SettingsAction}: the same numbered actions on a {@link SidebarPanel}.
 */
public final class PanelAction extends SettingsAction {

    public PanelAction(SidebarPanel panel, int action) {
        super(panel, action);
    }
}
