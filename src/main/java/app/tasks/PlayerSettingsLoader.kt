/*
 * Loads the limiter, equalizer and preset settings into the player activity, then passes the
 * limiter and band values to its epgFormatter.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

internal suspend fun loadPlayerSettings(activity: PlayerActivity) {
        activity.darkFrameDetected = Migrations.getContainer(activity).accountRepository.readLimiterEnabled()
        activity.selectedPresetValues = Migrations.getContainer(activity).accountRepository.readEqBands()
        activity.epgFormatter.targetLevel = Migrations.getContainer(activity).accountRepository.readLimiterThreshold().toFloat()
        activity.channelHistory = Migrations.getContainer(activity).accountRepository.readEqUserPresets()
        // This runs after selectedPresetValues is assigned above, so the formatter gets the bands
        // just read.
        activity.epgFormatter.setGains(activity.selectedPresetValues)
        activity.epgFormatter.compressionEnabled = activity.darkFrameDetected
    }
