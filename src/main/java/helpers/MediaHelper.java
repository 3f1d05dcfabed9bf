package helpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaStore helpers for SaveImageTask.
 */
public final class MediaHelper {

    public static String relativePath = Environment.DIRECTORY_PICTURES;

    private MediaHelper() {
    }

    /** The content Uri of the image row whose file is absPath, or null. */
    public static Uri findExisting(ContentResolver resolver, String absPath) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(images, new String[]{"_id"}, "_data = ?", new String[]{absPath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(images, String.valueOf(cursor.getLong(0)));
            }
        }
        return null;
    }

    public static Bitmap.CompressFormat compressFormat(String name) {
        return Bitmap.CompressFormat.PNG;
    }

    /** Q+: clears IS_PENDING on the row; before Q: asks the media scanner to index the file. */
    public static void finishPending(Uri uri, Context context, ContentResolver resolver, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put("is_pending", 0);
            resolver.update(uri, values, null, null);
        } else if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
