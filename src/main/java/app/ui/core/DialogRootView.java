/*
 * A dialog window's root content view that hands key events to a WindowDelegate before normal
 * dispatch. It also closes the delegate's options panel when a touch begins outside its bounds.
 * Background resources are resolved through AppCompatResources with this view's themed context.
 */
package app.ui.core;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogRootView extends ContentFrameLayout {

    /**
     * Gestionarea interacţiunii cu dialogul reprezentat de ierarhia de vizualizare.
     */
    public final WindowDelegate delegate;

    public DialogRootView(WindowDelegate delegate, ContextThemeWrapper context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Normal dispatch runs only when the delegate returns false for the event.
        return delegate.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A 5-pixel margin around the view still counts as inside. On a 400-wide view, x = 404
            // is let through, while x = 406 closes the panel, and returning true steals the
            // gesture from the children.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                delegate.closePanel(delegate.getPanelState(Window.FEATURE_OPTIONS_PANEL), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resid) {
        // Resolves the resource through AppCompatResources, so the drawable loads with this
        // view's themed context.
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resid));
    }
}
