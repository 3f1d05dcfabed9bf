/*
 * Routes a view click to a static handler on ChatFragment, GalleryFragment or
 * MediaSelectionFragment, chosen by the code fixed at construction, so one class can serve several
 * buttons.
 */
package im.crisp.client.internal.media;

import android.view.View;

import us.ixtario.app.ui.main.SettingsFragment;

public final class ChatClickListener implements View.OnClickListener {
  public final int code;

  public ChatClickListener(int code) {
    this.code = code;
  }

  @Override
  public final void onClick(View view) {
    // Codes 0 to 3 hand the clicked view to their handler, while codes 5, 6 and any other value
    // only read SettingsFragment.STATE and return without using the view.
    switch (code) {
      case 0:
        ChatFragment.onRetryClick(view);
        return;
      case 1:
        ChatFragment.onSendPhoneClick(view);
        return;
      case 2:
        ChatFragment.onSendEmailClick(view);
        return;
      case 3:
        GalleryFragment.onBackgroundClick(view);
        return;
      // MediaSelectionFragment uses code 4 for its background. The handler calls EventBus.getInstance().sendNetwork(false), and the clicked
      // view is ignored.
      case 4:
        MediaSelectionFragment.onBackgroundClick(view);
        return;
      case 5:
        int i5 = SettingsFragment.STATE;
        return;
      case 6:
        int i6 = SettingsFragment.STATE;
        return;
      default:
        int i7 = SettingsFragment.STATE;
        return;
    }
  }
}
