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
  public final ComposeFragment composeFragment;

  public ComposeResultListener(ComposeFragment composeFragment) {
    this.composeFragment = composeFragment;
  }

  @Override
  public final void onFragmentResult(String str, Bundle bundle) {
    ComposeFragment.onSmileyPicked(composeFragment, str, bundle);
  }

  @Override
  public final void onActivityResult(Uri uri) {
    ComposeFragment.onFilePicked(composeFragment, uri);
  }
}
