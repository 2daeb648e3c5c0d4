/*
 * Runs pairAndPlayJob on the IO dispatcher, then shows one short toast: the pairing failure text
 * if one was set, otherwise a playing-on or not-reachable message with the device name.
 */
package de.melsaren.remote

import de.melsaren.ui.HostActivity
import android.widget.Toast
import de.melsaren.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HostActivity.playWithPairingJob(
	dev: RemoteDevice,
	finishAfter: Boolean,
	onFailure: (() -> Unit)?,
	kind: String,
	episodeId: String?,
	streamId: Long?,
	ext: String,
	title: String,
	positionMs: Long,
) {
	val pairFailRes = Ref.ObjectRef<Int?>()
	val ok = withContext(Dispatchers.IO) { pairAndPlayJob(dev, pairFailRes, kind, episodeId, streamId, ext, title, positionMs) }
	Toast.makeText(
		this,
		pairFailRes.element?.let { getString(it) }
			?: getString(if (ok) R.string.remote_playing_on else R.string.remote_not_reachable, dev.name),
		Toast.LENGTH_SHORT,
	).show()
	if (ok) {
		if (finishAfter) finish()
	} else {
		// On failure, a given onFailure callback wins, so finish() only runs when no callback is
		// passed.
		when {
			onFailure != null -> onFailure()
			finishAfter -> finish()
		}
	}
}
