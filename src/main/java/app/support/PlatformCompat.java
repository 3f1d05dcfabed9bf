/*
 * Stateless static wrappers, each mapping to one newer Android API: setting insets on a
 * WindowInsets.Builder, creating a ResourcesLoader and loading a provider from a resource table
 * descriptor, building insets-animation bounds and animations, creating an anonymous memory file,
 * and reading past process exit reasons. The two no-op methods do nothing.
 */
package app.support;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.graphics.Insets;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public abstract class PlatformCompat {

    public static void setBuilderInsets(WindowInsets.Builder builder,
                                         int types,
                                         Insets insets) {
        builder.setInsets(types, insets);
    }

    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor descriptor)
            throws IOException {
        // The null second argument supplies no assets provider, so only the resource table held by
        // the descriptor is loaded.
        return ResourcesProvider.loadFromTable(descriptor, null);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(
            int inset,
            Interpolator interpolator,
            long duration
    ) {
        return new WindowInsetsAnimation(inset, interpolator, duration);
    }

    public static FileDescriptor createMemfdDescriptor() throws ErrnoException {
        // Flags 0 set neither close-on-exec nor sealing; the name is only a label, and the memory
        // file has no path on disk.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package name means the caller's own package, pid 0 means all its processes and
        // max count 0 means no limit on the number of records returned.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noOp() {}

    public static void noOpAlt() {}

}
