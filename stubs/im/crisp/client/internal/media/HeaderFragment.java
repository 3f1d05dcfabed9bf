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

/**
 * Header of the chat: the website's avatar, dimmed while the chat is disconnected.
 */
public final class HeaderFragment extends Fragment {
  private final HeaderListener k = new HeaderListener(this);
  private View d;
  private ImageView e;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    d = inflater.inflate(R.layout.crisp_fragment_header, container, false);
    e = d.findViewById(R.id.crisp_image_header_avatar);
    return d;
  }

  /** Loads the website avatar into the header. */
  static void a(HeaderFragment self) {
    AvatarLoader.loadWebsiteAvatar(new AvatarLoader.AvatarCallback() {
      @Override
      public void onLoaded(Bitmap bitmap) {
        if (self.getActivity() != null) self.getActivity().runOnUiThread(() -> self.e.setImageBitmap(bitmap));
      }

      @Override
      public void onFailed(Throwable throwable) {
      }
    });
  }

  /** Dims the header while disconnected. */
  static void a(HeaderFragment self, boolean connected) {
    if (self.d != null) self.d.setAlpha(connected ? 1f : 0.5f);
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
