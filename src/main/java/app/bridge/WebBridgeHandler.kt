/*
 * Routes calls from the page's JavaScript bridge to native actions: each WebBridgeHandler instance
 * is bound to one action code, and its handler runs the matching branch. Most branches parse data
 * as a JSON object and do nothing when data is null; JSONObject.getString throws when a key is
 * missing, so a malformed request fails inside the handler. Disk and network work moves to
 * coroutines on the activity's scopes, and results go back through the CallBackFunction when one
 * is given. The handler shares MainActivity's progressBar field, coroutine scope, web clients and
 * bridge web view.
 */
package app.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.network.SocketRegistry
import bridge.RoundOutlineProvider as ClipOutlineProvider
import app.vpn.profile.ProfileEntry
import app.vpn.profile.ProfileManager
import app.vpn.profile.ProfileSource
import app.vpn.profile.VpnProfile
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smallbuer.jsbridge.core.BridgeHandler
import com.smallbuer.jsbridge.core.CallBackFunction
import im.crisp.client.ChatActivity
import im.crisp.client.Crisp
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import us.ixtario.app.R
import us.ixtario.app.ui.AgentWebActivity
import us.ixtario.app.ui.MainActivity

/**
 * action picks the branch in handler; codes outside 0 to 11 fall to the else branch.
 */
class WebBridgeHandler(
    val activity: MainActivity, 
    val action: Int
) : BridgeHandler() {

    /**
     * function may be null: replies use a safe call, branch 5 skips the reply unless function is
     * present, and branch 10 hands it on to PingCallbackTask.
     */
    override fun handler(context: Context, data: String?, function: CallBackFunction?) {
        when (action) {
            0 -> { // save an image passed from the page
                data?.let { jsonString ->
                    val rawData = JSONObject(jsonString).getString("data")
                    Log.i("BLUE_LOG_Img", "000" + rawData)
                    // An empty data string is skipped; the save runs on the IO dispatcher inside
                    // lifecycleScope, so it is cancelled if the activity is destroyed first.
                    if (rawData != "") {
                        Log.i("BLUE_LOG_Img", "111" + rawData)
                        activity.lifecycleScope.launch {
                            withContext(Dispatchers.IO) { SaveImageTask(activity, rawData, context, null).invoke(this, null) }
                        }
                    }
                }
            }
            1 -> { // open crisp chat or a web page in a full screen bottom sheet
                data?.let { jsonString ->
                    val jsonObject = JSONObject(jsonString)
                    // getString requires both type and url to be present; when type is crisp the
                    // url value is still read but ignored.
                    val type = jsonObject.getString("type")
                    val url = jsonObject.getString("url")
                    val isCrisp = type == "crisp"

                    if (isCrisp) {
                        val intent = Intent(activity.activity, ChatActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        if (url == "") {
                            Toast.makeText(activity, "URL IS NULL", Toast.LENGTH_SHORT).show()
                        } else {
                            // The sheet shows the activity_chat layout, whose webview container
                            // holds the web view with the close button and the progress bar
                            // stacked over it.
                            val popup = BottomSheetDialog(activity.activity)
                            // Back presses and outside taps do not dismiss the sheet; the close
                            // button below calls cancel() to close it.
                            popup.setCancelable(false)
                            val sheetLayout = activity.layoutInflater.inflate(R.layout.activity_chat, null)
                            val sharedPrefs = activity.getSharedPreferences("APP_THEME_DATA", Context.MODE_PRIVATE)
                            // Read with an empty default; both branches below apply the same tint
                            // whatever theme is stored.
                            val appTheme = sharedPrefs.getString("APP_THEME", "")
                            val closeBtn = ImageView(activity.activity).apply {
                                setImageResource(R.drawable.ic_close)
                                setBackgroundColor(Color.parseColor("#9E79F8"))
                            }
                            // 30 dp in pixels, e.g. density 2.75 gives 82.5, truncated to 82 px;
                            // the 50 px margins below are raw pixels.
                            val size = (30 * activity.resources.displayMetrics.density).toInt()
                            val layoutParams = FrameLayout.LayoutParams(
                                size,
                                size
                            ).apply {
                                gravity = Gravity.END or Gravity.TOP
                                rightMargin = 50
                                topMargin = 50
                            }
                            closeBtn.clipToOutline = true
                            closeBtn.outlineProvider = ClipOutlineProvider(1)
                            // expand to the full screen height
                            activity.resources.displayMetrics.heightPixels.let { popup.behavior.peekHeight = it }
                            // A peek height equal to the screen height, together with
                            // STATE_EXPANDED and skipCollapsed, keeps the sheet from resting half
                            // open.
                            popup.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            popup.behavior.skipCollapsed = true
                            // the sheet is as tall as its content: give the content the screen height
                            sheetLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, activity.resources.displayMetrics.heightPixels)
                            val webViewLayout = sheetLayout.findViewById<FrameLayout>(R.id.webview)
                            closeBtn.setOnClickListener { popup.cancel() }
                            // The web view fills the sheet's webview container, and its Chrome and
                            // view clients are the instances held by the activity, so page events
                            // here reach those same objects.
                            val config = agentweb.AgentWeb.with(activity.activity)
                            config.viewGroup = webViewLayout
                            config.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            config.needDefaultProgress = true
                            val commonConfig = agentweb.CommonBuilder(config)
                            config.securityType = agentweb.SecurityType.STRICT_CHECK
                            config.webChromeClient = activity.mainChromeClient
                            config.webViewClient = activity.clientAdapter
                            config.openOtherPageWays = 2
                            config.interceptUnknownUrl = true
                            val webLoader = commonConfig.createAgentWeb()
                            webLoader.ready()
                            webLoader.go(url).a()
                            // Added after the web view, so the FrameLayout draws the close button
                            // on top of it.
                            webViewLayout.addView(closeBtn, layoutParams)
                            // Replaces the activity's shared progressBar field, so later code that
                            // hides activity.progressBar, such as HideProgressLauncher, acts on
                            // this sheet's bar.
                            activity.progressBar = ProgressBar(context)
                            val progressParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            progressParams.gravity = Gravity.CENTER
                            activity.progressBar.layoutParams = progressParams
                            if (appTheme == "") {
                                activity.progressBar.indeterminateDrawable
                                    .setColorFilter(Color.parseColor("#9E79F8"), PorterDuff.Mode.SRC_IN)
                            } else {
                                activity.progressBar.indeterminateDrawable
                                    .setColorFilter(Color.parseColor("#9E79F8"), PorterDuff.Mode.SRC_IN)
                            }
                            // Starts hidden and is added last, so when shown it is drawn centered
                            // above the web view.
                            activity.progressBar.visibility = View.GONE
                            webViewLayout.addView(activity.progressBar)
                            popup.setContentView(sheetLayout)
                            popup.show()
                        }
                    }
                }
            }
            2 -> { // configure crisp with the given id
                data?.let { jsonString ->
                    val rawData = JSONObject(jsonString).getString("id")
                    Log.i("BLUE_LOG", "CrispID:" + rawData)
                    // Empty ids are skipped; a missing id key has already thrown from getString
                    // before this check.
                    if (rawData != null && rawData != "") {
                        Crisp.configure(activity.activity, rawData!!)
                    }
                }
            }
            3 -> { // open a url in the in-app web view
                data?.let { jsonString ->
                    val rawData = JSONObject(jsonString).getString("url")
                    val intent = Intent(activity.activity, AgentWebActivity::class.java)
                    intent.putExtra("url", rawData)
                    Log.i("BLUE_LOG", "url:" + rawData)
                    activity.startActivity(intent)
                    // The page gets "true" as soon as startActivity returns; the reply does not
                    // wait for the web activity to load.
                    function?.onCallBack("true")
                }
            }
            4 -> { // copy text to the clipboard
                data?.let { jsonString ->
                    val rawData = JSONObject(jsonString).getString("text")
                    val clipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is fixed; only the text sent by the page is copied.
                    val clipData = ClipData.newPlainText("text", rawData)

                    clipboardManager.setPrimaryClip(clipData)
                    function?.onCallBack("true")
                }
            }
            5 -> { // return the clipboard text
                // data is never read here, but a null data or a null callback skips the reply
                // entirely.
                if (data != null && function != null) {
                    val clipboardManager =
                        activity.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    var clipText: String? = null
                    val primaryClip = clipboardManager.primaryClip
                    // Only the first clip item is read; an empty clipboard or an item with no text
                    // yields an empty string.
                    if (primaryClip != null && primaryClip.itemCount > 0) {
                        clipText = primaryClip.getItemAt(0).text?.toString()
                    }
                    function.onCallBack(clipText ?: "")
                }
            }
            6 -> { // hide the soft keyboard
                // data must be non-null, though its contents are unused; nothing happens when no
                // view has focus.
                data?.let { jsonString ->
                    val currentFocusView = activity.getCurrentFocus()
                    if (currentFocusView != null) {
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            currentFocusView.getWindowToken(),
                            0
                        )
                    }
                }
            }
            7 -> { // open a url in the browser
                data?.let { jsonString ->
                    val rawData = JSONObject(jsonString).getString("url")
                    // If no activity can handle the uri, startActivity throws
                    // ActivityNotFoundException and no reply is sent.
                    val uri = Uri.parse(rawData)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                    function?.onCallBack("true")
                }
            }
            8 -> { // move the app to the background
                // With false, the task moves to the back only when this activity is the root of
                // its task.
                activity.moveTaskToBack(false)
            }
            9 ->{ // write the config file, creating a profile when none exists
                Log.i("BLUE_LOG","write_Config")
                data?.let { jsonString ->
                    val configPath = File(activity.filesDir, "configs")
                    configPath.mkdirs()
                    val profilePath = File(configPath, "config.json")
                    val rawData = JSONObject(jsonString).getString("data")
                    // The profile check and the write run on IO, so the rawData log below is
                    // printed before the write finishes.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val isEmpty = ProfileManager.list().toMutableList().isEmpty()
                        // With existing profiles only the file is overwritten; otherwise a local
                        // profile whose name is this file's path is also created, with order 1.
                        if(!isEmpty){
                            profilePath.writeText(rawData)
                            Log.i("BLUE_LOG","no empty")
                        }else{
                            try {
                                val tempProfile = VpnProfile()
                                val createTask = ProfileEntry("Bluetile", tempProfile)
                                createTask.order = 1L
                                tempProfile.profileName = profilePath.path
                                tempProfile.source = ProfileSource.Local
                                profilePath.writeText(rawData)
                                ProfileManager.create(createTask)
                                Log.i("BLUE_LOG","isEmpty create success")
                            } catch (e: Throwable) {
                                Log.i("BLUE_LOG","isEmpty create fail")
                            }
                        }
                    }
                    Log.i("BLUE_LOG", rawData)
                }
            }
            10 ->{ // measure the connect time to a server
                data?.let { jsonString ->
                    val jsonObject = JSONObject(jsonString)
                    val host = jsonObject.getString("server")
                    val port = jsonObject.getInt("port")
                    val country = jsonObject.getString("name")
                    // Earlier measurements are cancelled and their registered sockets closed
                    // first, so only the newest request reports a time. Closing a socket unblocks
                    // a connect still in progress, which cancellation alone cannot interrupt.
                    activity.scope.coroutineContext.cancelChildren()
                    synchronized(SocketRegistry) {
                        for (socket in SocketRegistry.sockets) {
                            socket?.close()
                        }
                        SocketRegistry.sockets.clear()
                    }
                    if (host != null) {
                        activity.scope.launch {
                            var first = -1L
                            // Two connect attempts; first keeps the smallest successful time and
                            // stays -1 when both fail. E.g. 140 and 95 give 95; a failure followed
                            // by 120 gives 120.
                            for (index in 0 until 2) {
                                var time = -1L
                                try {
                                    val socket = Socket()
                                    // The socket is registered before connecting so that a newer
                                    // request can close it mid-connect; it is removed only after a
                                    // successful connect.
                                    synchronized(SocketRegistry) {
                                        SocketRegistry.sockets.add(socket)
                                    }
                                    val start = System.currentTimeMillis()
                                    // connect blocks for up to 3000 ms; the elapsed wall-clock
                                    // time is the result, and a timeout lands in the IOException
                                    // branch as -1.
                                    socket.connect(InetSocketAddress(host, port), 3000)
                                    val end = System.currentTimeMillis()
                                    time = end - start

                                    synchronized(SocketRegistry) {
                                        SocketRegistry.sockets.remove(socket)
                                    }

                                    socket.close()

                                } catch (e: UnknownHostException) {
                                    e.printStackTrace()
                                    time = -1L
                                } catch (e: IOException) {
                                    Log.d("tag", "socketConnectTime IOException: $e" )
                                    time = -1L
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    time = -1L
                                }

                                // A job cancelled by a newer request stops here instead of
                                // recording a result.
                                if (coroutineContext[Job]?.isActive == false) {
                                    break
                                }

                                if (time != -1L) {
                                    if (first == -1L) {
                                        first = time
                                    } else {
                                        // 取最优值
                                        if (time < first) {
                                            first = time
                                        }
                                    }
                                }
                            }
                            // Reports on the main thread; a child launched under a cancelled job
                            // does not run its block, so a cancelled measurement sends nothing.
                            launch(Dispatchers.Main) {
                                PingCallbackTask(function, country, first, null).invoke(this, null)
                            }
                        }
                    }
                }
            }
            11 ->{ // start the vpn
                data?.let {
                    // The page is told "ing" through statusJS before the activity's
                    // launchBackgroundTask is called, then it gets an empty reply.
                    activity.getBridgeWebView().callHandler("statusJS", "ing", BridgeCallbackHandler(4))
                    activity.launchBackgroundTask()
                    function?.onCallBack("")
                }

            }
            else -> {
                // Unknown codes show the raw payload as a short toast.
                Toast.makeText(activity, data, Toast.LENGTH_SHORT).show()

            }
        }
    }
}
