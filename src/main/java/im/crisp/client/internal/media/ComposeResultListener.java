package im.crisp.client.internal.media;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

/**
 * Implements both callback interfaces, so one instance can be registered for both. Each one
 * forwards to a static ComposeFragment bridge.
 */
public final class ComposeResultListener implements ActivityResultCallback<Uri>, FragmentResultListener {
  public final ComposeFragment d;

  public ComposeResultListener(ComposeFragment d) {
    this.d = d;
  }

  @Override
  public final void onFragmentResult(String str, Bundle bundle) {
    ComposeFragment.G(d, str, bundle);
  }

  @Override
  public final void onActivityResult(Uri uri) {
    ComposeFragment.C(d, uri);
  }
}
