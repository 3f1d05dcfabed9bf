package us.ixtario.app;

import android.content.Context;
import android.os.PowerManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's Application: keeps the one instance for the code that has no Context at hand.
 */
public class Application extends android.app.Application {

    public static Application instance;

    public static final Lazy<PowerManager> powerManager =
            LazyKt.lazy(() -> (PowerManager) instance.getSystemService(Context.POWER_SERVICE));

    public static Application app() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
