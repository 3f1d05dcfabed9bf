// Stand-in for the Crisp SDK's GifsFragment (unserved chat SDK).
package im.crisp.client.internal.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.util.Theme;

import java.util.List;

/**
 * GIFs tab of the media selection panel: lists the GIFs the service offers.
 */
public final class GifsFragment extends Fragment {
  private final GifsListener listener = new GifsListener(this);
  private LinearLayout rows;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rows = new LinearLayout(inflater.getContext());
    rows.setOrientation(LinearLayout.VERTICAL);
    return rows;
  }

  /**
   * Shows one row per GIF.
   */
  static void showGifs(GifsFragment self, List<?> gifs) {
    if (self.rows == null) return;
    self.rows.removeAllViews();
    for (Object gif : gifs) {
      TextView row = new TextView(self.rows.getContext());
      row.setText(String.valueOf(gif));
      self.rows.addView(row);
    }
    applyTheme(self);
  }

  /**
   * Restyles the rows with the theme colour.
   */
  static void applyTheme(GifsFragment self) {
    if (self.rows == null) return;
    for (int i = 0; i < self.rows.getChildCount(); i++) {
      ((TextView) self.rows.getChildAt(i)).setTextColor(Theme.ThemeColor.getThemeColor().getRegular());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getInstance().addListener(listener);
    Engine.getInstance().gifs();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getInstance().removeListener(listener);
  }
}
