package O

import app.settings.ActionLambda

/**
 * Function0 chosen by `kind`. The group's cases are already written in [ActionLambda] (kind 2:
 * the confirm button of PlayerActivity's popover, which hides the popover and runs the action), so
 * this class hands every call to it.
 */
@Suppress("UNCHECKED_CAST")
class b_2(first: Any?, kind: Int, second: Any?) : () -> Any? by (ActionLambda(first, kind, second) as () -> Any?)
