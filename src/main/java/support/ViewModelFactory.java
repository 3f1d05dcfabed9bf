package support;

import android.content.Context;
import android.content.Intent;

import us.ixtario.app.Application;

/**
 * App-wide service calls of the bridge: stop the service, and the application context.
 */
public final class ViewModelFactory {
    private ViewModelFactory() {
    }

    /** Asks the running service to close (ServiceController's receiver). */
    public static void reset() {
        Context app = appContext();
        app.sendBroadcast(new Intent("us.ixtario.app.SERVICE_CLOSE").setPackage(app.getPackageName()));
    }

    public static Context appContext() {
        return Application.app();
    }
}
