// Stand-in (media library receiver target, unserved): work a broadcast posts to the holder's handler.
package handlers;

import android.os.Handler;

public final class PendingPostHolder {
    public final Handler handler;
    private final Runnable work;

    public PendingPostHolder(Handler handler, Runnable work) {
        this.handler = handler;
        this.work = work;
    }

    /** Runs on the handler's thread. */
    public void onPosted() {
        work.run();
    }
}
