package app.tasks

import android.app.Activity

/** Download checks of the episode screen. */
object DownloadNaming {
    /** Shows a storage warning of [storageWarning] in the error dialog. */
    fun showStorageWarning(activity: Activity, message: String) = showErrorDialog(activity, message)
}
