// Stand-in for the Crisp SDK's MessagesFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.model.Contact;
import im.crisp.client.internal.model.Message;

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
    private final List<Message> messages = new ArrayList<>();

    /** Appends a message. */
    void add(Message message) {
      messages.add(message);
      notifyItemInserted(messages.size() - 1);
    }

    void setFailed(Message message) { replace(message); }

    void setDelivered(Message message) { replace(message); }

    void setRead(Message message) { replace(message); }

    void setSent(Message message) { replace(message); }

    /** Replaces the message with the same id, in place. */
    private void replace(Message message) {
      for (int i = 0; i < messages.size(); i++) {
        if (messages.get(i).id == message.id) {
          messages.set(i, message);
          notifyItemChanged(i);
        }
      }
    }

    /** Position of the latest message, -1 when there is none. */
    int getLastPosition() {
      return messages.size() - 1;
    }

    /** Attaches the contact type the visitor chose to the latest message. */
    void setContactType(Contact.Type type) {
      messages.get(getLastPosition()).contact = type;
      notifyItemChanged(getLastPosition());
    }

    /** Marks the messages with these ids read. */
    void setReadIds(List<Long> ids) {
      for (int i = 0; i < messages.size(); i++) {
        if (ids.contains(messages.get(i).id)) {
          messages.get(i).read = true;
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
      ((TextView) holder.itemView).setText(messages.get(position).text);
    }

    @Override
    public int getItemCount() {
      return messages.size();
    }
  }

  private final MessagesListener listener = new MessagesListener(this);
  private MessagesAdapter adapter;
  private RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    recyclerView = new RecyclerView(inflater.getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    adapter = new MessagesAdapter();
    recyclerView.setAdapter(adapter);
    return recyclerView;
  }

  static MessagesAdapter getAdapter(MessagesFragment self) {
    return self.adapter;
  }

  /** Scrolls to the latest message. */
  static void scrollToEnd(MessagesFragment self) {
    self.recyclerView.scrollToPosition(self.adapter.getItemCount() - 1);
  }

  static RecyclerView getRecyclerView(MessagesFragment self) {
    return self.recyclerView;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getInstance().addListener(listener);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getInstance().removeListener(listener);
  }
}
