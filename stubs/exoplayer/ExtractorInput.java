// Stand-in: ExoPlayer's ExtractorInput (not served), a type only.
package exoplayer;

public interface ExtractorInput {
}
