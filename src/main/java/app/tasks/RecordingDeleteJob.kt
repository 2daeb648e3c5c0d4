package app.tasks

import app.di.Migrations

class RecordingDeleteJob(
    private val owner: SidebarPanel,
    private val path: String,
) {
    suspend operator fun invoke() {
        // The path is stored before the restore starts.
        Migrations.getContainer(owner.activity).accountRepository.writeParentalPin(path)
        SidebarPanel.startRestore(owner)
    }
}
