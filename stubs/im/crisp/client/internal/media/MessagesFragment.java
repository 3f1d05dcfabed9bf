// Stand-in for the Crisp SDK's MessagesFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import java.util.List;

/**
 * The list of messages of the conversation.
 */
public final class MessagesFragment extends Fragment {
  /**
   * Messages in the order they arrived.
   */
  static final class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<im.crisp.client.internal.model.Message> d = new ArrayList<>();

    /** Appends a message. */
    void a(im.crisp.client.internal.model.Message message) {
      d.add(message);
      notifyItemInserted(d.size() - 1);
    }

    void b(im.crisp.client.internal.model.Message message) { f(message); }

    void c(im.crisp.client.internal.model.Message message) { f(message); }

    void d(im.crisp.client.internal.model.Message message) { f(message); }

    void e(im.crisp.client.internal.model.Message message) { f(message); }

    /** Replaces the message with the same id, in place. */
    private void f(im.crisp.client.internal.model.Message message) {
      for (int i = 0; i < d.size(); i++) {
        if (d.get(i).id == message.id) {
          d.set(i, message);
          notifyItemChanged(i);
        }
      }
    }

    /** Position of the latest message, -1 when there is none. */
    int a() {
      return d.size() - 1;
    }

    /** Attaches the contact type the visitor chose to the latest message. */
    void a(im.crisp.client.internal.model.Contact.Type type) {
      d.get(a()).contact = type;
      notifyItemChanged(a());
    }

    /** Marks the messages with these ids read. */
    void a(List<Long> ids) {
      for (int i = 0; i < d.size(); i++) {
        if (ids.contains(d.get(i).id)) {
          d.get(i).read = true;
          notifyItemChanged(i);
        }
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((TextView) holder.itemView).setText(d.get(position).text);
    }

    @Override
    public int getItemCount() {
      return d.size();
    }
  }

  private final MessagesListener k = new MessagesListener(this);
  private MessagesAdapter d;
  private RecyclerView e;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    e = new RecyclerView(inflater.getContext());
    e.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    d = new MessagesAdapter();
    e.setAdapter(d);
    return e;
  }

  static MessagesAdapter a(MessagesFragment self) {
    return self.d;
  }

  /** Scrolls to the latest message. */
  static void b(MessagesFragment self) {
    self.e.scrollToPosition(self.d.getItemCount() - 1);
  }

  static RecyclerView c(MessagesFragment self) {
    return self.e;
  }

  @Override
  public void onStart() {
    super.onStart();
    im.crisp.client.internal.bus.EventBus.getInstance().addListener(k);
  }

  @Override
  public void onStop() {
    super.onStop();
    im.crisp.client.internal.bus.EventBus.getInstance().removeListener(k);
  }
}
