/*
 * Coroutine body that decodes a base64 image sent as text, saves it as a PNG in the shared image
 * collection, and returns true only when every step succeeded. The text becomes a Bitmap, a
 * MediaStore row is inserted for a new file under MediaHelper.relativePath, and the bitmap is
 * compressed into the stream opened on that row. From Android 10 the row is created pending with a
 * relative path; earlier versions pick a free absolute file path first.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import helpers.MediaHelper;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Locale;

import us.ixtario.app.ui.MainActivity;

public final class SaveImageTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String data;
    public final MainActivity activity;
    public final Context context;

    public SaveImageTask(MainActivity activity, String data, Context context, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.data = data;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveImageTask(this.activity, this.data, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String data = this.data;
        Intrinsics.checkNotNullExpressionValue(data, "$_data");
        // With a comma, only the text between the first and second comma is decoded, so
        // "prefix,AAAA" yields the bytes of "AAAA"; text without a comma is decoded whole, and
        // invalid base64 makes decode throw.
        byte[] bytes = Base64.decode(StringsKt.contains(data, ",", false) ? StringsKt.split(data, new String[]{","}, false, 0).get(1) : data, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leads straight to
        // false.
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        boolean saved;
        if (image != null) {
            Uri savedUri = null;
            Context context = this.context;
            if (context != null) {
                // The name is the current time in milliseconds plus .png, so the type check below
                // always settles on image/png.
                String fileName = System.currentTimeMillis() + ".png";
                String relativePath = MediaHelper.relativePath;
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                ContentResolver contentResolver = context.getContentResolver();
                Intrinsics.checkNotNull(contentResolver);
                ContentValues values = new ContentValues();
                String lowerName = fileName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String mimeType;
                if (StringsKt.endsWith(lowerName, ".png", false)) {
                    mimeType = "image/png";
                } else if (StringsKt.endsWith(lowerName, ".jpg", false) || StringsKt.endsWith(lowerName, ".jpeg", false)) {
                    mimeType = "image/jpeg";
                } else if (StringsKt.endsWith(lowerName, ".webp", false)) {
                    mimeType = "image/webp";
                } else if (StringsKt.endsWith(lowerName, ".gif", false)) {
                    mimeType = "image/gif";
                } else {
                    mimeType = null;
                }
                if (mimeType != null) {
                    values.put("mime_type", mimeType);
                }
                // MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
                long now = System.currentTimeMillis() / 1000;
                values.put("date_added", Long.valueOf(now));
                values.put("date_modified", Long.valueOf(now));
                File file;
                Uri insertedUri;
                // Android 10+ inserts through MediaStore with a relative path; older versions write into the public directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("_display_name", fileName);
                    values.put("relative_path", relativePath);
                    // A pending row stays hidden from other apps until cleared;
                    // MediaHelper.finishPending runs once the image is written.
                    values.put("is_pending", Integer.valueOf(1));
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                    file = null;
                    insertedUri = contentResolver.insert(contentUri, values);
                } else {
                    File directory = Environment.getExternalStoragePublicDirectory(relativePath);
                    // If the directory is missing and cannot be created, no row is inserted and
                    // the task returns false after the null URI warning.
                    if (!directory.exists() && !directory.mkdirs()) {
                        Log.e("BLUE_LOG", "save: error: can't create Pictures directory");
                        insertedUri = null;
                        file = null;
                    } else {
                        file = new File(directory, fileName);
                        String baseName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(baseName, "name");
                        // For "123.png" the base name becomes "123" and the extension "png"; a
                        // name without a dot keeps its whole text and an empty extension.
                        int dotIndex = StringsKt.lastIndexOf(baseName, ".", StringsKt.getLastIndex(baseName), false);
                        if (dotIndex != -1) {
                            baseName = baseName.substring(0, dotIndex);
                            Intrinsics.checkNotNullExpressionValue(baseName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        }
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        String extension = StringsKt.substringAfterLast(name, '.', "");
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        Uri existingUri = MediaHelper.findExisting(contentResolver, absolutePath);
                        // If "123.png" is known, "123(1).png" is checked next, then "123(2).png",
                        // until MediaHelper.findExisting returns null.
                        int index = 1;
                        // Pick a name such as "name(1).png" until no such file is known.
                        while (existingUri != null) {
                            String candidate = baseName + "(" + index + ")." + extension;
                            file = new File(directory, candidate);
                            String candidatePath = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(candidatePath, "getAbsolutePath(...)");
                            existingUri = MediaHelper.findExisting(contentResolver, candidatePath);
                            index++;
                        }
                        values.put("_display_name", file.getName());
                        String filePath = file.getAbsolutePath();
                        Log.v("BLUE_LOG", "save file: " + filePath);
                        values.put("_data", filePath);
                        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                        insertedUri = contentResolver.insert(contentUri, values);
                    }
                }
                if (insertedUri == null) {
                    Log.w("BLUE_LOG", "insert: error: uri == null");
                } else {
                    OutputStream stream;
                    try {
                        // A FileNotFoundException is logged and treated as no stream, giving
                        // false.
                        stream = contentResolver.openOutputStream(insertedUri);
                    } catch (FileNotFoundException e) {
                        Log.e("BLUE_LOG", "save: open stream error: " + e);
                        stream = null;
                    }
                    if (stream != null) {
                        boolean written;
                        try {
                            written = image.compress(MediaHelper.compressFormat(fileName), 75, stream);
                            MediaHelper.finishPending(insertedUri, context, contentResolver, file);
                        } catch (Throwable e) {
                            // If compress or finishPending throws, the stream is closed with that
                            // exception attached and the exception is rethrown.
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        CloseableKt.closeFinally(stream, null);
                        // Only a true result from compress marks the save as done.
                        if (written) {
                            savedUri = insertedUri;
                        }
                    }
                }
            }
            saved = savedUri != null;
            // This line is logged whenever the bitmap decoded, even if saving failed.
            Log.i("BLUE_LOG_Img", "done");
        } else {
            saved = false;
        }
        return saved;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveImageTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
