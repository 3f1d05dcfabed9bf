// Stand-in: ExoPlayer's CryptoConfig (not served), a type only.
package a3;

public interface a_2 {
}
