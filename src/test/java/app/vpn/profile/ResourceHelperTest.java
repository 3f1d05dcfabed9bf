/*
 * Tests three unrelated groups of static and instance helpers on ResourceHelper. The first is
 * colour-quantizer moment sums over a 33 by 33 by 33 cumulative table. The second is a request
 * form that prints and rebuilds an OkHttp request. The third is AppCompat tint lookup and
 * rating-bar drawable building under a themed context.
 */
package app.vpn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.Collections;

import im.crisp.client.R;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quantizer.Box;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {
    /**
     * Builds a Box from its six bounds. In the sums below each lower bound is exclusive and each
     * upper bound inclusive.
     */
    static Box box(int r0, int r1, int g0, int g1, int b0, int b1) {
        Box box = new Box();
        box.r0 = r0; box.r1 = r1; box.g0 = g0; box.g1 = g1; box.b0 = b0; box.b1 = b1;
        return box;
    }

    @Test
    public void quantizerSumsBoxesOfCumulativeMoments() {
        // The index is r·1089 + g·33 + b, so (1, 2, 3) gives 1089 + 66 + 3 = 1158.
        assertEquals(1158, ResourceHelper.flattenIndex(1, 2, 3));
        // The table has 33³ = 35937 cells. Each point adds its weight to every cell at or above it
        // on all three axes, which makes any cell hold the total weight at or below it.
        int[] m = new int[35937]; // cumulative counts of three weighted points
        for (int[] p : new int[][]{{1, 1, 1, 2}, {3, 2, 5, 1}, {10, 10, 10, 4}})
            for (int r = p[0]; r < 33; r++) for (int g = p[1]; g < 33; g++) for (int b = p[2]; b < 33; b++)
                m[ResourceHelper.flattenIndex(r, g, b)] += p[3];
        assertEquals(3, ResourceHelper.rectSum(box(0, 3, 0, 2, 0, 5), m));
        assertEquals(7, ResourceHelper.rectSum(box(0, 32, 0, 32, 0, 32), m));
        // the cut at red 1 splits the weight 2 from the rest
        Box all = box(0, 32, 0, 32, 0, 32);
        // The two parts add up to the weight with red at most 1, which is only the weight-2 point
        // at (1, 1, 1).
        assertEquals(2, ResourceHelper.rectSumDirection(all, 1, m) + ResourceHelper.rectSumOffset(all, 1, 1, m));
        // Direction 0 in the offset sum fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> ResourceHelper.rectSumOffset(all, 0, 1, m));
        // Direction 4 is out of range, and the message names the bad value.
        assertEquals("unexpected direction 4",
                assertThrows(IllegalArgumentException.class, () -> ResourceHelper.rectSumDirection(all, 4, m)).getMessage());
    }

    @Test
    public void requestFormPrintsAndRebuilds() {
        // The request form holds the URL, method, headers, a null body and a map of tags.
        ResourceHelper plain = new ResourceHelper(HttpUrl.get("https://a.test/"), "GET", Headers.of("A", "1"), null, Collections.emptyMap());
        // With no tags, the printed form omits the tags part entirely.
        assertEquals("Request{method=GET, url=https://a.test/, headers=[A:1]}", plain.toString());
        assertEquals(plain.toString(), plain.buildRequest().build().toString());
        // With no headers, the headers part is left out instead, and the tag map is printed keyed
        // by class.
        ResourceHelper tagged = new ResourceHelper(HttpUrl.get("https://a.test/"), "GET", Headers.of(), null, Collections.singletonMap(String.class, "t"));
        assertEquals("Request{method=GET, url=https://a.test/, tags={class java.lang.String=t}}", tagged.toString());
        assertEquals("t", tagged.buildRequest().build().tag(String.class));
    }

    @Test
    public void tintAndRatingRoles() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        ResourceHelper tints = new ResourceHelper(0);
        // Each listed drawable resource gets its own tint list role, so these two resolve to a
        // list and the star below resolves to null.
        assertNotNull(tints.getTintList(context, R.drawable.abc_edit_text_material));
        assertNotNull(tints.getTintList(context, R.drawable.abc_ic_menu_copy_mtrl_am_alpha));
        assertNull(tints.getTintList(context, R.drawable.abc_star_black_48dp));

        // The star size comes from the abc_star_big dimension and the drawables from the shared
        // AppCompat resource manager.
        LayerDrawable stars = ResourceHelper.createRatingDrawable(ResourceManagerInternal.get(), context, R.dimen.abc_star_big);
        // The result has three layers, and one of them is found under android.R.id.progress, the
        // id a progress bar looks up.
        assertEquals(3, stars.getNumberOfLayers());
        assertNotNull(stars.findDrawableByLayerId(android.R.id.progress));
    }
}
