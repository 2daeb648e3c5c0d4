package de.melsaren.data.repo

import de.melsaren.data.local.EpgNowEntity
import de.melsaren.data.local.EpgProgrammeEntity

/**
 * Ersetzt das EPG komplett; Sendungen werden in Blöcken zu 500 geschrieben,
 * der "jetzt"-Snapshot nur, wenn er nicht leer ist.
 */
internal suspend fun ChannelRepository.insertEpg(
    programmes: ArrayList<EpgProgrammeEntity>,
    nowEntities: ArrayList<EpgNowEntity>,
) {
    // No playlist id is passed in, so the whole EPG is cleared.
    db.epgDao().clearAll()
    // Each insert call takes at most 500 programmes, and an empty list makes no call.
    programmes.chunked(500).forEach { db.epgDao().insertProgrammes(it) }
    if (nowEntities.isNotEmpty()) {
        db.epgDao().insertChannels(nowEntities)
    }
}
