// Stand-in (media library lambda under a minifier name): kind 14 runs a PendingPostHolder's work.
package androidx.activity;

import handlers.PendingPostHolder;

public final class d_2 implements Runnable {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((PendingPostHolder) target).onPosted();
        }
    }
}
