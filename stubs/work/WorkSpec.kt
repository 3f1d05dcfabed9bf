// Stand-in: WorkManager's WorkSpec (not served): the work a constraint state is reported for.
package work

class WorkSpec(@JvmField val id: String)
