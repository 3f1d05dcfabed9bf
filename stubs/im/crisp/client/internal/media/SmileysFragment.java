// Stand-in for the Crisp SDK's SmileysFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.util.Theme;

/**
 * Smileys tab of the media selection panel: a picked smiley is handed to the compose fragment as a fragment result.
 */
public final class SmileysFragment extends Fragment {
  public static final String RESULT_KEY = "im.crisp.client.smiley";
  private static final String[] SMILEYS = {"\uD83D\uDE00", "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDC4D", "\u2764\uFE0F"};

  private final SmileysListener k = new SmileysListener(this);
  private LinearLayout d;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    d = new LinearLayout(inflater.getContext());
    for (String smiley : SMILEYS) {
      TextView item = new TextView(inflater.getContext());
      item.setText(smiley);
      item.setTextSize(28);
      item.setOnClickListener(v -> pick(smiley));
      d.addView(item);
    }
    a(this);
    return d;
  }

  private void pick(String smiley) {
    Bundle result = new Bundle();
    result.putString(RESULT_KEY, smiley);
    requireParentFragment().getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
  }

  /**
   * Restyles the smileys with the theme colour.
   */
  public static void a(SmileysFragment self) {
    if (self.d == null) return;
    for (int i = 0; i < self.d.getChildCount(); i++) {
      ((TextView) self.d.getChildAt(i)).setTextColor(Theme.ThemeColor.getThemeColor().getRegular());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    im.crisp.client.internal.bus.EventBus.getInstance().addListener(k);
  }

  @Override
  public void onStop() {
    super.onStop();
    im.crisp.client.internal.bus.EventBus.getInstance().removeListener(k);
  }
}
