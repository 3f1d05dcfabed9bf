// Stand-in: ExoPlayer's DrmSessionEventListener (not served), and its EventDispatcher.
package exoplayer;

import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {
    void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId);

    void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state);

    void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    /** The deprecated onDrmSessionAcquired, its arguments unused. */
    void onDrmSessionAcquired();

    /** Tells each of its listeners, with its window index and period id. */
    final class EventDispatcher {
        /**
         * Here events run at once on the caller's thread; ExoPlayer posts each to the listener's
         * own handler.
         */
        public final CopyOnWriteArrayList<DrmSessionEventListener> listenerAndHandlers;
        public final int windowIndex;
        public final MediaPeriodId mediaPeriodId;

        public EventDispatcher(CopyOnWriteArrayList<DrmSessionEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
            this.listenerAndHandlers = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void drmKeysLoaded() {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmKeysLoaded(windowIndex, mediaPeriodId);
        }

        public void drmKeysRemoved() {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmKeysRemoved(windowIndex, mediaPeriodId);
        }

        public void drmKeysRestored() {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmKeysRestored(windowIndex, mediaPeriodId);
        }

        /**
         * Calls only the new callback; ExoPlayer also calls the deprecated one.
         */
        public void drmSessionAcquired(int state) {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmSessionAcquired(windowIndex, mediaPeriodId, state);
        }

        public void drmSessionManagerError(Exception error) {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
        }

        public void drmSessionReleased() {
            for (DrmSessionEventListener l : listenerAndHandlers) l.onDrmSessionReleased(windowIndex, mediaPeriodId);
        }
    }
}
