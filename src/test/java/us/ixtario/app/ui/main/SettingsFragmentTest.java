/*
 * Hosts the settings fragment alone and checks that it shows the stored service mode and started
 * flag. It then changes the mode in the store and checks that refresh shows the new mode and that
 * the service class follows.
 */
package us.ixtario.app.ui.main;

import static org.junit.Assert.assertEquals;
import static us.ixtario.app.ui.main.TabsTesting.await;
import static us.ixtario.app.ui.main.TabsTesting.off;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.PreferenceOperation;
import app.vpn.profile.Settings;
import us.ixtario.app.R;
import us.ixtario.app.bg.ProxyService;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Test
    public void settingsTabShowsTheStoredValuesAndRefreshes() throws Exception {
        SettingsFragment fragment = new SettingsFragment();
        TabsTesting.host(fragment);
        TextView mode = fragment.requireView().findViewById(R.id.serviceModeText);
        TextView started = fragment.requireView().findViewById(R.id.startedText);
        // The texts are filled after an IO to main hop, so the test polls; the mode starts as vpn.
        await(() -> "Service mode: vpn".contentEquals(mode.getText()) && "Started: false".contentEquals(started.getText()));

        try {
            // The store is written on a worker thread through off, which waits for it to finish.
            off(() -> new PreferenceOperation(Settings.store, 7).invoke("service_mode", "proxy"));
            fragment.refresh();
            await(() -> "Service mode: proxy".contentEquals(mode.getText()));
            assertEquals(ProxyService.class, off(Settings::serviceClass)); // any mode but "vpn"
        } finally { // Settings outlives this test in the sandbox: leave it as found
            off(() -> new PreferenceOperation(Settings.store, 7).invoke("service_mode", "vpn"));
        }
    }
}
