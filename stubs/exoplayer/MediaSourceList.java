// Stand-in: ExoPlayer's MediaSourceList (not served): its media-source and DRM event dispatchers, and MediaSourceHolder.
package exoplayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaSourceList {
    /** A media source's uid, its active period ids and its first window index. */
    public static final class MediaSourceHolder {
        public final Object uid;
        public final List<MediaPeriodId> activeMediaPeriodIds = new ArrayList<>();
        public int firstWindowIndexInChild;

        public MediaSourceHolder(Object uid) {
            this.uid = uid;
        }
    }

    public final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher;
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher;

    public MediaSourceList(MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, DrmSessionEventListener.EventDispatcher drmEventDispatcher) {
        this.mediaSourceEventDispatcher = mediaSourceEventDispatcher;
        this.drmEventDispatcher = drmEventDispatcher;
    }
}
