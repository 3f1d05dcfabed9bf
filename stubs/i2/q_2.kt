// Stand-in: WorkManager's WorkSpec (not served) under its minifier name: the work a constraint state is reported for.
package i2

class q_2(@JvmField val id: String)
