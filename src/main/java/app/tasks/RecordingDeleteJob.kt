/*
 * Stores path as the parental PIN through the account repository, then starts the sidebar's
 * restore step; it runs either when called directly or as a coroutine-scope lambda.
 */
package app.tasks

import app.di.Migrations

class RecordingDeleteJob(
    private val owner: SidebarPanel,
    private val path: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SettingsCallback launches with a trailing continuation, which is not used. */
    constructor(owner: SidebarPanel, path: String, completion: kotlin.coroutines.Continuation<*>?) : this(owner, path)

    /**
     * The scope is ignored, so both entry points do the same work.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        Migrations.getContainer(owner.activity).accountRepository.writeParentalPin(path)
        SidebarPanel.startRestore(owner)
    }
}
