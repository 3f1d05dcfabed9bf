package im.crisp.client.internal.media;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * Shared checked-change listener. Code 0 selects the smileys tab of MediaSelectionFragment and code 1 the GIFs tab.
 * Other codes treat the fragment as ComposeFragment, so the fragment's class must match the code.
 */
public final class ChatCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int code;
  public final Fragment fragment;

  public ChatCheckedChangeListener(Fragment fragment, int code) {
    this.code = code;
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (code) {
      case 0:
        MediaSelectionFragment.selectSmileys((MediaSelectionFragment) fragment, compoundButton, isChecked);
        return;
      case 1:
        MediaSelectionFragment.selectGifs((MediaSelectionFragment) fragment, compoundButton, isChecked);
        return;
      default:
        ComposeFragment.toggleSmileys((ComposeFragment) fragment, compoundButton, isChecked);
        return;
    }
  }
}
