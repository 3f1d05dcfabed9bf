package us.ixtario.app.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dashboard.ProfileListAdapter;

/**
 * The configuration tab's profile-change listener (kind 4 is added, kind 5 removed): reloads the
 * fragment's list while it has a view. Like a bound function reference it equals any other
 * listener of the same fragment, so the removal finds the added one.
 */
public final class ProfileChangeListener implements Function0<Unit> {

    public final ConfigurationFragment fragment;
    public final int kind;

    public ProfileChangeListener(ConfigurationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ProfileListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.refresh();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ProfileChangeListener && ((ProfileChangeListener) other).fragment == fragment;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(fragment);
    }
}
