package im.crisp.client.internal.t;

import android.app.Activity;

import java.util.List;

/**
 * Event listener for f_2. Only two events do anything here; the rest are ignored.
 */
class f_2$a implements im.crisp.client.internal.f.b_2.e0_2 {
  final f_2 fragment;

  public f_2$a(f_2 fragment) {
    this.fragment = fragment;
  }

  public static void a(f_2$a listener) {
    listener.e();
  }

  @Override
  public void a() {
    // Empty implementation
  }

  @Override
  public void b() {
    // Empty implementation
  }

  @Override
  public void c() {
    // Empty implementation
  }

  @Override
  public void d() {
    // Empty implementation
  }

  @Override
  public void a(boolean loggedIn) {
    // Empty implementation
  }

  @Override
  public void a(List<Long> eventIDs) {
    // Empty implementation
  }

  @Override
  public void b(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void c(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void d(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void a(im.crisp.client.internal.model.Message messageToSend) {
  }

  @Override
  public void e(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void f(im.crisp.client.internal.model.Message message) {
    // Empty implementation
  }

  @Override
  public void a(im.crisp.client.internal.model.Contact.Type sessionUpdate) {
  }

  @Override
  public void a(im.crisp.client.internal.socket.Visitor event) {
  }

  /**
   * The restyle is posted to the UI thread as w_2 with code 1. It is dropped when the fragment has
   * no activity.
   */
  @Override
  public void a(im.crisp.client.internal.socket.Session event) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new w_2(this, 1));
    }
  }

  @Override
  public void a(im.crisp.client.internal.socket.Read event) {
  }

  /**
   * Resets to the smileys tab and redraws. Unlike the handler above, this one is not posted, so it
   * runs on the thread that delivers the event.
   */
  @Override
  public void a(im.crisp.client.internal.data.Notice event) {
    f_2.a(fragment, f_2.c_2.SMILEYS);
    f_2.a(fragment);
  }

  @Override
  public void a(im.crisp.client.internal.socket.Compose event) {
  }

  @Override
  public void a(Throwable error) {
    // Empty implementation
  }

  @Override
  public void a(im.crisp.client.internal.socket.Typing event) {
  }

  @Override
  public void a(im.crisp.client.internal.socket.Presence event) {
  }

  @Override
  public void a(im.crisp.client.internal.data.Attachment event) {
  }

  @Override
  public void a(im.crisp.client.internal.util.ThemeEvent callingState) {
  }

  /**
   * Reached through the static a(f_2$a) bridge, which w_2 calls.
   */
  private void e() {
    f_2.b(fragment);
  }

}
