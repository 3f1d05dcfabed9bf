// Stand-in (media library's Runnable, unserved): kind 14 runs a PendingPostHolder's work.
package handlers;

public final class PendingPostRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public PendingPostRunnable(Object target, int kind) {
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
