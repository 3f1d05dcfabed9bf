// Stand-in: ExoPlayer's MediaSourceEventListener (not served), and its EventDispatcher.
package exoplayer;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {
    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    /** Tells each of its listeners, with its window index and period id. */
    final class EventDispatcher {
        /**
         * Events run at once on the caller's thread; ExoPlayer posts each to the listener's own
         * handler.
         */
        public final CopyOnWriteArrayList<MediaSourceEventListener> listenerAndHandlers;
        public final int windowIndex;
        public final MediaPeriodId mediaPeriodId;

        /**
         * mediaTimeOffsetMs is ignored here; ExoPlayer shifts the media times it passes on by it.
         */
        public EventDispatcher(CopyOnWriteArrayList<MediaSourceEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            this.listenerAndHandlers = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void upstreamDiscarded(MediaLoadData data) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onUpstreamDiscarded(windowIndex, mediaPeriodId, data);
        }

        public void downstreamFormatChanged(MediaLoadData data) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data);
        }

        public void loadCanceled(LoadEventInfo info, MediaLoadData data) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onLoadCanceled(windowIndex, mediaPeriodId, info, data);
        }

        public void loadCompleted(LoadEventInfo info, MediaLoadData data) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onLoadCompleted(windowIndex, mediaPeriodId, info, data);
        }

        public void loadStarted(LoadEventInfo info, MediaLoadData data) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onLoadStarted(windowIndex, mediaPeriodId, info, data);
        }

        public void loadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
            for (MediaSourceEventListener l : listenerAndHandlers) l.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled);
        }
    }
}
