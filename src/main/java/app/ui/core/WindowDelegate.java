package app.ui.core;

import android.view.KeyEvent;

/**
 * The window side a DialogRootView reports to: key events, and the panels it may close.
 */
public interface WindowDelegate {
    boolean handleKeyEvent(KeyEvent event);

    Object getPanelState(int featureId);

    void closePanel(Object panelState, boolean doCallback);
}
