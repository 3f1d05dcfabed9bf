/*
 * Checks the debug screen: its title, that the scan button sits inside a scrolling layout, that
 * the button opens the VPN scan screen, and that the up arrow is handled and points at
 * MainActivity as parent.
 */
package us.ixtario.app.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.ixtario.app.R;
import us.ixtario.app.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void scanButtonOpensTheScanScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("Debug", activity.getTitle().toString());
        // The button's grandparent is checked, so the button must stay nested exactly one layout
        // deep inside the ScrollView.
        assertTrue(activity.findViewById(R.id.scanVPNButton).getParent().getParent() instanceof ScrollView);

        activity.findViewById(R.id.scanVPNButton).performClick();
        assertEquals(VPNScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the up arrow is handled: AppCompat navigates up to the manifest's parent, the page
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
