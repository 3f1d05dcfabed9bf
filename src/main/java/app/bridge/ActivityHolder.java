/*
 * Pairs a screen event listener with the MainActivity it serves, kept in one final field.
 */
package app.bridge;

import us.ixtario.app.ui.MainActivity;

import screen.ScreenEventListener;

public final class ActivityHolder extends ScreenEventListener {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
