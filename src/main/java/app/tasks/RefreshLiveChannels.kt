package app.tasks

import java.util.ArrayList

internal suspend fun refreshLiveChannels(owner: EpgOverlay, channels: ArrayList<Any>) : Unit {
    // Stores this channel order under the "live" category together with owner.clockSeconds.
    owner.epgRepository.saveCategoryOrder("live", owner.clockSeconds, channels)
    return
}
