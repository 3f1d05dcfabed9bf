/*
 * Builds the groups list, hands its binding and adapter to a GroupsController, and starts a group
 * fetch on IO both from onResume and from the activity's status observer. The controller exists
 * only between onCreateView and onDestroyView, and a load outside that window does nothing.
 */
package us.ixtario.app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.GroupsController
import app.dashboard.MultiModeAdapter
import app.dashboard.loadGroupsCoroutine
import app.vpn.profile.ServiceRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.DeviceScreenState
import ui.binding.ProgressListBinding
import us.ixtario.app.R
import us.ixtario.app.ui.MainActivity

/** Dashboard page listing the core's outbound groups; they are fetched again on every resume and whenever the service turns Started. */
class GroupsFragment : Fragment() {
    var controller: GroupsController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_dashboard_groups, container, false) as LinearLayout
        val binding = ProgressListBinding(root, root.findViewById(R.id.progressBar), root.findViewById(R.id.groupList))
        val adapter = MultiModeAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Set before the observer below is registered, so any status it delivers finds a
        // controller to load with.
        controller = GroupsController(binding, adapter)
        // a start or a reload brings the core's groups anew
        (activity as? MainActivity)?.statusHolder?.observe(viewLifecycleOwner) { if (it == DeviceScreenState.Started) load() }
        return root
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // The controller is copied to a local before launching, so the coroutine keeps its own
        // reference even if onDestroyView clears the field meanwhile.
        val controller = controller ?: return
        lifecycleScope.launch(Dispatchers.IO) { controller.loadGroupsCoroutine(ServiceRef()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the controller stops later loads from reaching a binding whose views are gone.
        controller = null
    }
}
