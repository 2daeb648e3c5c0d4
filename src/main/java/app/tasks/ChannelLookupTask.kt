package app.tasks

import app.di.Migrations
import app.text.FileBrowserAction

suspend fun ChannelManager.channelLookupTask(channel: String) {
            val isAllowed = Migrations.getContainer(activity).accountRepository.readParentalPin()
            // With nothing stored, a prompt opens instead and the channel is not looked up here.
            if (isAllowed == null) {
                val player = playerBridge
                player.activity.popover.showDefault(
                    FileBrowserAction(6, player),
                    PinInputListener(this@channelLookupTask, channel),
                )
                return
            }
            lookupChannel(channel)
        }
