/*
 * Builds a URL-encoded play_vod command for a series episode or a movie and sends it through
 * RemoteClient. If the receiver replies with the pairing_required error, it shows a toast on the
 * main thread, waits for the pairing decision, and then either retries or stores a failure string
 * in pairFailRes. A null reply leads to up to two hello probes.
 */
package de.melsaren.remote

import de.melsaren.ui.HostActivity
import de.melsaren.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the play command to [dev], pairing first when the receiver asks for it;
 * returns whether playback was accepted.
 */
internal suspend fun HostActivity.pairAndPlayJob(
	dev: RemoteDevice,
	pairFailRes: Ref.ObjectRef<Int?>,
	kind: String,
	episodeId: String?,
	streamId: Long?,
	ext: String,
	title: String,
	positionMs: Long,
): Boolean {
	val client = RemoteClient(dev, this)

	// Returns null without sending anything when a series has no episodeId or a movie has no
	// positive streamId.
	fun attempt(): RemoteResponse? = when (kind) {
		"series" -> episodeId?.let {
			client.sendCommand(
				"action=play_vod&kind=series&episodeId=" + URLEncoder.encode(it, "UTF-8") +
					"&ext=" + URLEncoder.encode(ext, "UTF-8") +
					"&name=" + URLEncoder.encode(title, "UTF-8") +
					"&pos=" + positionMs,
			)
		}

		else -> {
			val id = streamId?.takeIf { it > 0L }
			id?.let {
				client.sendCommand(
					"action=play_vod&kind=movie&streamId=" + it +
						"&ext=" + URLEncoder.encode(ext, "UTF-8") +
						"&name=" + URLEncoder.encode(title, "UTF-8") +
						"&pos=" + positionMs,
				)
			}
		}
	}
	var response = attempt()
	if (response != null && !response.isOk && response.error == "pairing_required") {
		withContext(Dispatchers.Main) { showToastJob() }
		// waits up to 90 s for the receiver's decision
		when (PairingManager.awaitPairDecision(this, dev, 90_000L)) {
			PairingDecision.GRANTED -> {
				// Only GRANTED refreshes the token and retries; any other decision keeps the
				// failed, non-null response, so the result is false.
				client.refreshToken()
				response = attempt()
			}

			PairingDecision.DENIED -> pairFailRes.element = R.string.remote_receiver_pairing_denied
			PairingDecision.BUSY -> pairFailRes.element = R.string.remote_receiver_busy
			else -> pairFailRes.element = R.string.remote_pair_failed
		}
	}
	// no answer at all: check twice whether the receiver is reachable
	val playbackAccepted = if (response == null) {
		var ok = false
		repeat(2) {
			if (ok) return@repeat
			// Each probe first sleeps 1.5 s, so an unreachable receiver costs about 3 s before
			// false is returned.
			Thread.sleep(1500)
			val hello = client.sendCommand("action=hello")
			ok = hello != null && hello.isOk
		}
		ok
	} else {
		response.isOk
	}
	return playbackAccepted
}
