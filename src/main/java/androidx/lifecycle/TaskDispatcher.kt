/*
 * Builds the values behind a set of deferred initialisers from one function object: invoke
 * switches on kind and casts target to the type that branch needs, so kind and target must be
 * paired when the object is made. Most kinds build one object directly, such as a saved-state
 * ViewModel, a navigation inflater, controller or graph, a SQLite helper, an empty symbol array or
 * a foreground-service notification builder. Kinds 6, 8, 9 and 10 go through buildList, which
 * yields colour spans for JSON text, the target list itself, a wrapped function's list or a
 * connection's peer certificates. Nothing is cached, so each call rebuilds its value.
 */
package androidx.lifecycle

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.ui.core.SystemEventReceiver
import editor.SpannableInput
import graph.NavGraphSource
import okhttp3.internal.connection.RealConnection
import parsing.JsonLexer
import app.selection.SymbolEntry
import service.ScreenEventDispatcher
import services.ForegroundService
import span.ColorSpan
import span.HighlightSpan
import styler.ScalarPrinter
import symbols.SymbolDescriptor
import tokens.TokenKinds
import us.ixtario.app.R
import us.ixtario.app.ui.MainActivity
import java.io.IOException
import java.io.StringReader
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Several lazy initialisers and factories merged into one function object; [kind] selects the one to run. */
class TaskDispatcher(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * A target of the wrong type makes the branch's cast throw ClassCastException; kind 7 returns
     * target unchanged.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ViewModelProvider(target as ViewModelStoreOwner, ViewModelProvider.NewInstanceFactory()).get(SavedStateHandlesVM::class.java)
        1 -> (target as NavController).navInflater
        2 -> {
            target as NavHostFragment
            val context =
                target.context ?: error("NavController cannot be created before the fragment is attached")
            // The controller takes the fragment's context and lifecycle before any state or graph
            // is given to it.
            val controller = NavHostController(context)
            controller.setLifecycleOwner(target)
            // Swapping the ViewModel after a graph is set would drop saved back-stack state, so
            // this throws IllegalStateException once entries exist.
            controller.setViewModelStore(target.viewModelStore)
            // Both navigators use the fragment's child fragment manager, so their destinations are
            // hosted inside this fragment.
            controller.navigatorProvider.addNavigator(
                DialogFragmentNavigator(target.requireContext(), target.childFragmentManager)
            )
            controller.navigatorProvider.addNavigator(
                FragmentNavigator(
                    target.requireContext(),
                    target.childFragmentManager,
                    // Falls back to the default container when the fragment has no usable id
                    target.id.let { if (it == 0 || it == View.NO_ID) R.id.nav_host_fragment_container else it }
                )
            )
            // Restoring controller state before any graph is set lets the later setGraph keep the
            // restored back stack; the class loader is set first so parcelables in the bundle can
            // be read.
            target.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                ?.let { parcelState ->
                    parcelState.classLoader = context.classLoader
                    controller.restoreState(parcelState)
                }
            // The provider runs at each save and writes the controller's state at that moment, or
            // an empty bundle when there is none.
            target.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                controller.saveState() ?: Bundle()
            }
            // The fragment keeps its own graph id private; this one starts at 0 (none).
            var graphId = 0
            val fragmentState =
                target.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (fragmentState != null) {
                graphId = fragmentState.getInt("android-support-nav:fragment:graphId")
            }
            // The id saved here is the one read on restore, so it stays 0 when none was restored
            // and the next restore falls back to the arguments again.
            target.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) }
            }
            // A restored graph id wins over the arguments; with neither, for example arguments
            // holding graphId 0, the controller is returned with no graph set.
            if (graphId != 0) {
                controller.setGraph(controller.navInflater.inflate(graphId), null)
            } else {
                val fragArgs = target.arguments
                // A missing arguments bundle or a missing key both give 0.
                val startDest = fragArgs?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestArgs = fragArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (startDest != 0) {
                    controller.setGraph(controller.navInflater.inflate(startDest), startDestArgs)
                }
            }
            controller
        }
        3 -> (target as NavGraphSource).createGraph()
        // A new helper is made from the configuration in target on each call.
        4 -> FrameworkSQLiteOpenHelperFactory().create(target as SupportSQLiteOpenHelper.Configuration)
        // One slot per descriptor, all null: three descriptors give an array of three nulls.
        5 -> arrayOfNulls<SymbolEntry?>((target as Array<SymbolDescriptor>).size)
        6 -> buildList()
        7 -> target
        8 -> buildList()
        9 -> buildList()
        10 -> buildList()
        11 -> SystemEventReceiver(target as ScreenEventDispatcher, 5)
        else -> {
            // Every kind not matched above, including 12 and any negative kind, lands here; the
            // result is a NotificationCompat.Builder that has not been built yet.
            val context = (target as ForegroundService).hostService
            // The content intent brings an existing MainActivity to the front instead of starting
            // another, and the stop action sends a broadcast limited to this app's package.
            NotificationCompat.Builder(context, "service")
                .setShowWhen(false)
                .setOngoing(true)
                .setContentTitle("Sample Tunnel")
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setCategory("service")
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                        ForegroundService.pendingIntentFlags
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        context.getText(R.string.stop),
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent("us.ixtario.app.SERVICE_CLOSE").setPackage(context.packageName),
                            ForegroundService.pendingIntentFlags
                        )
                    ).build()
                )
        }
    }

    /**
     * Only kinds 6, 8 and 9 have their own branches; every other kind, 10 included, reads the peer
     * certificates of a RealConnection, which needs a completed handshake.
     */
    fun buildList(): List<*> = when (kind) {
        6 -> {
            val content = target as SpannableInput
            // Text with no language gets no spans at all.
            if (content.language == null) emptyList<HighlightSpan>()
            else {
                // Makes sure the shared styler instance exists
                if (ScalarPrinter.secondaryInstance == null) {
                    ScalarPrinter.secondaryInstance = ScalarPrinter()
                }
                val text = content.text.toString()
                val scheme = content.colorScheme
                val spans = ArrayList<HighlightSpan>()
                val lexer = JsonLexer(StringReader(text))
                try {
                    while (true) {
                        // Each token's kind ordinal picks a colour; ordinal 17 ends the loop and
                        // any unlisted ordinal is skipped without a span, so only tokens in the
                        // listed groups are coloured.
                        val color = when (TokenKinds.ordinal(lexer.advance())) {
                            17 -> break
                            0 -> scheme.numberColor
                            1, 2, 3 -> scheme.langConstColor
                            4, 5, 6, 7, 8, 9 -> scheme.operatorColor
                            10, 11 -> scheme.stringColor
                            12, 13 -> scheme.commentColor
                            else -> continue
                        }
                        // The span covers the token from its start offset to its end offset in the
                        // text.
                        spans.add(HighlightSpan(ColorSpan(color), lexer.tokenStart.toInt(), lexer.tokenEnd()))
                    }
                } catch (e: IOException) {
                    // An IOException stops lexing, but the spans found before it are still
                    // returned.
                    Log.e("JsonStyler", e.message, e)
                }
                spans
            }
        }
        8 -> target as List<*>
        // Only SSLPeerUnverifiedException turns into an empty list; other exceptions, and a result
        // that is not a List, reach the caller.
        9 -> try {
            (target as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
        else -> (target as RealConnection).handshake()!!.peerCertificates.map { it as X509Certificate }
    }
}
