// Stand-in: WorkManager's WorkConstraintsTracker (not served) under its minifier name: the constraint controllers it holds.
package b1

class d_2(@JvmField val a: List<Controller>) {
    /** A constraint controller: b tells whether it applies to a work spec; listen registers for its states and returns the unregistering call. */
    interface Controller {
        fun b(spec: i2.q_2): Boolean
        fun listen(onState: (Any) -> Unit): () -> Unit
    }
}
