package de.melsaren.backend

import android.app.Activity

/** Shows the update notice again on top of [Activity], mandatory as [AppUpdater] says. */
object UpdateNoticeLauncher {
    @JvmStatic
    fun launchUpdateNotice(activity: Activity) {
        UpdateNoticeActivity.showUpdateNotice(activity, AppUpdater.isMandatory())
    }
}
