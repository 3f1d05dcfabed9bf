/*
 * Reorders profiles by drag and deletes them by swipe. Each move swaps entries in memory. Only
 * when the drag ends does clearView renumber all entries and write them on IO. A swipe removes the
 * row at once and deletes it from the store afterwards.
 */
package app.maintenance

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ProfileListAdapter
import app.vpn.profile.ProfileManager
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Profile list gestures: a drag moves the row and, once dropped, stores the new orders; a swipe
 * deletes the profile. The store's listeners then reload the list.
 */
class ProfileSwipeCallback(val adapter: ProfileListAdapter) : ItemTouchHelper.Callback() {
    /**
     * Set by onMove so that clearView writes orders only after an actual drag, not after a swipe
     * or a tap.
     */
    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        Collections.swap(adapter.entries, from, to)
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (!moved) return
        moved = false
        val entries = adapter.entries.toList()
        // Orders are 1-based positions. If the third of three rows is dragged to the top, the rows
        // get 1, 2 and 3 in their new sequence.
        entries.forEachIndexed { index, entry -> entry.order = index + 1L }
        adapter.scope.launch(Dispatchers.IO) { ProfileManager.update(entries) }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val entry = adapter.entries.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.scope.launch(Dispatchers.IO) { ProfileManager.remove(entry) }
    }
}
