/*
 * Suspend contract over the EPG tables. EpgDatabase implements each member with a single SQL
 * statement or transaction, so the meaning of the second-based time arguments is fixed there: a
 * half-open match for the current programme, an inclusive range, and a search capped at 80 rows.
 */
package de.melsaren.data.local

/** EPG tables epg_now and epg_programme; epgDao() returns an EpgDatabase typed as this interface. */
interface EpgDao {
    suspend fun getNow(): List<EpgNowEntity>
    suspend fun getLastStop(): Long?
    suspend fun countStreams(): Int
    suspend fun countProgrammes(): Int
    suspend fun insertNow(entity: EpgNowEntity)
    suspend fun insertProgrammes(entities: List<EpgProgrammeEntity>)
    suspend fun insertChannels(channels: List<EpgNowEntity>)
    suspend fun clearAll()
    suspend fun getCurrentProgramme(streamId: Long, nowSec: Long): EpgProgrammeEntity?
    suspend fun getProgrammesByStream(streamId: Long): List<EpgProgrammeEntity>
    suspend fun getProgrammesInRange(startSec: Long, endSec: Long): List<EpgProgrammeEntity>
    suspend fun searchProgrammes(minStopSec: Long, query: String): List<EpgProgrammeEntity>
}
