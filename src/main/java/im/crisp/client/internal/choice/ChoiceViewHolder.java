/*
 * Shows one picker choice as the text of a row and, when a listener is given, reports clicks on
 * that choice to it.
 */
package im.crisp.client.internal.choice;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.model.Picker;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {
  private final AppCompatTextView textView;
  private final ChoiceListener listener;

  public ChoiceViewHolder(View view, ChoiceListener listener) {
    super(view);
    // The row view must itself be an AppCompatTextView, or this cast throws.
    textView = ((AppCompatTextView) view);
    this.listener = listener;
  }

  public final void bind(final Picker.Choice choice) {
    textView.setText(choice.getLabel());

    // With a null listener no click handler is set, so the row ignores taps.
    if (listener != null) {
      textView.setOnClickListener(v -> notifyListener(choice, v));
    }
  }

  private void notifyListener(Picker.Choice choice, View v) {
    listener.onItemClick(choice);
  }

  public interface ChoiceListener {
    void onItemClick(Picker.Choice choice);
  }
}
