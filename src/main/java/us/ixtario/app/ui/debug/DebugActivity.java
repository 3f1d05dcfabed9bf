/*
 * Shows the debug screen. It inflates the layout, makes sure the scan button exists and sets the
 * layout as content with an up arrow in the action bar. It then sends the button's clicks to a
 * shared click listener.
 */
package us.ixtario.app.ui.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import app.media.events.DebugBinding;

import us.ixtario.app.ui.AppClickListener;

import androidx.appcompat.app.ActionBar;

import us.ixtario.app.R;

public final class DebugActivity extends BaseActivity {
    
    public static final int FLAG_NONE = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_debug);
        // Inflated with no parent, so the returned view is the layout's own root; that root is
        // then cast to ScrollView and set as content.
        View view = getLayoutInflater().inflate(R.layout.activity_debug, null, false);
        Button scanVpnButton = (Button) ViewBindings.findChildViewById(view, R.id.scanVPNButton);
        // Fails at once with the resource name of the missing ID, instead of crashing later when
        // the click listener is set.
        if (scanVpnButton == null) {
            String missingId = view.getResources().getResourceName(R.id.scanVPNButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ScrollView root = (ScrollView) view;
        DebugBinding binding = new DebugBinding(root, 14, scanVpnButton);
        setContentView(root);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        ((Button) binding.scanVpnButton).setOnClickListener(new AppClickListener(this, 8));
    }
    
}
