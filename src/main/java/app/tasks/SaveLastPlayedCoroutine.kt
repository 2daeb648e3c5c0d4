package app.tasks

import android.net.Uri
import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

/** Stores the stream URI, shows the saved message and refreshes the settings view. */
internal class SaveLastPlayedCoroutine(val uri: Uri, val activity: PlayerActivity) {

    suspend operator fun invoke() {
        // The URI is stored in its string form.
        Migrations.getContainer(activity).accountRepository.writeRecordingTreeUri(uri.toString())
        app.util.LogBuilder.toastRes(activity, R.string.files_saved, "getString(...)")
        // This runs only after the write has returned.
        activity.settings.refreshIfSettings()
    }
}
