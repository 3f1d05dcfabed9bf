package app.maintenance

import android.view.View
import app.dashboard.ProfileListAdapter
import app.vpn.profile.ProfileEntry

/** Shows loaded profiles; with none, the empty-state text replaces the list. */
fun ShowListCoroutine(session: ProfileListAdapter, entries: MutableList<ProfileEntry>) {
    session.entries = entries
    session.notifyDataSetChanged()
    session.binding.profileList.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
    session.binding.statusText.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
}
