// Stand-in: an unidentified ExoPlayer interface PlatformCompat implements (not served), a marker.
package r2;

public interface a_2 {
}
