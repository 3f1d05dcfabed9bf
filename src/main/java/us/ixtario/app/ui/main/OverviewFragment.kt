/*
 * Inflates the overview page and wires its views into a DetailScreenBinding. When MainActivity
 * hosts it, it also links the action button to a service toggle and the status text to the
 * activity's status holder. Under any other host the views appear but nothing is wired. The
 * binding field is set in onCreateView and cleared in onDestroyView.
 */
package us.ixtario.app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.dashboard.ServiceToggleListener
import ui.binding.DetailScreenBinding
import us.ixtario.app.R
import us.ixtario.app.ui.MainActivity

/** Dashboard page: the service status and its start/stop button. */
class OverviewFragment : Fragment() {
    var binding: DetailScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_dashboard_overview, container, false) as CoordinatorLayout
        // The constructor takes the views by position, so their order here must match
        // DetailScreenBinding's parameter order.
        val binding = DetailScreenBinding(
            root, root.findViewById(R.id.cardView), root.findViewById(R.id.itemRecyclerView), root.findViewById(R.id.scrollView),
            root.findViewById(R.id.badgeText), root.findViewById(R.id.infoCard), root.findViewById(R.id.actionButton),
            root.findViewById(R.id.summaryText), root.findViewById(R.id.detailText), root.findViewById(R.id.statusText),
            root.findViewById(R.id.footerText), root.findViewById(R.id.listView), root.findViewById(R.id.contentLayout),
            root.findViewById(R.id.titleText), root.findViewById(R.id.secondaryCard), root.findViewById(R.id.toggleSwitch),
            root.findViewById(R.id.bottomLayout), root.findViewById(R.id.hintText), root.findViewById(R.id.noteText),
        )
        this.binding = binding
        val activity = activity as? MainActivity
        if (activity != null) {
            binding.actionButton.setOnClickListener(ServiceToggleListener(activity, 0))
            // The observer is tied to viewLifecycleOwner, so it stops with the view. A null status
            // is shown as Stopped, so the text always names a state.
            activity.statusHolder.observe(viewLifecycleOwner) { status ->
                binding.statusText.text = getString(R.string.overview_status, (status ?: state.DeviceScreenState.Stopped).toString())
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
