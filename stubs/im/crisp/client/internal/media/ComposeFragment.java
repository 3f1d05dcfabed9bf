// Stand-in for the Crisp SDK's ComposeFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.util.Theme;

/**
 * The compose bar: smiley toggle, message input, attach and send.
 */
public final class ComposeFragment extends Fragment {
  private final ComposeListener listener = new ComposeListener(this);
  private final ActivityResultLauncher<String> filePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ComposeResultListener(this));
  private AppCompatCheckBox smileysToggle;
  private EditText input;
  private View sendButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_fragment_compose, container, false);
    smileysToggle = view.findViewById(R.id.crisp_checkbox_compose_smileys);
    input = view.findViewById(R.id.crisp_input_compose);
    sendButton = view.findViewById(R.id.crisp_button_compose_send);
    sendButton.setOnClickListener(new ComposeClickListener(this, 0));
    view.findViewById(R.id.crisp_button_compose_attach).setOnClickListener(new ComposeClickListener(this, 1));
    input.setOnClickListener(new ComposeClickListener(this, 2));
    getParentFragmentManager().setFragmentResultListener(SmileysFragment.RESULT_KEY, getViewLifecycleOwner(), new ComposeResultListener(this));
    tintSend(this);
    return view;
  }

  private static void send(String text) {
    Message message = new Message(System.currentTimeMillis(), text);
    EventBus.getInstance().emit(l -> l.onMessageSending(message));
  }

  /** The smiley toggle opens or closes the media selection panel. */
  public static void toggleSmileys(ComposeFragment self, CompoundButton button, boolean isChecked) {
    EventBus.getInstance().sendNetwork(isChecked);
  }

  /** Sets the smiley toggle to the media panel's visibility without telling the bus, then listens again. */
  static void syncSmileysToggle(ComposeFragment self) {
    View panel = self.requireActivity().findViewById(R.id.crisp_fragment_media_selection_placeholder);
    self.smileysToggle.setOnCheckedChangeListener(null);
    self.smileysToggle.setChecked(panel.getVisibility() == View.VISIBLE);
    self.smileysToggle.setOnCheckedChangeListener(new ChatCheckedChangeListener(self, 2));
  }

  /** Enables the input. */
  public static void enableInput(ComposeFragment self) {
    self.input.setEnabled(true);
    self.sendButton.setEnabled(true);
  }

  /** Disables the input while disconnected. */
  public static void disableInput(ComposeFragment self) {
    self.input.setEnabled(false);
    self.sendButton.setEnabled(false);
  }

  /** Tints the send button with the theme colour. */
  public static void tintSend(ComposeFragment self) {
    ViewCompat.setBackgroundTintList(self.sendButton, ColorStateList.valueOf(Theme.ThemeColor.getThemeColor().getRegular()));
  }

  /** Sends the typed message. */
  public static void onSendClick(ComposeFragment self, View view) {
    String text = self.input.getText().toString().trim();
    if (text.isEmpty()) return;
    self.input.setText("");
    send(text);
  }

  /** Picks a file to attach. */
  public static void onAttachClick(ComposeFragment self, View view) {
    self.filePicker.launch("*/*");
  }

  /** A tap into the input closes the smileys. */
  public static void onInputClick(ComposeFragment self, View view) {
    self.smileysToggle.setChecked(false);
  }

  /** Sends the picked file. */
  public static void onFilePicked(ComposeFragment self, Uri uri) {
    if (uri != null) send(uri.toString());
  }

  /** Inserts the smiley picked in the media selection panel. */
  public static void onSmileyPicked(ComposeFragment self, String key, Bundle bundle) {
    self.input.append(bundle.getString(key));
  }

  @Override
  public void onStart() {
    super.onStart();
    syncSmileysToggle(this);
    EventBus.getInstance().addListener(listener);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getInstance().removeListener(listener);
  }
}
