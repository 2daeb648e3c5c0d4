/*
 * Splits source.input into the ranges between successive matches. Each getNextMatch result (index,
 * length) ends the current range just before index, and the next range starts at index + length.
 * The remainder up to the last index is the final range once no match is left, the limit is
 * reached or the search passes the end. For "a,b" split on "," this yields 0..0, then 2..2.
 */
package app.text

class MatchRangeIterator(private val source: MatchSequence) : Iterator<IntRange> {
    private var state = -1 // -1 for unknown, 0 for done, 1 for continue
    private var currentStartIndex: Int = source.startIndex.coerceIn(0, source.input.length)
    private var nextSearchIndex: Int = currentStartIndex
    private var counter: Int = 0
    private var nextItem: IntRange? = null

    private fun calcNext() {
        if (nextSearchIndex < 0) {
            state = 0
            nextItem = null
            return
        }

        if (source.limit > 0 && ++counter >= source.limit || nextSearchIndex > source.input.length) {
            nextItem = currentStartIndex..source.input.lastIndex
            nextSearchIndex = -1
        } else {
            val match = source.getNextMatch(source.input, nextSearchIndex)
            if (match == null) {
                nextItem = currentStartIndex..source.input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = currentStartIndex until index
                currentStartIndex = index + length
                // A zero-length match moves the search on by one, so the same spot is not matched
                // again forever.
                nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
            }
        }

        state = 1
    }

    override fun next(): IntRange {
        if (state == -1)
            calcNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            calcNext()
        return state == 1
    }
}
