// Stand-in for the Crisp SDK's SmileysFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.util.Theme;

/**
 * Smileys tab of the media selection panel: a picked smiley is handed to the compose fragment as a fragment result.
 */
public final class SmileysFragment extends Fragment {
  public static final String RESULT_KEY = "im.crisp.client.smiley";
  private static final String[] SMILEYS = {"\uD83D\uDE00", "\uD83D\uDE09", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDC4D", "\u2764\uFE0F"};

  private final SmileysListener listener = new SmileysListener(this);
  private LinearLayout smileys;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    smileys = new LinearLayout(inflater.getContext());
    for (String smiley : SMILEYS) {
      TextView item = new TextView(inflater.getContext());
      item.setText(smiley);
      item.setTextSize(28);
      item.setOnClickListener(v -> pick(smiley));
      smileys.addView(item);
    }
    applyTheme(this);
    return smileys;
  }

  private void pick(String smiley) {
    Bundle result = new Bundle();
    result.putString(RESULT_KEY, smiley);
    requireParentFragment().getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
  }

  /**
   * Restyles the smileys with the theme colour.
   */
  public static void applyTheme(SmileysFragment self) {
    if (self.smileys == null) return;
    for (int i = 0; i < self.smileys.getChildCount(); i++) {
      ((TextView) self.smileys.getChildAt(i)).setTextColor(Theme.ThemeColor.getThemeColor().getRegular());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getInstance().addListener(listener);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getInstance().removeListener(listener);
  }
}
