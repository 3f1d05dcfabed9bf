package us.ixtario.app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.vpn.profile.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.ixtario.app.R

/**
 * The settings tab: shows what the settings store holds. Room forbids the main thread, so the
 * values are read on IO and shown on Main.
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {
    companion object {
        const val STATE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refresh()
    }

    fun refresh() {
        val view = view ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val mode = Settings.serviceMode
            val started = Settings.isStarted()
            withContext(Dispatchers.Main) {
                view.findViewById<TextView>(R.id.serviceModeText).text = getString(R.string.settings_service_mode, mode)
                view.findViewById<TextView>(R.id.startedText).text = getString(R.string.settings_started, started.toString())
            }
        }
    }
}
