package app.dashboard

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.ixtario.app.R
import us.ixtario.app.databinding.ViewDashboardGroupBinding

/** Row of the groups page: one outbound group, its members in a grid and a URL-test button. */
class GroupHolder(val binding: ViewDashboardGroupBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var group: OutboundGroup
    var items: MutableList<OutboundGroupItem> = ArrayList()
    var itemAdapter: GroupItemAdapter? = null

    /** Tests the group's members on the core (on IO), then shows their new delays. */
    fun urlTest(group: OutboundGroup) {
        CoroutineScope(Dispatchers.IO).launch {
            urlTestCoroutine(group, this@GroupHolder)
            withContext(Dispatchers.Main) { update(null) }
        }
    }

    fun update(payload: Any?) {
        itemAdapter?.notifyDataSetChanged()
    }

    fun reportUrlTestFailure(error: Throwable) {
        Toast.makeText(binding.root.context, binding.root.context.getString(R.string.group_url_test_failed, error.message), Toast.LENGTH_LONG).show()
    }
}
