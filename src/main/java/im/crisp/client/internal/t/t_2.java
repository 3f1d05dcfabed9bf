package im.crisp.client.internal.t;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

/**
 * Implements both callback interfaces, so one instance can be registered for both. Each one
 * forwards to a static b_2 bridge.
 */
public final class t_2 implements ActivityResultCallback<Uri>, FragmentResultListener {
  public final b_2 d;

  public t_2(b_2 d) {
    this.d = d;
  }

  @Override
  public final void onFragmentResult(String str, Bundle bundle) {
    b_2.G(d, str, bundle);
  }

  @Override
  public final void onActivityResult(Uri uri) {
    b_2.C(d, uri);
  }
}
