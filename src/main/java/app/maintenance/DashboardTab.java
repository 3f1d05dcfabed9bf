package app.maintenance;

import us.ixtario.app.R;

/**
 * The dashboard's pages, in tab order.
 */
public enum DashboardTab {
    Overview(R.string.dashboard_tab_overview),
    Groups(R.string.dashboard_tab_groups);

    public final int title;

    DashboardTab(int title) {
        this.title = title;
    }
}
