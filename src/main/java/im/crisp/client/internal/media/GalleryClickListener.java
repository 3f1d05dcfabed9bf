package im.crisp.client.internal.media;

import android.view.View;

/**
 * Click listener for GalleryFragment views. Codes 0 to 2 are explicit, and any other value reaches z.
 */
public final class GalleryClickListener implements View.OnClickListener {
  public final int d;
  public final GalleryFragment e;

  public GalleryClickListener(GalleryFragment e, int d) {
    this.d = d;
    this.e = e;
  }

  @Override
  public final void onClick(View view) {
    int action = d;
    GalleryFragment target = e;
    switch (action) {
      case 0:
        GalleryFragment.y(target, view);
        return;
      case 1:
        GalleryFragment.x(target, view);
        return;
      case 2:
        GalleryFragment.B(target, view);
        return;
      default:
        GalleryFragment.z(target, view);
        return;
    }
  }
}
