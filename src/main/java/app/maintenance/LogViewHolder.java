/*
 * Keeps the log row's view binding, whose root becomes the holder's item view, so its views can be
 * reached on each rebind.
 */
package app.maintenance;

import androidx.recyclerview.widget.RecyclerView;

import us.ixtario.app.databinding.ViewLogTextItemBinding;

/**
 * Row of the log list.
 */
public final class LogViewHolder extends RecyclerView.ViewHolder {

    public final ViewLogTextItemBinding binding;

    public LogViewHolder(ViewLogTextItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
