/*
 * Shows a two-tab picker in which two checkboxes act as tabs over placeholders that hold a
 * SmileysFragment and a GifsFragment. selectedTab is the single piece of state, and updateTabs()
 * turns it into checked, enabled and visible flags. onCreateView binds the views, adds the
 * children on a fresh start, draws the tabs, themes them and only then attaches the listeners. The
 * EventBus listener, registered from onStart to onStop, resets the tab to smileys on a notice and
 * reapplies the theme on a session.
 */
package im.crisp.client.internal.media;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.R;
import im.crisp.client.internal.util.Theme;

/**
 * This fragment allows the user to view and choose a Smiley or a GIF
 */
public final class MediaSelectionFragment extends Fragment {
  public enum Tab {
    SMILEYS,
    GIFS
  }

  /**
   * Starts on the smileys tab. updateTabs() reads this field to pick the checked checkbox and the visible
   * placeholder.
   */
  private Tab selectedTab = Tab.SMILEYS;
  /**
   * One instance is kept for the fragment's life so that onStop removes the same object that
   * onStart added.
   */
  private final im.crisp.client.internal.bus.EventBus.EventListener eventListener = new MediaSelectionListener(this);

  private FrameLayout background;
  private View separator;
  private AppCompatCheckBox smileysCheckbox;
  private AppCompatCheckBox gifsCheckbox;
  private FrameLayout smileysPlaceholder;
  private FrameLayout gifsPlaceholder;

  /**
   * Both child fragments are added at once. updateTabs() later hides the placeholder of the tab that is not
   * selected.
   */
  private void addFragments() {
    // The children go to the child fragment manager, so they are saved and restored together with
    // this fragment.
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    SmileysFragment smileysFragment = new SmileysFragment();
    transaction.add(R.id.crisp_fragment_smileys_placeholder, smileysFragment);
    GifsFragment gifsFragment = new GifsFragment();
    transaction.add(R.id.crisp_fragment_gifs_placeholder, gifsFragment);
    transaction.commit();
  }

  public static void selectGifs(MediaSelectionFragment instance, CompoundButton buttonView, boolean isChecked) {
    instance.selectGifs(buttonView, isChecked);
  }

  public static void onBackgroundClick(View v) {
    closeMediaSelection(v);
  }

  public static void selectSmileys(MediaSelectionFragment instance, CompoundButton buttonView, boolean isChecked) {
    instance.selectSmileys(buttonView, isChecked);
  }

  /**
   * MediaSelectionListener.onNetwork is empty, so any reaction to this event comes from other
   * registered listeners.
   */
  private static void closeMediaSelection(View v) {
    im.crisp.client.internal.bus.EventBus.getInstance().sendNetwork(false);
  }

  /**
   * The selected checkbox is disabled so that a tap cannot uncheck it and leave no tab chosen.
   * selectedTab must be non-null, since a switch on a null enum throws NullPointerException. Only
   * the unselected placeholder is set GONE inside the switch, and the chosen one is made VISIBLE
   * afterwards, so a tab that was hidden earlier comes back.
   */
  private void updateTabs() {
    View visibleTab = null;
    switch (selectedTab) {
      case SMILEYS: {
        gifsCheckbox.setChecked(false);
        smileysCheckbox.setChecked(true);

        gifsCheckbox.setEnabled(true);
        smileysCheckbox.setEnabled(false);

        gifsPlaceholder.setVisibility(View.GONE);
        visibleTab = smileysPlaceholder;
        break;
      }
      case GIFS: {
        smileysCheckbox.setChecked(false);
        gifsCheckbox.setChecked(true);

        gifsCheckbox.setEnabled(false);
        smileysCheckbox.setEnabled(true);

        smileysPlaceholder.setVisibility(View.GONE);
        visibleTab = gifsPlaceholder;
        break;
      }
    }

    // This stays null only when no case matched, and in that case both placeholders are left as
    // they were.
    if (visibleTab != null) {
      visibleTab.setVisibility(View.VISIBLE);
    }
  }

  private void setupListeners() {
    background.setOnClickListener(new ChatClickListener(4));

    smileysCheckbox.setOnCheckedChangeListener(new ChatCheckedChangeListener(this, 0));
    gifsCheckbox.setOnCheckedChangeListener(new ChatCheckedChangeListener(this, 1));
  }

  /**
   * Unchecked events are ignored. updateTabs() unchecks the other checkbox, which fires that checkbox's
   * listener with false, and returning here stops the two handlers from calling each other in a
   * loop.
   */
  private void selectSmileys(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }

    selectedTab = Tab.SMILEYS;
    updateTabs();
  }

  private void selectGifs(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      return;
    }

    selectedTab = Tab.GIFS;
    updateTabs();
  }

  private void applyTheme() {
    // getResources() needs an attached fragment, and a posted ThemeRunnable can still run after
    // the fragment has been detached.
    if (!this.isAdded()) {
      return;
    }

    Theme.ThemeColor themeColor = Theme.ThemeColor.getThemeColor();
    int accentColor = themeColor.getRegular();
    int baseBackground = getResources().getColor(R.color.crisp_white_regular);
    int textColor = baseBackground;
    // The order follows the states list below, so a checked tab gets the theme's regular color and
    // every other tab gets white.
    int[] colors = new int[] {accentColor, textColor};
    separator.setBackgroundColor(themeColor.getShade600());
    // Each checkbox gets its own RoundDrawable built from the white base and dpToPx(2), and the
    // tint list set below recolors it by state.
    smileysCheckbox.setBackgroundDrawable(new im.crisp.client.internal.util.RoundDrawable(baseBackground, im.crisp.client.internal.util.Utils.dpToPx(2)));
    gifsCheckbox.setBackgroundDrawable(new im.crisp.client.internal.util.RoundDrawable(baseBackground, im.crisp.client.internal.util.Utils.dpToPx(2)));

    // Checked comes first because ColorStateList uses the first entry that matches, and the empty
    // set matches every state. With the order reversed, both tabs would always be white.
    int[][] states =
        new int[][] {
          new int[] {android.R.attr.state_checked},
          new int[] {}, // default
        };
    ColorStateList tabsColorStateList = new ColorStateList(states, colors);
    ViewCompat.setBackgroundTintList(smileysCheckbox, tabsColorStateList);
    ViewCompat.setBackgroundTintList(gifsCheckbox, tabsColorStateList);
  }

  public static void updateTabs(MediaSelectionFragment instance) {
    instance.updateTabs();
  }

  public static void applyTheme(MediaSelectionFragment instance) {
    instance.applyTheme();
  }

  /**
   * Only sets the tab and does not redraw. Callers follow this with updateTabs(MediaSelectionFragment) to refresh the views.
   */
  public static Tab setTab(MediaSelectionFragment self, Tab tab) {
    self.selectedTab = tab;
    return tab;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.crisp_fragment_media_selection, container, false);

    background = view.findViewById(R.id.crisp_background_media_selection);
    separator = view.findViewById(R.id.crisp_separator_media_selection);
    smileysCheckbox = view.findViewById(R.id.crisp_checkbox_smileys);
    gifsCheckbox = view.findViewById(R.id.crisp_checkbox_gifs);
    smileysPlaceholder = view.findViewById(R.id.crisp_fragment_smileys_placeholder);
    gifsPlaceholder = view.findViewById(R.id.crisp_fragment_gifs_placeholder);

    // On a restore the child manager already holds both fragments, and adding them again would
    // stack duplicates into the placeholders.
    if (savedInstanceState == null) {
      addFragments();
    }

    // updateTabs() and applyTheme() run before setupListeners() attaches the listeners, so the first setChecked calls do not
    // trigger the tab handlers.
    updateTabs();
    applyTheme();
    setupListeners();

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Events reach this fragment only while it is started. Runnables that were posted before
    // onStop can still run afterwards.
    im.crisp.client.internal.bus.EventBus.getInstance().addListener(eventListener);
  }

  @Override
  public void onStop() {
    super.onStop();
    im.crisp.client.internal.bus.EventBus.getInstance().removeListener(eventListener);
  }

}
