// Stand-in for the Crisp SDK's GalleryFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import im.crisp.client.R;
import im.crisp.client.internal.data.Attachment;

/**
 * Shows an attachment over the chat, with open, share and close buttons.
 */
public final class GalleryFragment extends Fragment {
  private static final String URL_KEY = "url";

  public static GalleryFragment newInstance(Attachment attachment) {
    GalleryFragment fragment = new GalleryFragment();
    Bundle arguments = new Bundle();
    arguments.putString(URL_KEY, attachment.url);
    fragment.setArguments(arguments);
    return fragment;
  }

  private String url() {
    return requireArguments().getString(URL_KEY);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_fragment_gallery, container, false);
    TextView text = view.findViewById(R.id.crisp_text_gallery);
    text.setText(url());
    view.setOnClickListener(new ChatClickListener(3));
    view.findViewById(R.id.crisp_button_gallery_open).setOnClickListener(new GalleryClickListener(this, 0));
    view.findViewById(R.id.crisp_button_gallery_share).setOnClickListener(new GalleryClickListener(this, 1));
    view.findViewById(R.id.crisp_button_gallery_close).setOnClickListener(new GalleryClickListener(this, 2));
    text.setOnClickListener(new GalleryClickListener(this, 3));
    return view;
  }

  /** A click on the background closes the gallery. */
  public static void onBackgroundClick(View view) {
    FragmentManager.findFragment(view).getParentFragmentManager().popBackStack();
  }

  /** Opens the attachment. */
  static void open(GalleryFragment self, View view) {
    self.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(self.url())));
  }

  /** Shares the attachment's link. */
  static void share(GalleryFragment self, View view) {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, self.url());
    self.startActivity(Intent.createChooser(send, null));
  }

  /** Closes the gallery. */
  static void close(GalleryFragment self, View view) {
    self.getParentFragmentManager().popBackStack();
  }

  /** Copies the attachment's link. */
  static void copyLink(GalleryFragment self, View view) {
    ClipboardManager clipboard = (ClipboardManager) self.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText(URL_KEY, self.url()));
  }
}
