/*
 * One click handler type serves several buttons: the kind chosen at construction selects the
 * action and fixes what the target must be, an Activity for kinds 4 and 8 and a
 * ConfigurationFragment for any other. Adding a profile resolves its config directory on the main
 * thread, then counts, builds and stores the entry in a coroutine on IO.
 */
package us.ixtario.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import app.vpn.profile.ProfileEntry;
import app.vpn.profile.ProfileManager;
import app.vpn.profile.ProfileSource;
import app.vpn.profile.VpnProfile;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import us.ixtario.app.ui.debug.VPNScanActivity;
import us.ixtario.app.ui.main.ConfigurationFragment;

/**
 * The app's click listeners, by kind: 4 closes the in-app browser, 8 opens the VPN-app scan,
 * 9 creates a new local profile (its config file under files/configs) from the configuration tab.
 */
public final class AppClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public AppClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A target of the wrong type for its kind fails at the cast with ClassCastException, and
        // every kind other than 4 and 8 falls through to the profile-creating branch.
        switch (this.kind) {
            case 4:
                ((Activity) this.target).finish();
                return;
            case 8:
                Activity activity = (Activity) this.target;
                activity.startActivity(new Intent(activity, VPNScanActivity.class));
                return;
            default:
                ConfigurationFragment fragment = (ConfigurationFragment) this.target;
                // The directory is resolved before the coroutine starts, while the fragment is
                // attached, since requireContext throws once it is not.
                File configs = new File(fragment.requireContext().getFilesDir(), "configs");
                // Room forbids the main thread; the store's listeners refresh the list afterwards.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    // The new entry is numbered after the current count: with two stored profiles
                    // it is named Profile 3 and gets order 3. The path embeds the click time in
                    // milliseconds.
                    int count = ProfileManager.list().size();
                    VpnProfile typed = new VpnProfile();
                    typed.source = ProfileSource.Local;
                    typed.profileName = new File(configs, "profile_" + System.currentTimeMillis() + ".json").getPath();
                    ProfileEntry entry = new ProfileEntry("Profile " + (count + 1), typed);
                    entry.order = count + 1;
                    ProfileManager.create(entry);
                    return Unit.INSTANCE;
                });
                return;
        }
    }
}
