// Stand-in: ExoPlayer's AsynchronousMediaCodecBufferEnqueuer (ExoPlayer not served): the codec, its first pending error, the flush gate and the entry pool.
package codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecInputQueue {
    public static final Object codecLock = new Object();
    public static final ArrayDeque<CodecInputEntry> pool = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingException = new AtomicReference<>();
    public final ConditionVariable flushCondition = new ConditionVariable();

    public CodecInputQueue(MediaCodec codec) {
        this.codec = codec;
    }

    public static void recycle(CodecInputEntry entry) {
        synchronized (pool) {
            pool.add(entry);
        }
    }
}
