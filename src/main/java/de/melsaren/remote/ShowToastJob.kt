/*
 * Shows the remote_toast text as a long toast; it is called on Dispatchers.Main.
 */
package de.melsaren.remote

import de.melsaren.ui.HostActivity
import android.widget.Toast
import de.melsaren.R

internal fun HostActivity.showToastJob() {
	Toast.makeText(this, getString(R.string.remote_toast), Toast.LENGTH_LONG).show()
}
