/*
 * Builds a two-entry list popover for a channel: addFavorite first, then setReminder for the
 * looked-up program or, failing that, populateMenu.
 */
package app.tasks

import de.melsaren.R
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

suspend fun PlayerActivity.channelExpiryDialog(channel: ChannelEntity) {
        val nowPlaying = getNowPlaying(channel)
        // A program whose third value lies within 30 s of now gets the fallback entry instead.
        val showProgram = nowPlaying != null &&
            nowPlaying.third > System.currentTimeMillis() + 30_000

        popover.showList(
            getString(R.string.menu_favorites),
            listOf(
                getString(R.string.mutex_show_unclaimed_content) to { addFavorite(channel) },
                if (showProgram) getString(R.string.menu_set_reminder, nowPlaying!!.first) to { setReminder(channel, nowPlaying) }
                else getString(R.string.dialog_reminder_channel_fallback) to { populateMenu(channel) },
            ),
        )
    }
