// Stand-in: ExoPlayer's ExoMediaDrm.OnEventListener (not served), a type only.
package b3;

public interface g_2 {
}
