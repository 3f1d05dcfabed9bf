package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dashboard.ProfileListAdapter;
import us.ixtario.app.ui.main.ConfigurationFragment;

/**
 * The configuration tab's profile-change listener (kind 4 is added, kind 5 removed): reloads the
 * fragment's list while it has a view. Like a bound function reference it equals any other
 * listener of the same fragment, so the removal finds the added one.
 */
public final class y_2 implements Function0<Unit> {

    public final ConfigurationFragment fragment;
    public final int kind;

    public y_2(ConfigurationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ProfileListAdapter adapter = fragment.binding;
        if (adapter != null) {
            adapter.refresh();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof y_2 && ((y_2) other).fragment == fragment;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(fragment);
    }
}
