package app.sequence

/** A generated sequence: getInitialValue() gives the seed, getNextValue(previous) each successor, and null ends it. */
class GeneratorSequence<T : Any>(val getInitialValue: () -> T?, val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
