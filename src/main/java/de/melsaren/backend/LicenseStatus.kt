package de.melsaren.backend

/** Licence state for the remote API's `licensed` field: the same test as [FeatureGate.isAllowed]. */
object LicenseStatus {
    @JvmStatic
    fun isLicensed(): Boolean = LicenseManager.hasPaidTier()
}
