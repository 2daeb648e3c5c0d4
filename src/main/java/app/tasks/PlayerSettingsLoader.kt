package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

/**
 * Gains and the compression flag are set only after every stored setting is read, so the formatter
 * gets the loaded values.
 */
internal suspend fun loadPlayerSettings(activity: PlayerActivity) {
        activity.darkFrameDetected = Migrations.from(activity).settings().readStoredBoolean()
        activity.selectedPresetValues = Migrations.from(activity).settings().readStoredFloatArray()
        activity.epgFormatter.level = Migrations.from(activity).settings().readPlaybackOpacity().toFloat()
        activity.channelHistory = Migrations.from(activity).settings().readStoredSerializable()
        activity.epgFormatter.setGains(activity.selectedPresetValues)
        activity.epgFormatter.compressionEnabled = activity.darkFrameDetected
    }
