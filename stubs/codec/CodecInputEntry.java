// Stand-in: ExoPlayer's AsynchronousMediaCodecBufferEnqueuer.MessageParams (ExoPlayer not served): one input buffer to queue.
package codec;

import android.media.MediaCodec;

public final class CodecInputEntry {
    public int index;
    public int offset;
    public int size;
    public int flags;
    public long presentationTimeUs;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
