// Stand-in for the Crisp SDK's ComposeFragment (unserved chat SDK).
package im.crisp.client.internal.media;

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

import android.content.res.ColorStateList;

import im.crisp.client.R;
import im.crisp.client.internal.util.Theme;

/**
 * The compose bar: smiley toggle, message input, attach and send.
 */
public final class ComposeFragment extends Fragment {
  private final ComposeListener k = new ComposeListener(this);
  private final ActivityResultLauncher<String> d = registerForActivityResult(new ActivityResultContracts.GetContent(), new ComposeResultListener(this));
  private AppCompatCheckBox e;
  private EditText f;
  private View g;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_fragment_compose, container, false);
    e = view.findViewById(R.id.crisp_checkbox_compose_smileys);
    f = view.findViewById(R.id.crisp_input_compose);
    g = view.findViewById(R.id.crisp_button_compose_send);
    g.setOnClickListener(new ComposeClickListener(this, 0));
    view.findViewById(R.id.crisp_button_compose_attach).setOnClickListener(new ComposeClickListener(this, 1));
    f.setOnClickListener(new ComposeClickListener(this, 2));
    getParentFragmentManager().setFragmentResultListener(SmileysFragment.RESULT_KEY, getViewLifecycleOwner(), new ComposeResultListener(this));
    F(this);
    return view;
  }

  private static void send(String text) {
    im.crisp.client.internal.model.Message message = new im.crisp.client.internal.model.Message(System.currentTimeMillis(), text);
    im.crisp.client.internal.bus.EventBus.getInstance().emit(l -> l.onMessageSending(message));
  }

  /** The smiley toggle opens or closes the media selection panel. */
  public static void x(ComposeFragment self, CompoundButton button, boolean isChecked) {
    im.crisp.client.internal.bus.EventBus.getInstance().sendNetwork(isChecked);
  }

  /** Sets the smiley toggle to the media panel's visibility without telling the bus, then listens again. */
  static void H(ComposeFragment self) {
    View panel = self.requireActivity().findViewById(R.id.crisp_fragment_media_selection_placeholder);
    self.e.setOnCheckedChangeListener(null);
    self.e.setChecked(panel.getVisibility() == View.VISIBLE);
    self.e.setOnCheckedChangeListener(new ChatCheckedChangeListener(self, 2));
  }

  /** Enables the input. */
  public static void B(ComposeFragment self) {
    self.f.setEnabled(true);
    self.g.setEnabled(true);
  }

  /** Disables the input while disconnected. */
  public static void y(ComposeFragment self) {
    self.f.setEnabled(false);
    self.g.setEnabled(false);
  }

  /** Tints the send button with the theme colour. */
  public static void F(ComposeFragment self) {
    ViewCompat.setBackgroundTintList(self.g, ColorStateList.valueOf(Theme.ThemeColor.getThemeColor().getRegular()));
  }

  /** Sends the typed message. */
  public static void z(ComposeFragment self, View view) {
    String text = self.f.getText().toString().trim();
    if (text.isEmpty()) return;
    self.f.setText("");
    send(text);
  }

  /** Picks a file to attach. */
  public static void E(ComposeFragment self, View view) {
    self.d.launch("*/*");
  }

  /** A tap into the input closes the smileys. */
  public static void D(ComposeFragment self, View view) {
    self.e.setChecked(false);
  }

  /** Sends the picked file. */
  public static void C(ComposeFragment self, Uri uri) {
    if (uri != null) send(uri.toString());
  }

  /** Inserts the smiley picked in the media selection panel. */
  public static void G(ComposeFragment self, String key, Bundle bundle) {
    self.f.append(bundle.getString(key));
  }

  @Override
  public void onStart() {
    super.onStart();
    H(this);
    im.crisp.client.internal.bus.EventBus.getInstance().addListener(k);
  }

  @Override
  public void onStop() {
    super.onStop();
    im.crisp.client.internal.bus.EventBus.getInstance().removeListener(k);
  }
}
