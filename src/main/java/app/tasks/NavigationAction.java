/*
 * Stateless singleton whose every call returns true, so whoever asks it always sees a player as
 * open.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;

/** The guide's isPlayerOpen callback: inside the player a player is always showing. */
public final class NavigationAction implements Function0<Boolean> {
    public static final NavigationAction INSTANCE = new NavigationAction();

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
