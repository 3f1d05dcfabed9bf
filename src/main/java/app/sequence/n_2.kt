package app.sequence

/** A generated sequence: b() gives the seed, c(previous) each successor, and null ends it. */
class n_2<T : Any>(val b: () -> T?, val c: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
