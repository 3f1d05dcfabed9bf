// Stand-in: WorkManager's WorkConstraintsTracker (not served): the constraint controllers it holds.
package work

class WorkConstraintsTracker(@JvmField val controllers: List<ConstraintController>) {
    /** A constraint controller: hasConstraint tells whether it applies to a work spec; listen registers for its states and returns the unregistering call. */
    interface ConstraintController {
        fun hasConstraint(workSpec: WorkSpec): Boolean
        fun listen(onState: (Any) -> Unit): () -> Unit
    }
}
