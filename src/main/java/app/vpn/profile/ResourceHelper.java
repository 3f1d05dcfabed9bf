/*
 * Multi-purpose holder whose public fields take different meanings depending on the constructor
 * used, with kind recording that form for toString. The database form wraps Room adapters for
 * profile rows: insert, update and delete run inside transactions, and list runs a sorted query.
 * The request form holds OkHttp request parts, which toString prints and buildRequest turns into a
 * builder. Other forms keep a popup menu, a set of views, or drawable-id groups that getTintList
 * reads. Static helpers build rating-bar and tint drawables and sum boxes of flattened cumulative
 * tables, which findBestSplit and computeScore read from the fields; calling a method on the wrong
 * form fails at its casts.
 */
package app.vpn.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.database.Cursor;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import im.crisp.client.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import quantizer.Box;
import quantizer.Direction;
import quantizer.MaximizeResult;

import states.ThemeStateSets;

import us.ixtario.app.database.ProfileDatabase;

// Shared holder: what each field stores depends on the constructor used (see kind).
public final class ResourceHelper {
    /**
     * Form tag: 0 for the database constructor, 2 for the popup constructors, 4 for the request
     * constructor, and the caller's value for the view and drawable-table constructors; in this
     * class only toString reads it.
     */
    public int kind;
    /**
     * Database, context or parent view depending on the form; findBestSplit and computeScore read
     * it as the weight table.
     */
    public Object holder;
    /**
     * URL, insertion adapter, popup Menu, container or the colorControlNormal drawable group, or
     * the r moment table in the split methods.
     */
    public Object entries;
    /**
     * Method string, the ProfileConverter that list() uses, anchor view or a drawable group, or
     * the g moment table.
     */
    public Object name;
    /**
     * Headers, delete adapter, PopupMenu, first TextView or a drawable group, or the b moment
     * table.
     */
    public Object dao;
    /**
     * Request body, update adapter, second TextView or the abc_tint_default drawable group, or the
     * double sum-of-squares table that computeScore reads.
     */
    public Object table;
    /**
     * Request tag map, clear statement, ViewGroup, or the checkable-button drawable group.
     */
    public Object tags;

    /**
     * Delegates through the three-argument form to the popup constructor, so kind ends up as 2.
     */
    public ResourceHelper(Context context, View anchor) {
        this(context, anchor, null);
    }

    /**
     * The third argument is dropped, and the 0 passed on is not read by the int constructor
     * either.
     */
    public ResourceHelper(Context context, View anchor, Object ignored) {
        this(context, anchor, 0);
    }

    /**
     * Request form: a null method throws at once, and the other parts are stored as given for
     * toString and buildRequest.
     */
    public ResourceHelper(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(method, "method");
        this.entries = url;
        this.name    = method;
        this.dao     = headers;
        this.table   = body;
        this.tags    = tags;
    }
    
    /**
     * Database form: holder keeps the database, dao holds the adapter used by deleteEntity, and
     * table the one used by both update methods.
     */
    public ResourceHelper(ProfileDatabase appDatabase) {
        this.kind = 0;
        // Turns the stored typed blob back into a profile when list() reads rows.
        this.name = new ProfileConverter();
        this.holder = appDatabase;
        // Insertion adapter that insert() uses to get the new row id.
        this.entries = new ProfileInsertionAdapter(this, appDatabase, 7);
        this.dao = new ProfileEntityAdapter(this, appDatabase, 0);
        this.table = new ProfileEntityAdapter(this, appDatabase, 1);
        this.tags = new ProfileClearStatement(this, appDatabase, 1);
    }
    
    /**
     * Popup form: the int argument is not read, and the PopupMenu is built with the popupMenuStyle
     * attribute and no style resource; entries exposes its Menu and dao the popup itself.
     */
    public ResourceHelper(Context context, View anchor, int i) {
        this.kind = 2;
        this.holder = context;
        this.name = anchor;

        PopupMenu popup = new PopupMenu(context, anchor, 0, R.attr.popupMenuStyle, 0);
        this.entries = popup.getMenu();
        this.dao = popup;
    }

    /**
     * View form: stores the six views in field order under a kind chosen by the caller.
     */
    public ResourceHelper(ViewGroup parent, ViewGroup container, View view, TextView textView,
            TextView secondTextView, ViewGroup group, int kind) {
        this.kind = kind;
        this.holder = parent;
        this.entries = container;
        this.name = view;
        this.dao = textView;
        this.table = secondTextView;
        this.tags = group;
    }

    /**
     * Drawable-table form: any kind except 3 fills six id groups, while kind 3 leaves every field
     * null, so getTintList needs a kind other than 3.
     */
    public ResourceHelper(int kind) {
        this.kind = kind;
        if (kind != 3) {
            this.holder = new int[]{
                R.drawable.abc_textfield_search_default_mtrl_alpha,
                R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
            this.entries = new int[]{
                R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha,
                R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha,
                R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
            this.name = new int[]{
                R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha,
                R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material,
                R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl,
                R.drawable.abc_text_select_handle_right_mtrl};
            this.dao = new int[]{
                R.drawable.abc_popup_background_mtrl_mult,
                R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
            this.table = new int[]{
                R.drawable.abc_tab_indicator_material,
                R.drawable.abc_textfield_search_material};
            this.tags = new int[]{
                R.drawable.abc_btn_check_material,
                R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim,
                R.drawable.abc_btn_radio_material_anim};
        }
    }

    // Index into a 33 x 33 x 33 table stored as a flat array.
    public static int flattenIndex(int first, int second, int third) {
        // The shifts give first times 1089 (1024 + 64 + 1, i.e. 33 squared), plus second times 33,
        // plus third; for (1, 2, 3) that is 1089 + 66 + 3 = 1158.
        return (first << 10) + (first << 6) + first + (second << 5) + second + third;
    }

    /**
     * Builds a three-layer rating-bar drawable whose square size in pixels comes from starSizeRes:
     * the abc_star_black_48dp bitmap as background, the half star as secondary progress, and a
     * horizontally repeating copy of the first bitmap as progress.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal resourceManager, Context context, int starSizeRes) {
        int starSizePx = context.getResources().getDimensionPixelSize(starSizeRes);
        Drawable emptyStar  = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar   = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable emptyBmp;
        BitmapDrawable filledBmp;
        // A bitmap that already has the target size is used as is; any other drawable is drawn
        // into a new square ARGB_8888 bitmap of that size.
        if (emptyStar instanceof BitmapDrawable
                && emptyStar.getIntrinsicWidth() == starSizePx
                && emptyStar.getIntrinsicHeight() == starSizePx) {
            emptyBmp  = (BitmapDrawable) emptyStar;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) emptyStar;
            // Progress gets its own BitmapDrawable over the same bitmap, so setting its tile mode
            // leaves the background layer untouched.
            filledBmp = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap bmp = Bitmap.createBitmap(starSizePx, starSizePx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            emptyStar.setBounds(0, 0, starSizePx, starSizePx);
            emptyStar.draw(canvas);
            emptyBmp  = new BitmapDrawable(bmp);
            filledBmp = new BitmapDrawable(bmp);
        }
        // REPEAT on X tiles the star across the progress layer's width.
        filledBmp.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable halfBmp;
        if (halfStar instanceof BitmapDrawable
                && halfStar.getIntrinsicWidth() == starSizePx
                && halfStar.getIntrinsicHeight() == starSizePx) {
            halfBmp = (BitmapDrawable) halfStar;
        } else {
            Bitmap bmp = Bitmap.createBitmap(starSizePx, starSizePx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            halfStar.setBounds(0, 0, starSizePx, starSizePx);
            halfStar.draw(canvas);
            halfBmp = new BitmapDrawable(bmp);
        }

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{emptyBmp, halfBmp, filledBmp});
        // These ids let a progress widget look up its background, secondary and primary layers.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Eight-corner inclusion-exclusion: if moment holds cumulative sums, this is the total over
     * first in (r0, r1], second in (g0, g1], third in (b0, b1].
     */
    public static int rectSum(Box box, int[] moment) {
        return moment[flattenIndex(box.r1, box.g1, box.b1)] - moment[flattenIndex(box.r1, box.g1, box.b0)] - moment[flattenIndex(box.r1, box.g0, box.b1)] + moment[flattenIndex(box.r1, box.g0, box.b0)] - moment[flattenIndex(box.r0, box.g1, box.b1)] + moment[flattenIndex(box.r0, box.g1, box.b0)] + moment[flattenIndex(box.r0, box.g0, box.b1)] - moment[flattenIndex(box.r0, box.g0, box.b0)];
    }

    /**
     * Four-corner sum of the single slab at position along the chosen axis (1 for r, 2 for g, 3
     * for b), spanning the box's ranges on the other two axes; a direction of 0 throws
     * NullPointerException and any other value outside 1 to 3 throws IllegalArgumentException.
     */
    public static int rectSumOffset(Box box, int direction, int position, int[] moment) {
        if (direction == 0) {
            throw null;
        }
        switch (direction) {
            case 1: {
                return moment[flattenIndex(position, box.g1, box.b1)] - moment[flattenIndex(position, box.g1, box.b0)] - moment[flattenIndex(position, box.g0, box.b1)] + moment[flattenIndex(position, box.g0, box.b0)];
            }
            case 2: {
                return moment[flattenIndex(box.r1, position, box.b1)] - moment[flattenIndex(box.r1, position, box.b0)] - moment[flattenIndex(box.r0, position, box.b1)] + moment[flattenIndex(box.r0, position, box.b0)];
            }
            case 3: {
                return moment[flattenIndex(box.r1, box.g1, position)] - moment[flattenIndex(box.r1, box.g0, position)] - moment[flattenIndex(box.r0, box.g1, position)] + moment[flattenIndex(box.r0, box.g0, position)];
            }
        }
        throw new IllegalArgumentException("unexpected direction ".concat(Direction.name(direction)));
    }

    /**
     * Returns the negated slab at the box's lower bound on the chosen axis, so adding
     * rectSumOffset at i gives the box sum over (lower, i]; for r with r0 = 4 and i = 9 that
     * covers positions 5 through 9.
     */
    public static int rectSumDirection(Box box, int direction, int[] moment) {
        if (direction == 0) {
            throw null;
        }
        switch (direction) {
            case 1: {
                return -moment[flattenIndex(box.r0, box.g1, box.b1)] + moment[flattenIndex(box.r0, box.g1, box.b0)] + moment[flattenIndex(box.r0, box.g0, box.b1)] - moment[flattenIndex(box.r0, box.g0, box.b0)];
            }
            case 2: {
                return -moment[flattenIndex(box.r1, box.g0, box.b1)] + moment[flattenIndex(box.r1, box.g0, box.b0)] + moment[flattenIndex(box.r0, box.g0, box.b1)] - moment[flattenIndex(box.r0, box.g0, box.b0)];
            }
            case 3: {
                return -moment[flattenIndex(box.r1, box.g1, box.b0)] + moment[flattenIndex(box.r1, box.g0, box.b0)] + moment[flattenIndex(box.r0, box.g1, box.b0)] - moment[flattenIndex(box.r0, box.g0, box.b0)];
            }
        }
        throw new IllegalArgumentException("unexpected direction ".concat(Direction.name(direction)));
    }

    /**
     * Maps a drawable id to its tint: fixed ids are checked first, then the two spinner ids, then
     * membership in the entries, table and tags groups, then the seekbar thumb; any other id
     * returns null.
     */
    public final ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            // ColorStateList uses the first matching state set, so disabled must come before
            // checked, and the empty set comes last as the default.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme list supplies its own disabled and default colors; otherwise the
            // disabled color is derived from the plain theme attribute.
            if (thumbColors != null && thumbColors.isStateful()) {
                states[0] = ThemeStateSets.DISABLED_STATE_SET;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeStateSets.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeStateSets.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = ThemeStateSets.DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeStateSets.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeStateSets.EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // A base of 0 is transparent, so when pressed or focused a borderless button shows the
            // highlight color alone.
            return createColorStateList(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        }
        // Both spinner ids skip the group checks and fall through to the spinner tint at the end.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            if (contains((int[]) this.entries, resId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
            }
            if (contains((int[]) this.table, resId)) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
            }
            if (contains((int[]) this.tags, resId)) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Four-state button tint: disabled uses the disabled form of colorButtonNormal, pressed and
     * focused both composite colorControlHighlight over baseColor, and the empty state last falls
     * back to baseColor.
     */
    public static ColorStateList createColorStateList(Context context, int baseColor) {
        int[][] states = new int[4][];
        int highlightColor = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int disabledColor = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        states[0] = ThemeStateSets.DISABLED_STATE_SET;
        states[1] = ThemeStateSets.PRESSED_STATE_SET;
        int blendedColor = ColorUtils.compositeColors(highlightColor, baseColor);
        states[2] = ThemeStateSets.FOCUSED_STATE_SET;
        int blendedColor2 = ColorUtils.compositeColors(highlightColor, baseColor);
        states[3] = ThemeStateSets.EMPTY_STATE_SET;
        int[] colors = {disabledColor, blendedColor, blendedColor2, baseColor};
        return new ColorStateList(states, colors);
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate() keeps the filter off other drawables sharing this one's constant state; a null
        // mode falls back to Mode.SRC_IN.
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean contains(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate != id) continue;
            return true;
        }
        return false;
    }

    /**
     * Tries every cut i in [first, last) along the chosen axis. Each cut scores the squared
     * channel sums over weight for the lower part, plus the same for the rest of the whole box,
     * whose totals the caller passes in. Returns the best cut, or cutLocation -1 and maximum 0
     * when no cut scores above zero.
     */
    public final MaximizeResult findBestSplit(Box box, int direction, int first, int last,
                                   int wholeR, int wholeG, int wholeB, int wholeW) {
        int baseR = rectSumDirection(box, direction, (int[]) this.entries);
        int baseG = rectSumDirection(box, direction, (int[]) this.name);
        int baseB = rectSumDirection(box, direction, (int[]) this.dao);
        int baseW = rectSumDirection(box, direction, (int[]) this.holder);
        int bestIndex = -1;
        double maxScore = 0.0;
        for (int i = first; i < last; ++i) {
            // Example: a lower part with r = 10, g = 0, b = 0 and weight 2 scores 100 / 2 = 50;
            // with a whole box of r = 30 and weight 4, the rest has r = 20 and weight 2 and scores
            // 400 / 2 = 200, for a total of 250.
            int halfR = baseR + rectSumOffset(box, direction, i, (int[]) this.entries);
            int offsetG = rectSumOffset(box, direction, i, (int[]) this.name);
            int halfG = baseG + offsetG;
            int halfB = baseB + rectSumOffset(box, direction, i, (int[]) this.dao);
            int halfW = baseW + rectSumOffset(box, direction, i, (int[]) this.holder);
            // Cuts that leave either side with zero weight are skipped, which also keeps both
            // divisions away from zero.
            if (halfW == 0) continue;
            double score = (double) (halfR * halfR + halfG * halfG + halfB * halfB) / (double) halfW;
            int restR = wholeR - halfR;
            int restG = wholeG - halfG;
            int restB = wholeB - halfB;
            int restW = wholeW - halfW;
            if (restW == 0) continue;
            double total = score + (double) (restR * restR + restG * restG + restB * restB) / (double) restW;
            // The strict comparison keeps the earliest cut among equal scores.
            if (!(total > maxScore)) continue;
            maxScore = total;
            bestIndex = i;
        }
        MaximizeResult result = new MaximizeResult();
        result.cutLocation = bestIndex;
        result.maximum = maxScore;
        return result;
    }

    /**
     * Spread of the box: the sum of squares from the double table minus the squared channel sums
     * over the box weight; a zero-weight box gives a non-finite double instead of throwing.
     */
    public final double computeScore(Box box) {
        int sx = rectSum(box, (int[]) this.entries);
        int sy = rectSum(box, (int[]) this.name);
        int sz = rectSum(box, (int[]) this.dao);
        // Same eight-corner pattern as rectSum, applied to the double table.
        double sumX2 = ((double[]) this.table)[flattenIndex(box.r1, box.g1, box.b1)]
                     - ((double[]) this.table)[flattenIndex(box.r1, box.g1, box.b0)]
                     - ((double[]) this.table)[flattenIndex(box.r1, box.g0, box.b1)]
                     + ((double[]) this.table)[flattenIndex(box.r1, box.g0, box.b0)]
                     - ((double[]) this.table)[flattenIndex(box.r0, box.g1, box.b1)]
                     + ((double[]) this.table)[flattenIndex(box.r0, box.g1, box.b0)]
                     + ((double[]) this.table)[flattenIndex(box.r0, box.g0, box.b1)]
                     - ((double[]) this.table)[flattenIndex(box.r0, box.g0, box.b0)];
        return sumX2 - (double)(sx * sx + sy * sy + sz * sz) / rectSum(box, (int[]) this.holder);
    }

    /**
     * holder's assertNotMainThread() and beginTransaction() run first; setTransactionSuccessful()
     * runs only if the adapter call returns, and endTransaction() runs on every path, including
     * exceptions.
     */
    public final int deleteEntity(ProfileEntry entity) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            // handle returns the number of rows affected, 0 when no row matches the entity's key.
            int count = ((EntityDeletionOrUpdateAdapter) this.dao).handle(entity);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
            return count;
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    public final int update(List list) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter adapter = (EntityDeletionOrUpdateAdapter) this.table;
            // A null list throws here, inside the try, so endTransaction still runs without the
            // transaction being marked successful.
            Intrinsics.checkNotNullParameter(list, "entities");
            // Each row's update count adds up, so an empty list gives 0.
            int count = adapter.handleMultiple(list);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
            return count;
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    /**
     * Inserts through the entries adapter and returns the new row id.
     */
    public final long insert(ProfileEntry entity) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            long id = ((EntityInsertionAdapter) this.entries).insertAndReturnId(entity);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
            return id;
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    /**
     * All profiles by their order.
     */
    public final List<ProfileEntry> list() {
        ((RoomDatabase) this.holder).assertNotMainThread();
        // Runs outside a transaction; rows come back sorted by userOrder ascending, and column
        // positions 0 to 3 are id, name, userOrder and typed.
        Cursor cursor = ((RoomDatabase) this.holder).query("SELECT `id`, `name`, `userOrder`, `typed` FROM `profiles` ORDER BY `userOrder` ASC", null);
        try {
            // getCount presizes the list; an empty table yields an empty list.
            List<ProfileEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The typed blob becomes a profile through the converter kept in name.
                ProfileEntry entry = new ProfileEntry(cursor.getString(1), ((ProfileConverter) this.name).toProfile(cursor.getBlob(3)));
                entry.id = cursor.getLong(0);
                entry.order = cursor.getLong(2);
                result.add(entry);
            }
            return result;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
    }

    public final int update(ProfileEntry entity) {
        ((RoomDatabase) this.holder).assertNotMainThread();
        ((RoomDatabase) this.holder).beginTransaction();
        try {
            // Returns the number of rows updated, 0 when no row has the entity's key.
            int count = ((EntityDeletionOrUpdateAdapter) this.table).handle(entity);
            ((RoomDatabase) this.holder).setTransactionSuccessful();
            return count;
        } finally {
            ((RoomDatabase) this.holder).endTransaction();
        }
    }

    @Override
    public final String toString() {
        // Only the request form gets a custom string; every other kind falls back to
        // Object.toString.
        switch (this.kind) {
            case 4: {
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) name);
                sb.append(", url=");
                sb.append((HttpUrl) entries);
                // Headers and tags are printed only when non-empty; a single Accept header with
                // value text/plain prints as ", headers=[Accept:text/plain]".
                if (((Headers) dao).size() != 0) {
                    sb.append(", headers=[");
                    int index = 0;
                    for (Iterator it = ((Headers) dao).iterator(); it.hasNext(); ++index) {
                        Object next = it.next();
                        // index turns negative only after int overflow, and throwIndexOverflow
                        // then throws.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair header = (Pair) next;
                        String headerName = (String) header.getFirst();
                        String headerValue = (String) header.getSecond();
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(headerName);
                        sb.append(':');
                        sb.append(headerValue);
                    }
                    sb.append(']');
                }
                if (!((Map) tags).isEmpty()) {
                    sb.append(", tags=");
                    sb.append((Map) tags);
                }
                sb.append('}');
                String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
                return string;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Rebuilds an OkHttp builder from the request form; OkHttp's method() rejects a body on GET or
     * HEAD and a missing body on methods that require one, so the stored parts must agree.
     */
    public final Request.Builder buildRequest() {
        Request.Builder builder = new Request.Builder()
                .url((HttpUrl) this.entries)
                .method((String) this.name, (RequestBody) this.table)
                .headers((Headers) this.dao);
        // Each tag is registered under its Class key; a key that is not a Class fails the cast.
        for (Object tag : ((Map) this.tags).entrySet()) {
            Map.Entry entry = (Map.Entry) tag;
            builder.tag((Class) entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
