/*
 * Adapts a FilteredSequence to an Iterator: the first item comes from getInitialValue, each later
 * one from getNextValue applied to the previous item, and a null result ends iteration. nextState
 * is -2 before the first call, -1 once an item is consumed, 0 when done and 1 when an item is
 * ready.
 */
package app.sequence

class GeneratorIterator<T : Any>(private val generator: FilteredSequence<T>) : Iterator<T> {
    private var nextState: Int = -2
    private var nextItem: T? = null

    private fun calcNext() {
        nextItem = if (nextState == -2) generator.getInitialValue() else generator.getNextValue(nextItem!!)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }

        if (nextState == 0) {
            throw NoSuchElementException()
        } else {
            val result = nextItem as T
            // Do not clean up nextItem to allow to capture reference to T while calling generator function
            nextState = -1
            return result
        }
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }

        return nextState == 1
    }
}
