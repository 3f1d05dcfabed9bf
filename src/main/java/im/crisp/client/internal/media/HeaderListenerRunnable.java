package im.crisp.client.internal.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Carries the activity into the posted work. The constructor requires a FragmentActivity, but the
 * field holds it as a plain Activity.
 */
public final class HeaderListenerRunnable implements Runnable {
  public final int d;
  public final Activity f;
  public final HeaderListener e;

  public HeaderListenerRunnable(HeaderListener e, FragmentActivity f, int d) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final void run() {
    int action = d;
    Activity activity = f;
    HeaderListener target = e;
    // Code 0 calls HeaderListener.c and code 1 calls HeaderListener.b. Every other value calls HeaderListener.a with the same
    // activity.
    switch (action) {
      case 0:
        HeaderListener.c(target, activity);
        return;
      case 1:
        HeaderListener.b(target, activity);
        return;
      default:
        HeaderListener.a(target, activity);
        return;
    }
  }
}
