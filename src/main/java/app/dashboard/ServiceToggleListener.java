package app.dashboard;

import android.view.View;

import state.DeviceScreenState;
import support.ViewModelFactory;
import us.ixtario.app.ui.MainActivity;

/**
 * Start/stop button: a started service is closed, a stopped one started; a service on its way
 * up or down is left alone.
 */
public final class ServiceToggleListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public ServiceToggleListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Object status = activity.statusHolder.getValue();
        if (status == DeviceScreenState.Started) {
            ViewModelFactory.reset();
        } else if (status == null || status == DeviceScreenState.Stopped) {
            activity.launchBackgroundTask();
        }
    }
}
