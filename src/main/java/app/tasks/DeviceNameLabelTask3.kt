/*
 * Adapts DeviceNameLabelTask to the suspend-lambda shape that the launch call expects, so the
 * About page can start it as a coroutine.
 */
package app.tasks

import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The About page's device row ([SidebarPanel.showAbout]) launched as a coroutine body: runs
 * [DeviceNameLabelTask] for [target]. Takes the trailing [completion] of that call form, unused.
 */
class DeviceNameLabelTask3(
    private val panel: SidebarPanel,
    private val target: TextView,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Calls run() directly inside the coroutine; scope is ignored.
        DeviceNameLabelTask(panel, target).run()
    }
}
