package im.crisp.client.internal.t;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * Shared checked-change listener. Code 0 selects the smileys tab of f_2 and code 1 the GIFs tab.
 * Other codes treat the fragment as b_2, so the fragment's class must match the code.
 */
public final class y_2 implements CompoundButton.OnCheckedChangeListener {
  public final int a;
  public final Fragment b;

  public y_2(Fragment fragment, int code) {
    this.a = code;
    this.b = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (a) {
      case 0:
        f_2.z((f_2) b, compoundButton, isChecked);
        return;
      case 1:
        f_2.x((f_2) b, compoundButton, isChecked);
        return;
      default:
        b_2.x((b_2) b, compoundButton, isChecked);
        return;
    }
  }
}
