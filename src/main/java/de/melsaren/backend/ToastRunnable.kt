package de.melsaren.backend

import android.widget.Toast
import androidx.annotation.StringRes
import app.di.ServiceLocator

/** Shows the toast [res] with [duration] on the app context; posted to the main thread. */
class ToastRunnable(
    private val sl: ServiceLocator,
    @StringRes private val res: Int,
    private val duration: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(sl.appContext, res, duration).show()
    }
}
