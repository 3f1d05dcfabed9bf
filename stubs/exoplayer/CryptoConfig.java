// Stand-in: ExoPlayer's CryptoConfig (not served), a type only.
package exoplayer;

public interface CryptoConfig {
}
