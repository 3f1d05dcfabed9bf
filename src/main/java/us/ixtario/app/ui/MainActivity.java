/*
 * Main screen that hosts a bridged web view showing a bundled HTML page and links it to a
 * background service through ServiceConnectionImpl. onCreate checks the layout, sets up navigation
 * and binds the service. It also copies two geo database assets, configures the web view and
 * registers named handlers that the page calls. Native events go back to the page through
 * callHandler, for example statusJS and callBackButton. Service callbacks arrive through the
 * ServiceEventListener methods. Status changes are posted to statusHolder and some are mirrored to
 * the page, errors become dialogs, and log lines are buffered in logMessages. The paused flag
 * decides when the log listener is notified and who trims the buffer.
 */
package us.ixtario.app.ui;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.bridge.ActivityHolder;
import app.bridge.BridgeCallbackHandler;
import app.bridge.BridgeMessageHandler;
import app.bridge.ChatWebViewClient;
import app.bridge.FileChooserChromeClient;
import app.bridge.MainChromeClient;
import app.bridge.LazyHolder;
import app.bridge.PermissionResultCallback;
import app.bridge.ProviderLambda;
import app.bridge.StartupCheckTask;
import app.bridge.WebBridgeHandler;
import app.bridge.WebViewClientAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.smallbuer.jsbridge.core.BridgeTiny;
import com.smallbuer.jsbridge.core.BridgeWebView;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import keyvalue.KeyValueDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import service.ScreenEventDispatcher;
import service.ServiceConnectionImpl;
import service.ServiceEventListener;

import state.DeviceScreenState;
import state.ServiceErrorType;

import kotlin.jvm.internal.Intrinsics;

import us.ixtario.app.Application;
import us.ixtario.app.R;

public final class MainActivity extends AppCompatActivity implements ServiceEventListener {
   /**
    * Holds the inflated views. onCreate builds it from the root layout, web view, navigation bar
    * and overlay image, then reads firstFactory back as the navigation bar and firstProvider as
    * the web view.
    */
   public KeyValueDao binding;
   /**
    * Pending file-chooser callback. onActivityResult hands it the picked URIs, or null, and then
    * clears it.
    */
   public ValueCallback filePathCallback;
   /**
    * Log listener. It is called with TRUE after the buffer is replaced or the activity resumes,
    * and with FALSE after one line is appended.
    */
   public Function1 logListener;
   public BridgeWebView bridgeWebView;
   public ProgressBar progressBar;
   /**
    * True between onPause and onResume. While it is set, the log listener is not called and
    * onServiceWriteLog trims the buffer itself.
    */
   public boolean paused;
   public final ServiceConnectionImpl serviceConnection = new ServiceConnectionImpl(this, this);
   /**
    * Service log lines, oldest first. onServiceWriteLog caps them at 300 only while paused or
    * while no listener is set.
    */
   public final LinkedList logMessages = new LinkedList<>();
   /**
    * Latest DeviceScreenState reported by the service.
    */
   public final MutableLiveData statusHolder = new MutableLiveData();
   public final MainActivity activity = this;
   /**
    * Lazily holds the coroutine scope returned by getScope().
    */
   public final Lazy providerHolder;
   public final ActivityHolder activityHolder;
   public final MainChromeClient mainChromeClient;
   public final WebViewClientAdapter clientAdapter;
   public final ActivityResultLauncher vpnPermissionLauncher;

   public MainActivity() {
      // The lazy wrapper only stores the provider, so no scope is created until getScope() is
      // first called.
      ProviderLambda provider = ProviderLambda.defaultProvider;
      this.providerHolder = LazyKt.lazy(provider);
      this.activityHolder = new ActivityHolder(this);
      this.mainChromeClient = new MainChromeClient(this);
      this.clientAdapter = new WebViewClientAdapter(this, 1);
      // registerForActivityResult has to be called before the activity reaches STARTED, which is
      // why all three registrations are made in the constructor.
      this.registerForActivityResult(new PermissionContract(1), new PermissionResultCallback(this, 0));
      this.registerForActivityResult(new PermissionContract(1), new PermissionResultCallback(this, 1));
      this.vpnPermissionLauncher = this.registerForActivityResult(new PermissionContract(3), new PermissionResultCallback(this, 2));
   }

   /**
    * Opens a chooser for any openable image. The result returns to onActivityResult under request
    * code 10090, which must match the check there.
    */
   public static final void openImagePicker(MainActivity activity) {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("image/*");
      activity.startActivityForResult(Intent.createChooser(intent, "\u56fe\u7247\u9009\u62e9"), 10090);
   }

   @Override
   public final void onServiceStatusChanged(DeviceScreenState status) {
      // postValue accepts calls from any thread and delivers the value to observers later on the
      // main thread, while the page call below runs right away.
      this.statusHolder.postValue(status);
      // Only ordinals 0 and 2 reach the page, as statusJS "false" and "true". Any other state
      // updates statusHolder only.
      switch (status.ordinal()) {
         case 0:
            this.getBridgeWebView().callHandler("statusJS", "false", new BridgeCallbackHandler(1));
            break;
         case 2:
            this.getBridgeWebView().callHandler("statusJS", "true", new BridgeCallbackHandler(2));
            break;
         default:
            break;
      }
   }

   @Override
   public final void showServiceError(ServiceErrorType type, String message) {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      builder.setPositiveButton(android.R.string.ok, null);
      // Ordinals 0 to 5 each choose a message, and types 3 to 5 also set a title and show the
      // message text passed in. Any other ordinal returns before show(), so no dialog appears.
      // Only type 0 also reports "error" to the page.
      switch (type.ordinal()) {
         case 0:
            builder.setMessage(this.getString(R.string.service_error_missing_permission));
            this.getBridgeWebView().callHandler("statusJS", "error", new BridgeCallbackHandler(3));
            break;
         case 1:
            builder.setMessage(this.getString(R.string.service_error_missing_notification_permission));
            break;
         case 2:
            builder.setMessage(this.getString(R.string.service_error_empty_configuration));
            break;
         case 3:
            builder.setTitle(this.getString(R.string.service_error_title_start_command_server));
            builder.setMessage(message);
            break;
         case 4:
            builder.setTitle(this.getString(R.string.service_error_title_create_service));
            builder.setMessage(message);
            break;
         case 5:
            builder.setTitle(this.getString(R.string.service_error_title_start_service));
            builder.setMessage(message);
            break;
         default:
            return;
      }
      builder.show();
   }

   /**
    * Before onCreate assigns bridgeWebView, this method never returns a value. If Intrinsics does not
    * throw, "throw null" raises a NullPointerException.
    */
   public final BridgeWebView getBridgeWebView() {
      BridgeWebView webView = this.bridgeWebView;
      if (webView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bridgeWebview");
         throw null;
      }
      return webView;
   }

   public final CoroutineScope getScope() {
      // The first call creates the scope through the lazy holder, and later calls return that same
      // scope.
      return (CoroutineScope) this.providerHolder.getValue();
   }

   public final void launchBackgroundTask() {
      // StartupCheckTask runs on the IO dispatcher inside the lifecycle scope, so it is cancelled
      // when the activity is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            (scope, continuation) -> StartupCheckTask.StartupCheckTask(this, continuation));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the image picker's request code is handled here; every other result just goes to
      // super.
      if (requestCode == 10090) {
         // Without a pending callback there is nothing to deliver to, so the result is dropped.
         if (this.filePathCallback == null) {
            return;
         }

         if (data != null && resultCode == RESULT_OK) {
            data.getData();
         }

         if (this.filePathCallback != null && requestCode == 10090) {
            Uri[] results;
            // A successful result that carries data produces URIs. A cancelled result, or one
            // without data, delivers null.
            if (resultCode == RESULT_OK && data != null) {
               String dataString = data.getDataString();
               ClipData clipData = data.getClipData();
               // A multiple selection arrives as ClipData with one URI per item, so three picked
               // images give an array of length 3.
               if (clipData != null) {
                  int itemCount = clipData.getItemCount();
                  results = new Uri[itemCount];
                  for (int index = 0; index < itemCount; index++) {
                     results[index] = clipData.getItemAt(index).getUri();
                  }
               } else {
                  results = null;
               }

               // A data string replaces the ClipData array. When both are present, only the single
               // URI parsed from getDataString is delivered.
               if (dataString != null) {
                  results = new Uri[1];
                  results[0] = Uri.parse(dataString);
               }
            } else {
               results = null;
            }

            ValueCallback callback = this.filePathCallback;
            Intrinsics.checkNotNull(callback);
            callback.onReceiveValue(results);
            // Clearing the field after delivery keeps this result from reaching the same callback
            // twice.
            this.filePathCallback = null;
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Configuration configuration = this.getResources().getConfiguration();
      configuration.fontScale = 1.0F;
      configuration.setToDefaults();
      // The layout is inflated without a parent, and each required child is then looked up. The
      // first one that is missing sets missingId, which the exception at the end of the method
      // reports.
      View root = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
      int missingId = R.id.bridgeWebview;
      BridgeWebView webView = (BridgeWebView) ViewBindings.findChildViewById(root, R.id.bridgeWebview);
      if (webView != null) {
         CoordinatorLayout layout = (CoordinatorLayout) root;
         BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
         if (navView != null) {
            ImageView overlayImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.overlayImageView);
            if (overlayImageView != null) {
               this.binding = new KeyValueDao(layout, webView, layout, navView, overlayImageView);
               this.setContentView(layout);
               View navHost;
               // From API 28, requireViewById throws when the id is absent. Older versions do the
               // same null check by hand.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  navHost = ActivityCompat.requireViewById(this, R.id.nav_host_fragment_activity_my);
               } else {
                  navHost = this.findViewById(R.id.nav_host_fragment_activity_my);
                  if (navHost == null) {
                     throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                  }
               }

               // Walk up the view tree and take the first attached NavController
               NavController navController = Navigation.findNavController(navHost);
               if (navController == null) {
                  throw new IllegalStateException("Activity " + this
                        + " does not have a NavController set on 2131362377");
               }

               // The app opens on the dashboard destination.
               navController.navigate(R.id.navigation_dashboard, null);
               // These four destinations count as top level, so the action bar shows no Up arrow
               // on them. When Up has no destination to go to, it falls back to the LazyHolder
               // listener.
               Integer[] topLevelIds = {R.id.navigation_dashboard, R.id.navigation_log, R.id.navigation_configuration,
                     R.id.navigation_settings};
               Collection topLevelSet = new LinkedHashSet<>(MapsKt.mapCapacity(4));
               for (int index = 0; index < 4; index++) {
                  topLevelSet.add(topLevelIds[index]);
               }

               Set destinationIds = new HashSet<>();
               destinationIds.addAll(topLevelSet);
               LazyHolder fallback = new LazyHolder();
               AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(destinationIds)
                     .setFallbackOnNavigateUpListener(fallback).build();
               // From here on, the action bar title and Up button follow navController. The bar
               // itself is hidden later in onCreate.
               NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
               BottomNavigationView navigationBar = (BottomNavigationView) this.binding.firstFactory;
               // Keeps the bottom bar selection and the current destination in step in both
               // directions.
               NavigationUI.setupWithNavController(navigationBar, navController);
               // Binding starts here; onDestroy undoes it and ignores the error thrown if the
               // connection is not bound.
               this.serviceConnection.bind();
               // From this point getBridgeWebView() returns the view instead of throwing.
               this.bridgeWebView = (BridgeWebView) this.binding.firstProvider;

               // Copy bundled geo databases to external storage on first run
               // The copy is skipped when there is no external files directory. A file that
               // already exists is never overwritten, so a newer asset does not replace an older
               // copy.
               File externalFilesDir = Application.app().getExternalFilesDir(null);
               if (externalFilesDir != null) {
                  AssetManager assets = Application.app().getAssets();
                  for (String fileName : CollectionsKt.listOf("geoip.db", "geosite.db")) {
                     File file = new File(externalFilesDir, fileName);
                     if (!file.exists()) {
                        // Both streams are closed automatically, even when read or write throws,
                        // and they close before the catch block deletes the partial file.
                        try (InputStream input = assets.open(fileName);
                             FileOutputStream output = new FileOutputStream(file)) {
                           // The copy runs in 8 KB chunks. read returns -1 at end of stream, which
                           // ends the loop, and only the count actually read is written.
                           byte[] buffer = new byte[8192];
                           while (true) {
                              int read = input.read(buffer);
                              if (read < 0) {
                                 break;
                              }
                              output.write(buffer, 0, read);
                           }
                           System.out.println("Appsconnect Copied " + fileName + " to " + externalFilesDir);
                        } catch (IOException exception) {
                           // A partial copy is removed, so the next start copies it again.
                           file.delete();
                           System.out.println("Appsconnect Failed to copy " + fileName + ": " + exception.getMessage());
                        }
                     }
                  }
               }

               Log.i("BLUE_LOG", "INIT TEST");
               this.getBridgeWebView().getSettings().setUseWideViewPort(true);
               this.getBridgeWebView().getSettings().setLoadWithOverviewMode(true);
               // Cached resources are used whenever present, even if expired, and the network is
               // used only for what is not cached.
               this.getBridgeWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
               this.getBridgeWebView().getSettings().setAllowFileAccess(true);
               this.getBridgeWebView().getSettings().setDefaultTextEncodingName("utf-8");
               // The handlers registered below are called from the page's scripts, so JavaScript
               // has to stay enabled.
               this.getBridgeWebView().getSettings().setJavaScriptEnabled(true);
               this.getBridgeWebView().getSettings().setDomStorageEnabled(true);
               this.getBridgeWebView().getSettings().setDatabaseEnabled(true);
               this.getBridgeWebView().setScrollContainer(false);
               this.getBridgeWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
               // Text zoom is fixed at 100%, so the system font size does not scale the page.
               this.getBridgeWebView().getSettings().setTextZoom(100);
               this.getBridgeWebView().setVerticalScrollBarEnabled(false);
               this.getBridgeWebView().setHorizontalScrollBarEnabled(false);
               // One BridgeTiny is shared by the web view client and the chrome client.
               BridgeTiny tiny = new BridgeTiny(this.getBridgeWebView());
               this.getBridgeWebView().setWebViewClient(new ChatWebViewClient(this.getBridgeWebView(), tiny));
               this.getBridgeWebView().setWebChromeClient(new FileChooserChromeClient(tiny, this, this.getBridgeWebView()));
               this.getBridgeWebView().loadUrl("file:///android_asset/view/app.html?2024001");
               // The page looks each handler up by name. Each WebBridgeHandler gets this activity
               // and a different number from 0 to 12, and each BridgeMessageHandler gets a number
               // from 0 to 2 and no activity.
               this.getBridgeWebView().addHandlerLocal("syncBack", new WebBridgeHandler(this, 8));
               this.getBridgeWebView().addHandlerLocal("syncLog", new BridgeMessageHandler(1));
               this.getBridgeWebView().addHandlerLocal("syncConfig", new WebBridgeHandler(this, 9));
               Log.i("BLUE_LOG", "INIT TEST2");
               this.getBridgeWebView().addHandlerLocal("syncPing", new WebBridgeHandler(this, 10));
               this.getBridgeWebView().addHandlerLocal("startProxy", new WebBridgeHandler(this, 11));
               this.getBridgeWebView().addHandlerLocal("stopProxy", new BridgeMessageHandler(2));
               this.getBridgeWebView().addHandlerLocal("toast", new WebBridgeHandler(this, 12));
               this.getBridgeWebView().addHandlerLocal("syncImg", new WebBridgeHandler(this, 0));
               this.getBridgeWebView().addHandlerLocal("syncColor", new BridgeMessageHandler(0));
               this.getBridgeWebView().addHandlerLocal("syncChat", new WebBridgeHandler(this, 1));
               this.getBridgeWebView().addHandlerLocal("syncChatID", new WebBridgeHandler(this, 2));
               this.getBridgeWebView().addHandlerLocal("syncWeb", new WebBridgeHandler(this, 3));
               this.getBridgeWebView().addHandlerLocal("syncCopy", new WebBridgeHandler(this, 4));
               this.getBridgeWebView().addHandlerLocal("syncPaste", new WebBridgeHandler(this, 5));
               this.getBridgeWebView().addHandlerLocal("syncHideKeyboard", new WebBridgeHandler(this, 6));
               this.getBridgeWebView().addHandlerLocal("syncDown", new WebBridgeHandler(this, 7));
               // The action bar is hidden here, after setupActionBarWithNavController has already
               // attached to it.
               ActionBar actionBar = this.getSupportActionBar();
               if (actionBar != null) {
                  actionBar.hide();
               }

               Intrinsics.areEqual(this.getSharedPreferences("APP_THEME_DATA", MODE_PRIVATE).getString("APP_THEME", ""), "");
               // White status and navigation bar colors are applied on every create.
               this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
               this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
               ScreenEventDispatcher dispatcher = ScreenEventDispatcher.instance;
               // The dispatcher is shared, and the null check is repeated under the lock so two
               // callers cannot both create one. Any other creator must lock service.ScreenEventDispatcher.class for this
               // check to hold.
               if (dispatcher == null) {
                  synchronized (ScreenEventDispatcher.class) {
                     dispatcher = ScreenEventDispatcher.instance;
                     if (dispatcher == null) {
                        dispatcher = new ScreenEventDispatcher(this.activity);
                        ScreenEventDispatcher.instance = dispatcher;
                     }
                  }
               }

               // Each new activity registers its ActivityHolder, even when the shared dispatcher
               // was built with an earlier activity.
               dispatcher.register(this.activityHolder);
               // A successful setup returns here. Reaching the code below means a required view
               // was missing.
               return;
            }
            missingId = R.id.overlayImageView;
         } else {
            missingId = R.id.nav_view;
         }
      }

      // For example, if nav_view is missing, missingId holds R.id.nav_view and the message names
      // that resource.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy() {
      ServiceConnectionImpl connection = this.serviceConnection;
      // unbindService throws IllegalArgumentException when the connection is not bound, and that
      // case is ignored.
      try {
         connection.context.unbindService(connection);
      } catch (IllegalArgumentException ignored) {
      }
      Log.d("ServiceConnection", "request disconnect");
      super.onDestroy();
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back presses are consumed here and sent to the page as callBackButton "back", so the
      // default back handling does not run for this key.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.getBridgeWebView().callHandler("callBackButton", "back", new BridgeCallbackHandler(0));
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent.getData() == null) {
         return;
      }
      Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW");
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.paused = true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // On return to the foreground the listener gets TRUE, because lines appended while paused
      // were not reported.
      this.paused = false;
      Function1 listener = this.logListener;
      if (listener != null) {
         listener.invoke(Boolean.TRUE);
      }
   }

   @Override
   public final void onServiceResetLogs(List messages) {
      // The buffer is replaced with the service's list. The listener is told only when not paused,
      // and onResume covers the paused case.
      LinkedList messageList = this.logMessages;
      messageList.clear();
      messageList.addAll((Collection) messages);
      if (!this.paused) {
         Function1 listener = this.logListener;
         if (listener != null) {
            listener.invoke(Boolean.TRUE);
         }
      }
   }

   @Override
   public final void onServiceWriteLog(String message) {
      boolean wasPaused = this.paused;
      LinkedList messageList = this.logMessages;
      // Trimming happens here while paused or while no log tab listens (a shown log tab trims
      // itself). At 300 entries, one is removed and one added, so the size stays at 300.
      if ((wasPaused || this.logListener == null) && messageList.size() >= 300) {
         messageList.removeFirst();
      }

      messageList.addLast(message);
      if (!this.paused) {
         Function1 listener = this.logListener;
         if (listener != null) {
            // FALSE marks a single appended line, unlike the TRUE sent after a reset or a resume.
            listener.invoke(Boolean.FALSE);
         }
      }
   }
}
