/*
 * Shows the configuration tab's profiles by name. refresh reads the store on IO, then
 * ShowListCoroutine swaps the result into entries on Main and toggles the list against the
 * empty-state text. ProfileSwipeCallback edits entries in place for drags and swipes, so the list
 * is mutable.
 */
package app.dashboard

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.maintenance.ShowListCoroutine
import app.media.events.ViewBindingsHolder
import app.vpn.profile.ProfileEntry
import app.vpn.profile.ProfileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The configuration tab's profile list; one row per profile, by name. */
class ProfileListAdapter(val scope: LifecycleCoroutineScope, val binding: ViewBindingsHolder) :
    RecyclerView.Adapter<ProfileListAdapter.Row>() {

    /**
     * Replaced whole on each refresh; row positions index it directly.
     */
    var entries: MutableList<ProfileEntry> = ArrayList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Reloads the profiles from the store (on IO) and shows them (on Main). */
    fun refresh() {
        scope.launch(Dispatchers.IO) {
            val loaded = ProfileManager.list().toMutableList()
            withContext(Dispatchers.Main) { ShowListCoroutine(this@ProfileListAdapter, loaded) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        text.setPadding(48, 36, 48, 36)
        // The TextView is built without a parent, so its layout params are set here to make the
        // row span the list's width.
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = entries[position].name
    }

    override fun getItemCount(): Int = entries.size
}
