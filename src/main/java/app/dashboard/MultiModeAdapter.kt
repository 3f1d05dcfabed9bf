/*
 * Backs a RecyclerView in one of two fixed modes picked by the constructor. Mode 0 shows outbound
 * groups, each row holding a two-column grid of its items. Mode 1 shows log lines, with the ANSI
 * escape codes removed and their styles reapplied as spans. The mode is kept in the viewType field
 * rather than in RecyclerView's per-position view type, so every row in one adapter is of the same
 * kind. In group mode, items must be assigned OutboundGroup entries before rows are bound; until
 * then the count is 0.
 */
package app.dashboard

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ansi.AnsiColors
import app.ansi.AnsiSpan
import app.maintenance.LogViewHolder
import app.text.AnsiInstruction
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import java.util.LinkedList
import java.util.Stack
import us.ixtario.app.databinding.ViewDashboardGroupBinding
import us.ixtario.app.databinding.ViewLogTextItemBinding

class MultiModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
  constructor() : super() {
    viewType = 0
  }

  constructor(logList: LinkedList<String>) : super() {
    viewType = 1
    items =
      logList
  }

  val viewType: Int

  @JvmField var items: List<*>? = null

  /**
   * The viewType argument is ignored; the mode chosen at construction decides the holder type.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (this.viewType) {
      0 -> {
        val binding = ViewDashboardGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupHolder(binding)
      }

      else -> {
        val binding = ViewLogTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogViewHolder(binding)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (viewType) {
      0 -> {
        holder as GroupHolder
        val group = items!![position] as OutboundGroup
        holder.group = group
        val binding = holder.binding
        binding.groupName.text = group.tag
        binding.groupType.text = Libbox.proxyDisplayType(group.type)
        binding.urlTestButton.setOnClickListener { holder.urlTest(group) }
        // Each bind drains the group's item iterator into a new list and builds a new inner
        // adapter, so a recycled holder never shows the items of an earlier group.
        holder.items = ArrayList()
        val groupItems = group.items
        while (groupItems.hasNext()) {
          holder.items.add(groupItems.next())
        }
        holder.itemAdapter = GroupItemAdapter(holder, group, holder.items)
        binding.itemList.adapter = holder.itemAdapter
        (binding.itemList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.itemList.layoutManager = GridLayoutManager(binding.root.context, 2)
        holder.update(null)
      }

      else -> {
        holder as LogViewHolder
        val logList = items as LinkedList<*>
        // A position past the end of the list shows an empty line.
        val message = logList.getOrElse(position) { "" } as String
        val textView = holder.binding.text
        val context = holder.binding.root.context
        val spannable = SpannableString(AnsiColors.ansiRegex.replace(message, ""))
        val stack = Stack<AnsiSpan>()
        val spans = ArrayList<AnsiSpan>()
        // Total length of escape codes seen so far, used to map positions into the stripped text.
        var offset = 0
        for (match in AnsiColors.ansiRegex.findAll(message)) {
          val code = match.value
          val start = match.range.last
          val end = match.range.last + 1
          val instruction = AnsiInstruction(context, code)
          offset += code.length
          // A code "0" closes the most recently opened span. Spans still on the stack when the
          // loop ends are never applied.
          if (instruction.code == "0" && stack.isNotEmpty()) {
            val open = stack.pop()
            spans.add(AnsiSpan(open.instruction, open.start, end - offset))
            continue
          }
          stack.push(
            AnsiSpan(AnsiInstruction(context, code), start - if (offset > start) start else offset - 1, 0),
          )
        }
        for (span in spans) {
          for (style in span.instruction.spans) {
            // The flag makes the style also cover text inserted at either edge of the span.
            spannable.setSpan(style, span.start, span.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
          }
        }
        textView.text = spannable
      }
    }
  }

  override fun getItemCount(): Int {
    when (viewType) {
      // Group mode counts 0 while items is null.
      0 -> return items?.size ?: 0
      else ->
        return (items as LinkedList<*>).size
    }
  }

}
