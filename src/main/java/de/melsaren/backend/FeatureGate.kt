package de.melsaren.backend

import android.app.Activity
import android.app.AlertDialog
import de.melsaren.R

/**
 * Decides whether a [ProFeature] may run: PRO and TRIAL allow every Pro feature, FREE none
 * ([LicenseManager.hasPaidTier]).
 */
object FeatureGate {

    /** The silent test: callers dim or skip the entry when false. */
    @JvmStatic
    fun isAllowed(feature: ProFeature): Boolean = LicenseManager.hasPaidTier()

    /** The same test; when refused, explains in a dialog on [activity] and returns false. */
    @JvmStatic
    fun requireFeature(activity: Activity, feature: ProFeature): Boolean {
        if (isAllowed(feature)) return true
        AlertDialog.Builder(activity)
            .setTitle(R.string.license_trial_ended_title)
            .setMessage(R.string.license_trial_ended_msg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        return false
    }

    // The other names callers use for the two tests above.
    @JvmStatic
    fun isEnabled(feature: ProFeature): Boolean = isAllowed(feature)

    @JvmStatic
    fun checkFeature(activity: Activity, feature: ProFeature): Boolean = requireFeature(activity, feature)

    @JvmStatic
    fun isUnlocked(activity: Activity, feature: ProFeature): Boolean = requireFeature(activity, feature)

    @JvmStatic
    fun checkOrPrompt(activity: Activity, feature: ProFeature): Boolean = requireFeature(activity, feature)
}

/** The name VodActivity uses for [FeatureGate]. */
typealias Features = FeatureGate
