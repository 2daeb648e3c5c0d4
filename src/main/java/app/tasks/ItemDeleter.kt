package app.tasks

import app.di.Migrations

/** Koroutine: schreibt den übergebenen Wert in den PlaybackStore. */
internal suspend fun deleteItem(owner: PlaylistPresenter, id: Int) {
            // Stores the given id as the int value; owner only supplies the activity.
            Migrations.getContainer(owner.activity).accountRepository.writeBufferSize(id)
}
