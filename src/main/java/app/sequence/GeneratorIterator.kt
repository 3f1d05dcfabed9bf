package app.sequence

class GeneratorIterator<T : Any>(val generator: GeneratorSequence<T>) : Iterator<T> {
    // -2: not started, -1: value consumed, 0: finished, 1: value ready
    var state = -2
    var next: T? = null

    fun computeNext() {
        // The first call seeds from getInitialValue(); later calls derive the next value from the previous one.
        next = if (state == -2) generator.getInitialValue() else generator.getNextValue(next!!)
        // A null result ends the sequence for good, because state 0 never recomputes.
        state = if (next == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) throw NoSuchElementException()
        val result = next!!
        state = -1
        return result
    }
}
