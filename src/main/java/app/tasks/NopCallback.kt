/*
 * Shared singleton for callers that must pass a one-argument callback but need no reaction.
 */
package app.tasks

/** A one-argument callback that does nothing (PlayerStreamLoadJob's notice). */
object NopCallback : (Any?) -> Unit {
    override fun invoke(p: Any?) {}
}
