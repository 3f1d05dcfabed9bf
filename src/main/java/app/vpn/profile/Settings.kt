package app.vpn.profile

import androidx.room.Room
import app.support.PreferenceOperation
import prefs.PreferenceStore
import us.ixtario.app.Application
import us.ixtario.app.bg.ProxyService
import us.ixtario.app.bg.VPNService
import us.ixtario.app.database.preference.KeyValueDatabase

/** App settings in the KeyValueEntity store; Room forbids the main thread, so read them off it. */
object Settings {
    private val store = PreferenceStore(Room.databaseBuilder(Application.app(), KeyValueDatabase::class.java, "settings.db").build())

    /** "vpn" runs VPNService; any other mode runs ProxyService. */
    @JvmStatic
    var serviceMode: String
        get() = PreferenceOperation(store, 6).invoke("service_mode", "vpn") as String
        set(value) {
            PreferenceOperation(store, 7).invoke("service_mode", value)
        }

    /** Set by the service when it starts and cleared when it stops. */
    @JvmStatic
    var started: Boolean
        get() = PreferenceOperation(store, 0).invoke("started", false) as Boolean
        set(value) {
            PreferenceOperation(store, 1).invoke("started", value)
        }

    @JvmStatic
    fun isStarted(): Boolean = started

    @JvmStatic
    fun serviceClass(): Class<*> = if (serviceMode == "vpn") VPNService::class.java else ProxyService::class.java
}
