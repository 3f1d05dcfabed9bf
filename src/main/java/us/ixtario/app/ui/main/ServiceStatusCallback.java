package us.ixtario.app.ui.main;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.media.events.LogBinding;
import app.media.events.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import state.DeviceScreenState;

/**
 * The app's service-status observers, by kind: 15 shows the dashboard tabs while the service is
 * started and resets them otherwise; 16 turns the log tab's FAB into stop or start, hidden while
 * the service is on its way up or down.
 */
public final class ServiceStatusCallback implements Function1<Object, Unit> {

    public final Object target;
    public final int kind;

    public ServiceStatusCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object status) {
        switch (this.kind) {
            case 15:
                DashboardFragment fragment = (DashboardFragment) this.target;
                ViewModelProvider binding = fragment.binding;
                if (status == DeviceScreenState.Started && binding != null) {
                    binding.tabLayout.setVisibility(View.VISIBLE);
                    binding.dashboardPager.setUserInputEnabled(true);
                } else {
                    DashboardFragment.resetTabs(fragment);
                }
                break;
            default:
                FloatingActionButton fab = ((LogBinding) this.target).fab;
                if (status == DeviceScreenState.Started) {
                    fab.setImageResource(android.R.drawable.ic_media_pause);
                    fab.show();
                } else if (status == null || status == DeviceScreenState.Stopped) {
                    fab.setImageResource(android.R.drawable.ic_media_play);
                    fab.show();
                } else {
                    fab.hide();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
