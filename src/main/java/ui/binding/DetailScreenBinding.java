/*
 * Holds direct references to the views of a detail screen in public final fields, so callers reach
 * each view without looking it up. The constructor takes every view as a positional argument and
 * copies each into its field once, and nothing in the class changes them afterward. Argument order
 * does not follow field order, so callers must pass views in the constructor's order.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A view binding holding the views of the detail screen.
 */
public final class DetailScreenBinding {
    public final LinearLayout contentLayout;

    /**
     * Filled from the twelfth constructor argument, not the third; both RecyclerView parameters
     * share a type, so swapping them compiles but binds the wrong list.
     */
    public final RecyclerView listView;

    public final RecyclerView itemRecyclerView;

    /**
     * Taken from the second argument, while secondaryCard comes from the fifteenth; both are
     * MaterialCardView, so only position tells them apart.
     */
    public final MaterialCardView cardView;

    public final TextView infoCard;

    public final TextView badgeText;

    public final SwitchMaterial toggleSwitch;

    public final TextView summaryText;

    public final TextView detailText;

    /**
     * One of ten TextView fields; since they all share a type, each is matched to its view only by
     * the position of its argument.
     */
    public final TextView statusText;

    public final TextView footerText;

    public final LinearLayout bottomLayout;

    public final FloatingActionButton actionButton;

    public final TextView titleText;

    public final MaterialCardView secondaryCard;

    public final TextView hintText;

    public final TextView noteText;

    public final NestedScrollView scrollView;

    public DetailScreenBinding(CoordinatorLayout root,
                               MaterialCardView cardView,
                               RecyclerView recyclerView,
                               NestedScrollView scrollView,
                               TextView badgeText,
                               TextView infoCard,
                               FloatingActionButton floatingActionButton,
                               TextView summaryText,
                               TextView detailText,
                               TextView statusText,
                               TextView textView,
                               RecyclerView listView,
                               LinearLayout root2,
                               TextView text,
                               MaterialCardView cardView1,
                               SwitchMaterial switchMaterial,
                               LinearLayout bottomLayout,
                               TextView hintText,
                               TextView noteText) {
        this.cardView = cardView;
        this.itemRecyclerView = recyclerView;
        this.scrollView = scrollView;
        this.badgeText = badgeText;
        this.infoCard = infoCard;
        this.actionButton = floatingActionButton;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.statusText = statusText;
        // footerText is taken from the parameter named textView, the eleventh argument.
        this.footerText = textView;
        this.listView = listView;
        // contentLayout comes from root2, the thirteenth argument, not from root, the first
        // parameter, which is a CoordinatorLayout.
        this.contentLayout = root2;
        this.titleText = text;
        this.secondaryCard = cardView1;
        this.toggleSwitch = switchMaterial;
        this.bottomLayout = bottomLayout;
        this.hintText = hintText;
        this.noteText = noteText;
    }
}
