/*
 * Connects the activity's service connection when Settings.isStarted() is true. In vpn mode it
 * runs VpnPermissionTask on the main thread and returns if that yields true. Otherwise it starts
 * the configured service class through StartServiceTask.
 */
@file:JvmName("StartupCheckTask")

package app.bridge

import android.content.Intent
import app.vpn.profile.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.ixtario.app.Application
import us.ixtario.app.ui.MainActivity

suspend fun StartupCheckTask(activity: MainActivity) {
    val isRunning = Settings.isStarted()
    if (isRunning) {
        activity.serviceConnection.connect()
    }
    val isVpnMode = Settings.serviceMode == "vpn"
    if (isVpnMode) {
        val ready = withContext(Dispatchers.Main) {
            VpnPermissionTask(activity, null).invoke(this, null) as Boolean
        }
        if (ready) {
            return
        }
    }
    val intent = Intent(Application.app(), Settings.serviceClass())
    withContext(Dispatchers.Main) {
        StartServiceTask(intent, null).invoke(this, null)
    }
}
