package app.tasks

import app.di.Migrations
import de.melsaren.data.local.PlaylistEntity
import de.melsaren.ui.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Overwrites the stored equalizer user presets with exactly these items, in this order.
 */
class PlaylistSaveTask(
    private val activity: PlayerActivity,
    private val items: ArrayList<Pair<String, FloatArray>>,
) : suspend (CoroutineScope) -> Unit { suspend fun run() { Migrations.getContainer(activity).accountRepository.writeEqUserPresets(items) }
    /** The form InputDialogListener launches; the continuation is not used. */
    constructor(activity: PlayerActivity, items: ArrayList<Pair<String, FloatArray>>, completion: Continuation<*>?) : this(activity, items)

    override suspend fun invoke(scope: CoroutineScope) = run()
}
