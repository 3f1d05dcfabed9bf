// Stand-in for the Crisp SDK's HeaderFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.avatar.AvatarLoader;
import im.crisp.client.internal.bus.EventBus;

/**
 * Header of the chat: the website's avatar, dimmed while the chat is disconnected.
 */
public final class HeaderFragment extends Fragment {
  private final HeaderListener listener = new HeaderListener(this);
  private View root;
  private ImageView avatar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.crisp_fragment_header, container, false);
    avatar = root.findViewById(R.id.crisp_image_header_avatar);
    return root;
  }

  /** Loads the website avatar into the header. */
  static void loadAvatar(HeaderFragment self) {
    AvatarLoader.loadWebsiteAvatar(new AvatarLoader.AvatarCallback() {
      @Override
      public void onLoaded(Bitmap bitmap) {
        if (self.getActivity() != null) self.getActivity().runOnUiThread(() -> self.avatar.setImageBitmap(bitmap));
      }

      @Override
      public void onFailed(Throwable throwable) {
      }
    });
  }

  /** Dims the header while disconnected. */
  static void setConnected(HeaderFragment self, boolean connected) {
    if (self.root != null) self.root.setAlpha(connected ? 1f : 0.5f);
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
