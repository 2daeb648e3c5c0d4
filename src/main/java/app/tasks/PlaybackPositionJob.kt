/*
 * Stores a slider value as the transparency setting in the account repository; invoke lets the job
 * be launched directly as a coroutine block, and run does the write.
 */
package app.tasks

import app.di.Migrations

class PlaybackPositionJob(private val host: SidebarPanel, private val position: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SeekBarListener launches with a trailing continuation, which is not used. */
    constructor(host: SidebarPanel, position: Int, completion: kotlin.coroutines.Continuation<*>?) : this(host, position)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val container = Migrations.getContainer(host.activity)
        val store = container.accountRepository
        store.writeTransparency(position)
    }
}
