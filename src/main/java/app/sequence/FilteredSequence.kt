/*
 * Every call to iterator creates a new GeneratorIterator over this sequence.
 */
package app.sequence

/** The values from [getInitialValue] on, each next one from [getNextValue] of the one before, until null. */
class FilteredSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
