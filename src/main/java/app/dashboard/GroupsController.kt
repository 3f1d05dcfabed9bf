package app.dashboard

import android.view.View
import app.vpn.profile.ServiceRef
import io.nekohasekai.libbox.OutboundGroup
import ui.binding.ProgressListBinding

/** The groups page: fetches the core's outbound groups and shows them in a MultiModeAdapter (mode 0). */
class GroupsController(val binding: ProgressListBinding, val adapter: MultiModeAdapter) {
    var groups: List<OutboundGroup> = emptyList()

    fun fetchGroups(serviceRef: ServiceRef) {
        groups = serviceRef.groups()
    }

    fun loadGroups() {
        adapter.items = groups
        adapter.notifyDataSetChanged()
        binding.progressBar.visibility = View.GONE
    }
}
