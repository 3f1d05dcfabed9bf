/*
 * Bundles a HeaderListener, its host activity and a code into a Runnable whose run() passes that
 * activity to one of three static HeaderListener bridges.
 */
package im.crisp.client.internal.media;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class HeaderListenerRunnable implements Runnable {
  public final int code;
  public final Activity hostActivity;
  public final HeaderListener headerListener;

  /**
   * The FragmentActivity is kept only as a plain Activity, which is the type every bridge
   * receives. Arguments come in the order listener, activity, code.
   */
  public HeaderListenerRunnable(HeaderListener headerListener, FragmentActivity hostActivity, int code) {
    this.code = code;
    this.headerListener = headerListener;
    this.hostActivity = hostActivity;
  }

  @Override
  public final void run() {
    int action = code;
    Activity activity = hostActivity;
    HeaderListener target = headerListener;
    // Code 0 calls HeaderListener.loadAvatar and code 1 calls showConnected. Every other value calls
    // showDisconnected with the same activity.
    switch (action) {
      case 0:
        HeaderListener.loadAvatar(target, activity);
        return;
      case 1:
        HeaderListener.showConnected(target, activity);
        return;
      default:
        HeaderListener.showDisconnected(target, activity);
        return;
    }
  }
}
