package app.vpn.profile

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Reads a profile's configuration file (its VpnProfile.profileName is the path). */
class ProfileRepository(val entry: ProfileEntry) {
    suspend fun loadText(): String = withContext(Dispatchers.IO) { File(entry.typed.profileName).readText() }

    suspend fun loadJson(): JSONObject = JSONObject(loadText())
}
