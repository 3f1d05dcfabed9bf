/*
 * Names each tab with the title resource of the DashboardTab at its position, so tabs follow the
 * enum's declaration order.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.maintenance.DashboardTab;

/**
 * Titles each dashboard tab after its page.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // A position at or past the enum's size throws.
        tab.setText(DashboardTab.values()[position].title);
    }
}
