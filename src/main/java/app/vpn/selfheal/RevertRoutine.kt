/*
 * Holds one action and runs it when the object is called like a function, returning the action's
 * Unit.
 */
package app.vpn.selfheal

/** The self-heal's last step: runs the caller's revert action (the routine calls it on main). */
internal class RevertRoutine(private val revert: () -> Unit) {
    operator fun invoke() = revert()
}
