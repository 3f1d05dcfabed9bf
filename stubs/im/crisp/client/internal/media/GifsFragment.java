// Stand-in for the Crisp SDK's GifsFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.util.Theme;

import java.util.List;

/**
 * GIFs tab of the media selection panel: lists the GIFs the service offers.
 */
public final class GifsFragment extends Fragment {
  private final GifsListener k = new GifsListener(this);
  private LinearLayout d;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    d = new LinearLayout(inflater.getContext());
    d.setOrientation(LinearLayout.VERTICAL);
    return d;
  }

  /**
   * Shows one row per GIF.
   */
  static void a(GifsFragment self, List<?> gifs) {
    if (self.d == null) return;
    self.d.removeAllViews();
    for (Object gif : gifs) {
      TextView row = new TextView(self.d.getContext());
      row.setText(String.valueOf(gif));
      self.d.addView(row);
    }
    b(self);
  }

  /**
   * Restyles the rows with the theme colour.
   */
  static void b(GifsFragment self) {
    if (self.d == null) return;
    for (int i = 0; i < self.d.getChildCount(); i++) {
      ((TextView) self.d.getChildAt(i)).setTextColor(Theme.ThemeColor.getThemeColor().getRegular());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    im.crisp.client.internal.bus.EventBus.getInstance().addListener(k);
    im.crisp.client.internal.core.Engine.getInstance().gifs();
  }

  @Override
  public void onStop() {
    super.onStop();
    im.crisp.client.internal.bus.EventBus.getInstance().removeListener(k);
  }
}
