package de.melsaren.backend

/** Licence tier of this device, as [LicenseManager] derives it from the verified ticket. */
enum class LicenseTier {
    PRO,
    TRIAL,
    FREE,
}
