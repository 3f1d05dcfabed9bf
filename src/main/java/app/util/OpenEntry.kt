package app.util

import android.content.Context
import android.net.Uri
import app.support.ShareFileCoroutine
import app.vpn.profile.ProfileEntry
import java.io.File
import kotlinx.coroutines.coroutineScope

/** Shares the profile's config file through the system chooser. */
suspend fun openEntry(context: Context, entry: ProfileEntry) {
    coroutineScope { ShareFileCoroutine(context, Uri.fromFile(File(entry.typed.profileName)), null).invoke(this, null) }
}
