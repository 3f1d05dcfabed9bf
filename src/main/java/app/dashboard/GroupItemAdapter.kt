/*
 * Binds each member of one outbound group to a plain padded TextView that shows its tag on one
 * line and its display type plus delay on the next.
 */
package app.dashboard

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupItem

/** The members of one group: tag, display type and last URL-test delay. */
class GroupItemAdapter(val holder: GroupHolder, val group: OutboundGroup, val items: List<OutboundGroupItem>) :
    RecyclerView.Adapter<GroupItemAdapter.Item>() {

    class Item(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        val text = TextView(parent.context)
        /**
         * These padding values are pixels, not dp.
         */
        text.setPadding(24, 16, 24, 16)
        return Item(text)
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        val item = items[position]
        // A delay of 0 adds nothing, -1 adds " timeout", and any other value, such as 120, adds "
        // 120ms" after the type.
        val delay = when (val ms = item.urlTestDelay) {
            0 -> ""
            -1 -> " timeout"
            else -> " ${ms}ms"
        }
        holder.text.text = "${item.tag}\n${Libbox.proxyDisplayType(item.type)}$delay"
    }

    override fun getItemCount(): Int = items.size
}
