package app.vpn.profile

import androidx.room.Room
import app.media.events.EventRouter
import app.support.PreferenceOperation
import prefs.PreferenceStore
import us.ixtario.app.Application
import us.ixtario.app.bg.ProxyService
import us.ixtario.app.bg.VPNService
import us.ixtario.app.database.preference.KeyValueDatabase

/** App settings in the KeyValueEntity store; Room forbids the main thread, so read them off it. */
object Settings {
    @JvmField
    val store = PreferenceStore(Room.databaseBuilder(Application.app(), KeyValueDatabase::class.java, "settings.db").build())
    private val mode = EventRouter("service_mode", { "vpn" }, PreferenceOperation(store, 6), PreferenceOperation(store, 7))
    private val startedFlag = EventRouter("started", { false }, PreferenceOperation(store, 0), PreferenceOperation(store, 1))

    /** "vpn" runs VPNService; any other mode runs ProxyService. */
    @JvmStatic
    val serviceMode: String
        get() = mode.getValue(::serviceMode) as String

    /** Set by the service when it starts and cleared when it stops. */
    @JvmStatic
    var started: Boolean
        get() = startedFlag.getValue(::started) as Boolean
        set(value) = startedFlag.setValue(::started, value)

    @JvmStatic
    fun isStarted(): Boolean = started

    @JvmStatic
    fun serviceClass(): Class<*> = if (serviceMode == "vpn") VPNService::class.java else ProxyService::class.java
}
