// Stand-in: ExoPlayer's ExoMediaDrm.KeyRequest (not served), a type only.
package b3;

public final class a0_2 {
}
