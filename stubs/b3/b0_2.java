// Stand-in: ExoPlayer's ExoMediaDrm.ProvisionRequest (not served), a type only.
package b3;

public final class b0_2 {
}
