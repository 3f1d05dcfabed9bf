package im.crisp.client.internal.media;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import im.crisp.client.R;
import im.crisp.client.internal.util.Theme;

import n0.d1_2;

/**
 * This fragment allows the user to view and choose a Smiley or a GIF
 */
public final class MediaSelectionFragment extends Fragment {
  public enum Tab {
    SMILEYS,
    GIFS
  }

  /**
   * Starts on the smileys tab. c() reads this field to pick the checked checkbox and the visible
   * placeholder.
   */
  private Tab j = Tab.SMILEYS;
  /**
   * Registered in onStart and removed in onStop, so this fragment gets events only while it is
   * started.
   */
  private final im.crisp.client.internal.bus.EventBus.EventListener k = new MediaSelectionListener(this);

  private FrameLayout d;
  private View e;
  private AppCompatCheckBox f;
  private AppCompatCheckBox g;
  private FrameLayout h;
  private FrameLayout i;

  /**
   * Both child fragments are added at once. c() later hides the placeholder of the tab that is not
   * selected.
   */
  private void b() {
    FragmentManager fm = getChildFragmentManager();
    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
    SmileysFragment smileysFragment = new SmileysFragment();
    transaction.d(R.id.crisp_fragment_smileys_placeholder, smileysFragment, null, 1);
    GifsFragment gifsFragment = new GifsFragment();
    transaction.d(R.id.crisp_fragment_gifs_placeholder, gifsFragment, null, 1);
    transaction.f(false);
  }

  public static void x(MediaSelectionFragment instance, CompoundButton buttonView, boolean isChecked) {
    instance.b(buttonView, isChecked);
  }

  public static void y(View v) {
    a(v);
  }

  public static void z(MediaSelectionFragment instance, CompoundButton buttonView, boolean isChecked) {
    instance.a(buttonView, isChecked);
  }

  private static void a(View v) {
    im.crisp.client.internal.bus.EventBus.getInstance().sendNetwork(false);
  }

  /**
   * The selected tab's checkbox is disabled so that tapping it again cannot uncheck it, which
   * keeps exactly one tab checked.
   */
  private void c() {
    View visibleTab = null;
    switch (j) {
      case SMILEYS: {
        g.setChecked(false);
        f.setChecked(true);

        g.setEnabled(true);
        f.setEnabled(false);

        i.setVisibility(View.GONE);
        visibleTab = h;
        break;
      }
      case GIFS: {
        f.setChecked(false);
        g.setChecked(true);

        g.setEnabled(false);
        f.setEnabled(true);

        h.setVisibility(View.GONE);
        visibleTab = i;
        break;
      }
    }

    if (visibleTab != null) {
      visibleTab.setVisibility(View.VISIBLE);
    }
  }

  private void a() {
    d.setOnClickListener(new ChatClickListener(4));

    f.setOnCheckedChangeListener(new ChatCheckedChangeListener(this, 0));
    g.setOnCheckedChangeListener(new ChatCheckedChangeListener(this, 1));
  }

  /**
   * Unchecked events are ignored. c() unchecks the other checkbox, which fires that checkbox's
   * listener with false, and returning here stops the two handlers from calling each other in a
   * loop.
   */
  private void a(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }

    j = Tab.SMILEYS;
    c();
  }

  private void b(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }

    j = Tab.GIFS;
    c();
  }

  /**
   * This reads resources and styles views, so it returns when the fragment is not added. It is
   * also reached from the event listener, which can fire outside the view's lifetime.
   */
  private void d() {
    if (!this.isAdded()) {
      return;
    }

    Theme.ThemeColor themeColor = Theme.ThemeColor.getThemeColor();
    int accentColor = themeColor.getRegular();
    int baseBackground = getResources().getColor(R.color.crisp_white_regular);
    int textColor = baseBackground;
    // The order matches the states array below: the checked entry gets the accent color and the
    // default entry gets white.
    int[] colors = new int[] {accentColor, textColor};
    e.setBackgroundColor(themeColor.getShade600());
    f.setBackgroundDrawable(new im.crisp.client.internal.util.RoundDrawable(baseBackground, im.crisp.client.internal.util.Utils.dpToPx(2)));
    g.setBackgroundDrawable(new im.crisp.client.internal.util.RoundDrawable(baseBackground, im.crisp.client.internal.util.Utils.dpToPx(2)));

    // The empty state set matches any state. It must stay last, or it would hide the checked
    // entry.
    int[][] states =
        new int[][] {
          new int[] {android.R.attr.state_checked},
          new int[] {}, // default
        };
    ColorStateList tabsColorStateList = new ColorStateList(states, colors);
    d1_2.t(f, tabsColorStateList);
    d1_2.t(g, tabsColorStateList);
  }

  public static void a(MediaSelectionFragment instance) {
    instance.c();
  }

  public static void b(MediaSelectionFragment instance) {
    instance.d();
  }

  /**
   * Only sets the tab and does not redraw. Callers follow this with a(MediaSelectionFragment) to refresh the views.
   */
  public static Tab a(MediaSelectionFragment self, Tab tab) {
    self.j = tab;
    return tab;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_fragment_media_selection, container, false);

    d = view.findViewById(R.id.crisp_background_media_selection);
    e = view.findViewById(R.id.crisp_separator_media_selection);
    f = view.findViewById(R.id.crisp_checkbox_smileys);
    g = view.findViewById(R.id.crisp_checkbox_gifs);
    h = view.findViewById(R.id.crisp_fragment_smileys_placeholder);
    i = view.findViewById(R.id.crisp_fragment_gifs_placeholder);

    // On recreation the child fragment manager restores the children, so adding them again would
    // create duplicates.
    if (savedInstanceState == null) {
      b();
    }

    // c() and d() run before a() attaches the listeners, so the first setChecked calls do not
    // trigger the tab handlers.
    c();
    d();
    a();

    return view;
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
