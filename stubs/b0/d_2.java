// Adapter: minifier name of androidx.core's ActivityCompat (a = requireViewById).
package b0;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class d_2 {
    private d_2() {
    }

    public static View a(Activity activity, int id) {
        return ActivityCompat.requireViewById(activity, id);
    }
}
