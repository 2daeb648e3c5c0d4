/*
 * Holds only immutable parameters. All scanning state lives in the MatchRangeIterator that each
 * iterator() call creates from this object.
 */
package app.text

/**
 * The ranges of [input] between the matches that [getNextMatch] finds (a match is its start index
 * and length), from [startIndex] on; with [limit] > 0 at most that many ranges.
 */
class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = MatchRangeIterator(this)
}
