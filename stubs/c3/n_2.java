// Stand-in: ExoPlayer's ExtractorInput (not served), a type only.
package c3;

public interface n_2 {
}
