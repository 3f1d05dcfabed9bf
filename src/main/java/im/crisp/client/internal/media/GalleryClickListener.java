/*
 * Turns a click on a GalleryFragment view into one of four static GalleryFragment bridge calls,
 * each given the fragment and the clicked view.
 */
package im.crisp.client.internal.media;

import android.view.View;

/**
 * Click listener for GalleryFragment views. Codes 0 to 2 are explicit, and any other value reaches copyLink.
 */
public final class GalleryClickListener implements View.OnClickListener {
  public final int code;
  public final GalleryFragment galleryFragment;

  public GalleryClickListener(GalleryFragment galleryFragment, int code) {
    this.code = code;
    this.galleryFragment = galleryFragment;
  }

  @Override
  public final void onClick(View view) {
    int action = code;
    GalleryFragment target = galleryFragment;
    switch (action) {
      case 0:
        GalleryFragment.open(target, view);
        return;
      case 1:
        GalleryFragment.share(target, view);
        return;
      case 2:
        GalleryFragment.close(target, view);
        return;
      // A negative code also lands here; since the code is final, each view needs its own listener
      // built with its code.
      default:
        GalleryFragment.copyLink(target, view);
        return;
    }
  }
}
