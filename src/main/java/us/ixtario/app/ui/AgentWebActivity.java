/*
 * Full-screen activity that loads the URL from the "url" intent extra into a web view held in the
 * layout's webview container, and adds a round close button over it. All the work happens in
 * onCreate, in this order: inflate the layout, read the extra, hide the action bar, and fill in
 * the builder config. It then creates the web instance, calls ready(), loads the URL, and finally
 * attaches the button to the same container. The WebViewClientAdapter field is created with the
 * activity and handed to the builder as its web view client.
 */
package us.ixtario.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import bridge.RoundOutlineProvider;
import app.bridge.WebViewClientAdapter;

import agentweb.PreAgentWeb;

import kotlin.jvm.internal.Intrinsics;

import us.ixtario.app.R;

import agentweb.AgentBuilder;
import agentweb.CommonBuilder;
import agentweb.SecurityType;
import agentweb.AgentWeb;

public final class AgentWebActivity extends AppCompatActivity {
   public static final int DEFAULT_KIND = 0;
   public final WebViewClientAdapter clientAdapter = new WebViewClientAdapter(this, 0);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_web);
      String url = this.getIntent().getStringExtra("url");
      // A missing "url" extra becomes an empty string, so go(url) never receives null.
      if (url == null) {
         url = "";
      }

      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.hide();
      }

      Intrinsics.areEqual(this.getSharedPreferences("APP_THEME_DATA", MODE_PRIVATE).getString("APP_THEME", ""), "");

      ViewGroup container = (FrameLayout) this.findViewById(R.id.webview);
      // The container and full-size layout params tell the builder where to attach the web view
      // and how large to make it.
      AgentBuilder config = AgentWeb.with(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      config.viewGroup = container;
      config.layoutParams = layoutParams;
      config.needDefaultProgress = true;
      CommonBuilder agentWebBuilder = new CommonBuilder(config);
      // These fields are set after CommonBuilder was constructed from config and before createAgentWeb() is called. Keep
      // them before createAgentWeb().
      config.securityType = SecurityType.STRICT_CHECK;
      config.webViewClient = this.clientAdapter;
      config.openOtherPageWays = 2;
      config.interceptUnknownUrl = true;
      PreAgentWeb agentWeb = agentWebBuilder.createAgentWeb();
      agentWeb.ready();
      agentWeb.go(url).a();

      // Round close button in the top-right corner of the web container
      ImageView closeButton = new ImageView(this);
      closeButton.setImageResource(R.drawable.ic_close);
      closeButton.setBackgroundColor(Color.parseColor("#9E79F8"));
      // This turns 30 dp into pixels. At density 2.0 that gives 60 px, and at density 2.75 it
      // gives 82.5, which the cast truncates to 82.
      int size = (int) ((float) 30 * this.getResources().getDisplayMetrics().density);
      FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(size, size);
      buttonParams.gravity = Gravity.TOP | Gravity.END;
      // These margins are raw pixels, whereas the button size above is scaled by density.
      buttonParams.rightMargin = 50;
      buttonParams.topMargin = 50;
      // Clipping to the outline from RoundOutlineProvider trims the purple background to that
      // outline's shape.
      closeButton.setClipToOutline(true);
      closeButton.setOutlineProvider(new RoundOutlineProvider(0));
      // The button goes into the same FrameLayout the builder was given, placed at the top end
      // corner.
      container.addView(closeButton, buttonParams);
      closeButton.setOnClickListener(new AppClickListener(this, 4));
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
   }
}
