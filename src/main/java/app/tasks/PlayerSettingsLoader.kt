package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

/**
 * Gains and the compression flag are set only after every stored setting is read, so the formatter
 * gets the loaded values.
 */
internal suspend fun loadPlayerSettings(activity: PlayerActivity) {
        activity.darkFrameDetected = Migrations.getContainer(activity).accountRepository.readStoredBoolean()
        activity.selectedPresetValues = Migrations.getContainer(activity).accountRepository.readStoredFloatArray()
        activity.epgFormatter.level = Migrations.getContainer(activity).accountRepository.readPlaybackOpacity().toFloat()
        activity.channelHistory = Migrations.getContainer(activity).accountRepository.readStoredSerializable()
        activity.epgFormatter.setGains(activity.selectedPresetValues)
        activity.epgFormatter.compressionEnabled = activity.darkFrameDetected
    }
