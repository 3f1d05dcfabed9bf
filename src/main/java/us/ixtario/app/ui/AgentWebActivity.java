package us.ixtario.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import bridge.RoundOutlineProvider;
import app.bridge.WebViewClientAdapter;

import com.google.android.material.datepicker.l_2;

import app.ui.core.x0_2;

import t5.g_2;

import us.ixtario.app.R;

import z6.e_2;
import z6.f_2;
import z6.h_2;
import z6.i_2;

public final class AgentWebActivity extends AppCompatActivity {
   public static final int DEFAULT_KIND = 0;
   public final WebViewClientAdapter clientAdapter = new WebViewClientAdapter(this, 0);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_web);
      String url = this.getIntent().getStringExtra("url");
      // A missing "url" extra becomes an empty string, so f(url) never receives null.
      if (url == null) {
         url = "";
      }

      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.hide();
      }

      g_2.b(this.getSharedPreferences("APP_THEME_DATA", 0).getString("APP_THEME", ""), "");

      ViewGroup container = (FrameLayout) this.findViewById(R.id.webview);
      e_2 config = i_2.b(this);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
      config.b = container;
      config.d = layoutParams;
      config.c = true;
      f_2 agentWebBuilder = new f_2(config);
      // These fields are set after f_2 was constructed from config and before a() is called. Keep
      // them before a().
      config.g = h_2.STRICT_CHECK;
      config.e = this.clientAdapter;
      config.i = 2;
      config.h = true;
      x0_2 agentWeb = agentWebBuilder.a();
      agentWeb.h();
      agentWeb.f(url).a();

      // Round close button in the top-right corner of the web container
      ImageView closeButton = new ImageView(this);
      closeButton.setImageResource(R.drawable.ic_close);
      closeButton.setBackgroundColor(Color.parseColor("#9E79F8"));
      // 30 dp converted to pixels. For example, density 3.0 gives 90 px, and density 1.5 gives 45
      // px.
      int size = (int) ((float) 30 * this.getResources().getDisplayMetrics().density);
      FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(size, size);
      buttonParams.gravity = 8388661;
      // Margins are raw pixels and are not scaled by density. At density 3.0, 50 px is about 17
      // dp.
      buttonParams.rightMargin = 50;
      buttonParams.topMargin = 50;
      // Clipping to the outline makes the background colour follow the round outline instead of
      // filling a square.
      closeButton.setClipToOutline(true);
      closeButton.setOutlineProvider(new RoundOutlineProvider(0));
      container.addView(closeButton, buttonParams);
      closeButton.setOnClickListener(new l_2(this, 4));
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
   }
}
