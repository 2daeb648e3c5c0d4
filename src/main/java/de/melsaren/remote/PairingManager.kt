package de.melsaren.remote

import android.content.Context
import android.os.Build
import android.os.SystemClock
import app.di.Migrations
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Pair handshake between a client and the TV.
 *
 * - On the TV side one request is pending at a time (`pending`); while it is
 *   undecided, a different clientId gets `busy`.
 * - The prompt ([RemoteHub.showPairingPrompt]) is shown once per pending
 *   request and shown again on a status poll if it is no longer up.
 * - On the client side the request is polled until the TV decides.
 */
internal object PairingManager {
    // Client-side cache of paired TV tokens, keyed by device name and host;
    // also holds this client's own id.
    private const val CLIENT_PREFS = "melsaren_remote_pair_client"
    private const val TV_PREFS = "melsaren_remote_paired"

    /** How long a decided request is kept before it is cleared. */
    private const val DECIDED_KEEP_MS = 5 * 60 * 1000L

    /** Pending request times out after this long if no decision was made. */
    private const val PENDING_TIMEOUT_MS = 2 * 60 * 1000L

    /**
     * Only one request exists at a time. requestPairing and pollPairStatus read and replace it
     * under the object's lock.
     */
    private var pending: PendingRequest? = null
    @JvmStatic fun getPending(): PendingRequest? = pending

    /** Look up a stored pairing token for [device] on the client side. */
    @JvmStatic fun lookupDeviceName(device: RemoteDevice, ctx: Context): String? {
        // A name match wins over a host match.
        val prefs = ctx.getSharedPreferences(CLIENT_PREFS, Context.MODE_PRIVATE)
        return prefs.getString("name_" + device.name, null)
            ?: prefs.getString("host_" + device.host, null)
    }

    fun startPairing(p: PendingRequest, ctx: Context) {
        // Keeps the prompt single. A false result from showPairingPrompt leaves this flag clear,
        // so the next status poll retries.
        if (p.isPopoverShown) return
        val appCtx = ctx.applicationContext
        p.isPopoverShown = RemoteHub.showPairingPrompt(p.name, PairingGrantTask(p, appCtx), PairingDenyTask(p))
    }

    fun clearExpiredPending() {
        val p = pending ?: return
        // Undecided requests expire 2 min after since, and decided ones 5 min after decidedAt. For
        // example, a request granted at 60 s is cleared after 360 s.
        val ref = p.decision?.let { p.decidedAt } ?: p.since
        val timeout = if (p.decision == null) PENDING_TIMEOUT_MS else DECIDED_KEEP_MS
        if (SystemClock.elapsedRealtime() - ref > timeout) pending = null
    }

    /** Build the pair_status response for [p] based on its current decision. */
    fun buildPairStatus(p: PendingRequest, ctx: Context): RemoteResponse =
        when (p.decision) {
            "granted" -> RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "granted", p.token)
            "denied" -> RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "denied", null)
            else -> {
                // Undecided: show the prompt again unless it is already up.
                startPairing(p, ctx)
                RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "pending", null)
            }
        }

    /** Name this device sends when pairing; falls back to the model name. */
    suspend fun readDeviceName(context: Context): String =
        runCatching { Migrations.getContainer(context).accountRepository.readDeviceName() }.getOrNull()
            ?: Build.MODEL
            ?: "MelsaRen"

    /**
     * Send a pairing request to [device] and poll every 1.5 s until the TV
     * decides or [timeoutMs] has passed. A granted token is stored under the
     * device's name and host.
     */
    suspend fun awaitPairDecision(context: Context, device: RemoteDevice, timeoutMs: Long): PairingDecision {
        val client = RemoteClient(device, context)
        val prefs = context.getSharedPreferences(CLIENT_PREFS, Context.MODE_PRIVATE)
        val id = prefs.getString("client_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("client_id", it).apply() }
        val deviceName = readDeviceName(context)

        var resp: RemoteResponse? = withContext(Dispatchers.IO) { PairRequest(client, id, deviceName) }
            ?: return PairingDecision.UNREACHABLE
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        // Null, pending and unknown replies keep polling. The deadline is checked before each 1.5
        // s sleep, so the wait can run one cycle past timeoutMs.
        while (resp?.pairing !in listOf("granted", "denied", "busy")) {
            if (SystemClock.elapsedRealtime() > deadline) return PairingDecision.TIMEOUT
            delay(1500)
            resp = withContext(Dispatchers.IO) { PairStatusPoll(resp, client, id, deviceName) }
        }
        // The loop only exits with one of the three states, so resp is non-null here.
        return when (resp!!.pairing) {
            "granted" -> {
                // A grant without a token cannot be used, so it counts as unreachable.
                val tok = resp.token ?: return PairingDecision.UNREACHABLE
                context.getSharedPreferences(CLIENT_PREFS, Context.MODE_PRIVATE).edit()
                    .putString("name_" + device.name, tok)
                    .putString("host_" + device.host, tok)
                    .apply()
                PairingDecision.GRANTED
            }
            "busy" -> PairingDecision.BUSY
            else -> PairingDecision.DENIED
        }
    }

    /** Handles a pairing request from a client. */
    @Synchronized
    fun requestPairing(ctx: Context, clientId: String?, deviceName: String?): RemoteResponse {
        if (clientId.isNullOrBlank()) return RemoteResponse(false, "bad_request", null, null, null, null, null, null, null, null, null, null, null)
        // Expire first so a stale request never blocks or answers a new one.
        clearExpiredPending()
        val current = pending
        // Same clientId, not denied → report its current state.
        if (current != null && current.clientId == clientId && current.decision != "denied") {
            return buildPairStatus(current, ctx)
        }
        // A different clientId while one is still undecided → busy.
        if (current != null && current.clientId != clientId && current.decision == null) {
            return RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "busy", null)
        }
        // Otherwise start a new request.
        val p = PendingRequest(clientId, (deviceName ?: "?").take(40), SystemClock.elapsedRealtime())
        pending = p
        startPairing(p, ctx)
        return RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "pending", null)
    }

    /** Reports the pairing state to a polling client. */
    @Synchronized
    fun pollPairStatus(ctx: Context, clientId: String?): RemoteResponse {
        if (clientId.isNullOrBlank()) return RemoteResponse(false, "bad_request", null, null, null, null, null, null, null, null, null, null, null)
        clearExpiredPending()
        val p = pending
        // For another client's request or none, the client's next poll re-sends its pairing
        // request.
        if (p == null || p.clientId != clientId) {
            return RemoteResponse(true, null, null, null, null, null, null, null, null, null, null, "unknown", null)
        }
        return buildPairStatus(p, ctx)
    }
}
