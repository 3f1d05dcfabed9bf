package app.vpn.profile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listeners told after every profile write made through ProfileManager.
 */
public final class ProfileEvents {
    public static final List<Function0<Unit>> listeners = new CopyOnWriteArrayList<>();

    private ProfileEvents() {
    }
}
