/*
 * A Handler that takes one of two roles chosen by kind at construction. For a dialog, it runs
 * button click listeners and dismiss requests on the thread that created it. For a codec input
 * queue, it forwards queued input entries to the queue's MediaCodec on the given looper's thread.
 * The dialog variant holds the dialog weakly, while the codec variant holds the queue directly.
 * Errors from the codec are stored in the queue's pendingException instead of being thrown, and
 * each entry is returned to the queue's pool after its message is handled.
 */
package app.ui.core;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import codec.CodecInputEntry;
import codec.CodecInputQueue;

public final class DialogMessageHandler extends Handler {

    /**
     * Set to 0 by the dialog constructor and 2 by the codec one; any value other than 0 and 1
     * takes the codec branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper.
     */
    public DialogMessageHandler(DialogInterface dialog) {
        super();
        kind = 0;
        target = new WeakReference<>(dialog);
    }

    /**
     * Binding to the given looper makes every codec call below run on that looper's thread.
     */
    public DialogMessageHandler(CodecInputQueue queue, Looper looper) {
        super(looper);
        kind = 2;
        target = queue;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0: {
                switch (msg.what) {
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                    // The weak reference may already be cleared, in which case the listener gets a
                    // null dialog along with the button id.
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) target).get(), msg.what);
                        break;
                    // what 1 dismisses the dialog carried in obj, not the weakly held one.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                switch (msg.what) {
                    case 1:
                        java.util.Objects.requireNonNull(target);
                        throw null;
                    case 2:
                        java.util.Objects.requireNonNull(target);
                        throw null;
                    case 3:
                        java.util.Objects.requireNonNull(target);
                        throw null;
                    default:
                        throw new RuntimeException("Unknown message " + msg);
                }
            }
            default: {
                CodecInputEntry entry = null;
                CodecInputQueue queue = (CodecInputQueue) target;
                switch (msg.what) {
                    case 0: {
                        // The fields are copied out of the pooled entry before the codec call,
                        // because the entry is recycled once the switch ends.
                        entry = (CodecInputEntry) msg.obj;
                        final int index = entry.index;
                        final int offset = entry.offset;
                        final int size = entry.size;
                        final long presentationTimeUs = entry.presentationTimeUs;
                        final int flags = entry.flags;
                        // A RuntimeException from the codec is recorded instead of being thrown on
                        // the looper thread.
                        try {
                            queue.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                        } catch (final RuntimeException error) {
                            AtomicReference pending = queue.pendingException;
                            // Keep the first error; retry only while no error has been stored yet.
                            while (!pending.compareAndSet(null, error) && pending.get() == null) {}
                        }
                        break;
                    }
                    case 1: {
                        entry = (CodecInputEntry) msg.obj;
                        final int index = entry.index;
                        final int offset = entry.offset;
                        final MediaCodec.CryptoInfo cryptoInfo = entry.cryptoInfo;
                        final long presentationTimeUs = entry.presentationTimeUs;
                        final int flags = entry.flags;
                        try {
                            // The secure path holds the class-wide codecLock, which serialises it
                            // with other code locking on it; the plain path above does not take
                            // this lock.
                            synchronized (CodecInputQueue.codecLock) {
                                queue.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (final RuntimeException error) {
                            AtomicReference pending = queue.pendingException;
                            while (!pending.compareAndSet(null, error) && pending.get() == null) {}
                        }
                        break;
                    }
                    // This case only calls open on flushCondition and carries no entry to recycle.
                    case 2:
                        queue.flushCondition.open();
                        break;
                    // An unknown code is recorded as an IllegalStateException whose message is the
                    // code, for example "7".
                    default: {
                        AtomicReference pending = queue.pendingException;
                        IllegalStateException error = new IllegalStateException(String.valueOf(msg.what));
                        while (!pending.compareAndSet(null, error) && pending.get() == null) {}
                        break;
                    }
                }
                // Only cases 0 and 1 set entry, so only they recycle, and they do so even when the
                // codec call failed.
                if (entry != null) {
                    CodecInputQueue.recycle(entry);
                }
                return;
            }
        }

    }

}
