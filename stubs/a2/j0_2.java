// Adapter: minifier name of an androidx.core static bag; F = ImageViewCompat.setImageTintList.
package a2;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class j0_2 {
    private j0_2() {
    }

    public static void F(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
