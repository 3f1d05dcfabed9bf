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

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void scanButtonOpensTheScanScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("Debug", activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.scanVPNButton).getParent().getParent() instanceof ScrollView);

        activity.findViewById(R.id.scanVPNButton).performClick();
        assertEquals(VPNScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
