package de.melsaren.backend

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import de.melsaren.data.PlaybackStore
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The content of a verified licence ticket. Times are epoch seconds; [trialUntilSec] counts for the
 * tier TRIAL only, [validUntilSec] 0 means the ticket itself does not run out.
 */
data class LicenseClaim(
    val deviceCode: String,
    val tier: LicenseTier,
    val trialUntilSec: Long,
    val issuedAtSec: Long,
    val validUntilSec: Long,
)

/**
 * The licence tier of this device, derived from the stored licence ticket only.
 *
 * A ticket is `<payload>.<signature>`, both base64url without padding. The payload is UTF-8 JSON
 * `{deviceCode, tier, trialUntil, iat, exp}`; the signature is SHA256withECDSA over the payload part's
 * ASCII bytes, checked offline with the backend's public key. A ticket counts only when it verifies
 * and its claim names this device's code. This build holds no verify key, so no ticket verifies and
 * the tier is FREE.
 *
 * TRIAL ends at the claim's trial end, measured against the later of the system clock and the
 * highest verified issue time seen (stored forward-only), so setting the clock back does not
 * lengthen a trial. When the ticket's own validity has run out, its verified tier stays for
 * [GRACE_SEC] more (grace), then the tier falls to FREE.
 */
object LicenseManager {

    /** X.509 (SubjectPublicKeyInfo) EC public key, Base64. None is held here: verification refuses. */
    private const val VERIFY_KEY_X509_BASE64 = ""
    private const val SIGNATURE_ALGORITHM = "SHA256withECDSA"

    /** How long the last verified tier stays after its ticket ran out: 7 days. */
    private const val GRACE_SEC = 7L * 24 * 60 * 60

    private val tierState = MutableStateFlow(LicenseTier.FREE)

    @JvmStatic
    val tier: StateFlow<LicenseTier> = tierState.asStateFlow()

    @Volatile private var trialEndSec: Long = 0L
    @Volatile private var maxServerTimeSec: Long = 0L

    /** True while the tier comes from a ticket whose validity ran out, within the grace period. */
    @Volatile
    var graceActive: Boolean = false
        private set

    /** End of the trial in epoch seconds; 0 when the tier is not TRIAL. */
    @JvmStatic
    fun getTrialUntilSec(): Long = trialEndSec

    /** True for PRO and for a TRIAL that has not ended; a TRIAL found ended falls to FREE here. */
    @JvmStatic
    fun hasPaidTier(): Boolean = when (tier.value) {
        LicenseTier.PRO -> true
        LicenseTier.TRIAL -> if (nowSec() < trialEndSec) true else {
            tierState.compareAndSet(LicenseTier.TRIAL, LicenseTier.FREE)
            false
        }
        LicenseTier.FREE -> false
    }

    /** Re-derives the tier after a sync (the sync stores a new ticket only when it verifies for this device). */
    suspend fun syncLicense(store: PlaybackStore, deviceCode: String) = evaluate(store, deviceCode)

    /** Derives the tier at app start from the stored ticket. */
    suspend fun refreshTier(store: PlaybackStore, deviceCode: String) = evaluate(store, deviceCode)

    /** The claim of [ticket] when its signature verifies with the backend's key, else null. */
    fun verifyLicenseToken(ticket: String): LicenseClaim? {
        return try {
            val key = verifyKey() ?: return null
            val parts = ticket.trim().split('.')
            if (parts.size != 2) return null
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(key)
            verifier.update(parts[0].toByteArray(Charsets.US_ASCII))
            if (!verifier.verify(decode(parts[1]))) return null
            val obj = Gson().fromJson(String(decode(parts[0]), Charsets.UTF_8), JsonObject::class.java)
            LicenseClaim(
                deviceCode = obj["deviceCode"].asString,
                tier = LicenseTier.valueOf(obj["tier"].asString),
                trialUntilSec = obj["trialUntil"]?.takeUnless { it is JsonNull }?.asLong ?: 0L,
                issuedAtSec = obj["iat"].asLong,
                validUntilSec = obj["exp"]?.takeUnless { it is JsonNull }?.asLong ?: 0L,
            )
        } catch (e: Throwable) {
            null
        }
    }

    private fun verifyKey(): PublicKey? {
        if (VERIFY_KEY_X509_BASE64.isEmpty()) return null
        return KeyFactory.getInstance("EC")
            .generatePublic(X509EncodedKeySpec(Base64.decode(VERIFY_KEY_X509_BASE64, Base64.DEFAULT)))
    }

    private fun decode(part: String): ByteArray =
        Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private fun nowSec(): Long = maxOf(System.currentTimeMillis() / 1000, maxServerTimeSec)

    private suspend fun evaluate(store: PlaybackStore, deviceCode: String) {
        maxServerTimeSec = maxOf(maxServerTimeSec, store.readMaxServerTime())
        val claim = store.readLicenseTicket()?.let { verifyLicenseToken(it) }?.takeIf { it.deviceCode == deviceCode }
        if (claim == null) {
            publish(LicenseTier.FREE, 0L, false)
            return
        }
        if (claim.issuedAtSec > maxServerTimeSec) {
            store.writeMaxServerTime(claim.issuedAtSec)
            maxServerTimeSec = claim.issuedAtSec
        }
        val now = nowSec()
        val ranOut = claim.validUntilSec in 1 until now
        if (ranOut && now - claim.validUntilSec > GRACE_SEC) {
            publish(LicenseTier.FREE, 0L, false)
            return
        }
        val derived = when (claim.tier) {
            LicenseTier.PRO -> LicenseTier.PRO
            LicenseTier.TRIAL -> if (now < claim.trialUntilSec) LicenseTier.TRIAL else LicenseTier.FREE
            LicenseTier.FREE -> LicenseTier.FREE
        }
        publish(derived, if (derived == LicenseTier.TRIAL) claim.trialUntilSec else 0L, ranOut && derived != LicenseTier.FREE)
        // The record of the last verified tier; it is written here only and read by nothing that
        // decides the tier.
        if (!ranOut) store.writeLastTier(derived.name, claim.trialUntilSec, System.currentTimeMillis())
    }

    private fun publish(t: LicenseTier, trialUntil: Long, grace: Boolean) {
        trialEndSec = trialUntil
        graceActive = grace
        tierState.value = t
    }
}
