package im.crisp.client.internal.media;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * Shared checked-change listener. Code 0 selects the smileys tab of MediaSelectionFragment and code 1 the GIFs tab.
 * Other codes treat the fragment as ComposeFragment, so the fragment's class must match the code.
 */
public final class ChatCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int a;
  public final Fragment b;

  public ChatCheckedChangeListener(Fragment fragment, int code) {
    this.a = code;
    this.b = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (a) {
      case 0:
        MediaSelectionFragment.z((MediaSelectionFragment) b, compoundButton, isChecked);
        return;
      case 1:
        MediaSelectionFragment.x((MediaSelectionFragment) b, compoundButton, isChecked);
        return;
      default:
        ComposeFragment.x((ComposeFragment) b, compoundButton, isChecked);
        return;
    }
  }
}
