/*
 * Checks the VPN scan screen's result text, first with no VPN apps installed and then with two
 * fake ones registered in Robolectric's package manager.
 */
package us.ixtario.app.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.VpnService;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import us.ixtario.app.R;

@RunWith(RobolectricTestRunner.class)
public class VPNScanActivityTest {

    /**
     * Builds a fresh activity on each call, so the text reflects the packages installed at that
     * moment.
     */
    private static String scan() {
        VPNScanActivity activity = Robolectric.buildActivity(VPNScanActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.vpnScanResult)).getText().toString();
    }

    @Test
    public void listsVpnAppsOrSaysThereAreNone() throws Exception {
        assertEquals("No VPN apps found", scan());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Each fake app gets a label, a package and one service whose intent filter carries
        // VpnService.SERVICE_INTERFACE, which is what makes it count as a VPN app here.
        for (String name : new String[] {"One", "Two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.vpn" + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name + " VPN";
            pm.installPackage(info);
            ComponentName service = new ComponentName(info.packageName, info.packageName + ".Tunnel");
            pm.addServiceIfNotPresent(service);
            pm.addIntentFilterForService(service, new IntentFilter(VpnService.SERVICE_INTERFACE));
        }
        // One line per app, label then package in brackets, in the order installed.
        assertEquals("One VPN (com.example.vpnone)\nTwo VPN (com.example.vpntwo)", scan());
    }
}
