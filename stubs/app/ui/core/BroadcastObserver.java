// Stand-in (media library receiver target, unserved): told of each broadcast it listens for.
package app.ui.core;

public interface BroadcastObserver {
    void onBroadcastReceived();
}
