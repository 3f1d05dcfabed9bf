/*
 * Starts whichever activity the package manager reports as the launcher entry and prints what a
 * user would see. It prints the URL loaded in the bridge WebView, each bottom navigation item with
 * the checked one marked, the current destination's label and fragment class, and whether the two
 * geo database files were copied to external storage, with their sizes. It prints only and asserts
 * nothing.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import us.ixtario.app.R;

/** The run command (README): starts the launcher activity as a device's launcher would and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the package manager, so the test follows
        // whichever activity is declared as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher intent: " + intent);
        // Class.forName yields Class<?>, hence the unchecked cast that buildActivity needs.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work so the page load and navigation setup are done before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.bridgeWebview);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("page loaded: " + shadowOf(page).getLastLoadedUrl());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("bottom navigation item " + (i + 1) + ": " + menu.getItem(i).getTitle()
                    + (menu.getItem(i).isChecked() ? " (selected)" : ""));
        }
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_my);
        // The cast requires the current destination to be a fragment destination; its class name
        // is the fragment being shown.
        System.out.println("current destination: " + nav.getCurrentDestination().getLabel()
                + " (" + ((FragmentNavigator.Destination) nav.getCurrentDestination()).getClassName() + ")");
        for (String name : new String[]{"geoip.db", "geosite.db"}) {
            // length() is 0 for a missing file, so a false flag prints 0 bytes.
            File file = new File(app.getExternalFilesDir(null), name);
            System.out.println(name + " copied: " + file.exists() + " (" + file.length() + " bytes) at " + file);
        }
    }
}
