package I2

import app.util.DispatchLambda

/**
 * One-argument lambda chosen by `kind`. The group's cases are already written in
 * [DispatchLambda] (kind 5: the new folder name from ChannelManager's input, which creates the
 * folder and adds the channel to it), so this class hands every call to it.
 */
@Suppress("UNCHECKED_CAST")
class d_2(ctx: Any?, kind: Int, extra: Any?) : (Any?) -> Any? by (DispatchLambda(ctx, kind, extra) as (Any?) -> Any?)
