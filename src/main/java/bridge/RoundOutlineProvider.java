package bridge;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the round close buttons: kind 0 in AgentWebActivity, kind 1 in the chat sheet. Both are
 * the same oval.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {

    public final int kind;

    public RoundOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
