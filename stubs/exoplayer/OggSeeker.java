// Stand-in: ExoPlayer's OggSeeker (not served).
package exoplayer;

public interface OggSeeker {
    SeekMap createSeekMap();

    long read(ExtractorInput input);

    void startSeek(long targetGranule);
}
