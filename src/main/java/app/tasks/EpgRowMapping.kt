/*
 * Converts stored programmes into EPG rows, in list order, using one formatter per call.
 */
package app.tasks

import de.melsaren.data.local.EpgProgrammeEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Stored programmes as the live player's EPG rows, the start time as "HH:mm" (as PlayerActivity.fetchEpgItems builds them). */
internal fun List<EpgProgrammeEntity>.toProgrammeList(): List<EpgRow> {
    val time = SimpleDateFormat("HH:mm", Locale.getDefault())
    // start is in seconds and Date takes milliseconds, so 3600 becomes 3 600 000 ms, which is
    // shown in the device's default time zone.
    return map { EpgRow(time.format(Date(it.start * 1000)), it.start, it.stop, it.title, it.desc) }
}
