package service;

import android.content.Context;

import java.util.ArrayList;

import screen.ScreenEventListener;

/**
 * One per process (MainActivity creates it): tells its listeners of screen on/off.
 */
public final class ScreenEventDispatcher {
    public static ScreenEventDispatcher instance;
    public final Context context;
    public final ArrayList<ScreenEventListener> listeners = new ArrayList<>();

    public ScreenEventDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register(ScreenEventListener listener) {
        listeners.add(listener);
    }
}
