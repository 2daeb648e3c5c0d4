/*
 * Holds one EPG programme for the player's list.
 */
package app.tasks

/**
 * One programme line of the live player's EPG column: its start time as text ([time], "HH:mm"),
 * start and end in epoch seconds, title and description. Java reads the fields directly, under
 * both spellings of start and end.
 */
data class EpgRow(
    @JvmField val time: String,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val title: String,
    @JvmField val description: String,
) {
    /**
     * These aliases are set once from start and end. As body properties they are left out of
     * equals, hashCode and toString, and copy() recomputes them.
     */
    @JvmField val startSec: Long = start
    @JvmField val stopSec: Long = end
    @JvmField val stop: Long = end
}

/** The name ProgramGuideLoader uses for [EpgRow]. */
typealias EpgEntry = EpgRow
