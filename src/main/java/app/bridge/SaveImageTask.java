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

import text.Strings;

import kotlinx.coroutines.CoroutineScope;

import helpers.MediaHelper;

import results.ResultUtils;

import kotlin.coroutines.Continuation;

import tasks.SuspendBlock;

import checks.NullChecks;

import functions.BinaryFunction;

import kotlin.Unit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Locale;

import us.ixtario.app.ui.MainActivity;

/**
 * Decodes a base64 image, which may be a data URL, and saves it as a PNG in shared images. The
 * task returns true only when the bytes were written.
 */
public final class SaveImageTask extends SuspendBlock implements BinaryFunction {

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
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveImageTask(this.activity, this.data, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        String data = this.data;
        NullChecks.checkNotNullExpressionValue(data, "$_data");
        // For "data:image/png;base64,AAAA" only "AAAA" is decoded. If there are more commas, only
        // the second piece is used. Invalid base64 throws IllegalArgumentException.
        byte[] bytes = Base64.decode(Strings.contains(data, ",", false) ? (String) Strings.split(data, new String[]{","}).get(1) : data, 0);
        // The result is null when the bytes are not an image, and the task then returns false.
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        boolean saved;
        if (image != null) {
            Uri savedUri = null;
            Context context = this.context;
            // With a null context nothing is saved and the task returns false.
            if (context != null) {
                // The name always ends in ".png", so the branch below picks image/png.
                String fileName = System.currentTimeMillis() + ".png";
                String relativePath = MediaHelper.relativePath;
                NullChecks.checkNotNullParameter(fileName, "fileName");
                ContentResolver contentResolver = context.getContentResolver();
                NullChecks.checkNotNull(contentResolver);
                ContentValues values = new ContentValues();
                String lowerName = fileName.toLowerCase(Locale.ROOT);
                NullChecks.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String mimeType;
                if (Strings.endsWith(lowerName, ".png")) {
                    mimeType = "image/png";
                } else if (Strings.endsWith(lowerName, ".jpg") || Strings.endsWith(lowerName, ".jpeg")) {
                    mimeType = "image/jpeg";
                } else if (Strings.endsWith(lowerName, ".webp")) {
                    mimeType = "image/webp";
                } else if (Strings.endsWith(lowerName, ".gif")) {
                    mimeType = "image/gif";
                } else {
                    mimeType = null;
                }
                if (mimeType != null) {
                    values.put("mime_type", mimeType);
                }
                // MediaStore dates are in seconds, so 12,345 ms becomes 12.
                long now = System.currentTimeMillis() / 1000;
                values.put("date_added", Long.valueOf(now));
                values.put("date_modified", Long.valueOf(now));
                File file;
                Uri insertedUri;
                // Android 10+ inserts through MediaStore with a relative path; older versions write into the public directory.
                if (Build.VERSION.SDK_INT >= 29) {
                    values.put("_display_name", fileName);
                    values.put("relative_path", relativePath);
                    // The row is marked pending while its bytes are being written.
                    values.put("is_pending", Integer.valueOf(1));
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    NullChecks.checkNotNullExpressionValue(contentUri, "getContentUri(...)");
                    file = null;
                    insertedUri = contentResolver.insert(contentUri, values);
                } else {
                    File directory = Environment.getExternalStoragePublicDirectory(relativePath);
                    // If the directory cannot be created, nothing is inserted and the task returns
                    // false.
                    if (!directory.exists() && !directory.mkdirs()) {
                        Log.e("BLUE_LOG", "save: error: can't create Pictures directory");
                        insertedUri = null;
                        file = null;
                    } else {
                        file = new File(directory, fileName);
                        String baseName = file.getName();
                        NullChecks.checkNotNullExpressionValue(baseName, "name");
                        int dotIndex = Strings.lastIndexOf(baseName, ".", 6);
                        // A name with no dot is kept whole as the base name.
                        if (dotIndex != -1) {
                            baseName = baseName.substring(0, dotIndex);
                            NullChecks.checkNotNullExpressionValue(baseName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        }
                        String name = file.getName();
                        NullChecks.checkNotNullExpressionValue(name, "name");
                        String extension = Strings.substringAfterLastDot(name, "");
                        String absolutePath = file.getAbsolutePath();
                        NullChecks.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        Uri existingUri = MediaHelper.findExisting(contentResolver, absolutePath);
                        int index = 1;
                        // Pick a name such as "name(1).png" until no such file is known.
                        while (existingUri != null) {
                            String candidate = baseName + "(" + index + ")." + extension;
                            file = new File(directory, candidate);
                            String candidatePath = file.getAbsolutePath();
                            NullChecks.checkNotNullExpressionValue(candidatePath, "getAbsolutePath(...)");
                            existingUri = MediaHelper.findExisting(contentResolver, candidatePath);
                            index++;
                        }
                        values.put("_display_name", file.getName());
                        String filePath = file.getAbsolutePath();
                        Log.v("BLUE_LOG", "save file: " + filePath);
                        // On older versions the row carries the absolute file path.
                        values.put("_data", filePath);
                        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        NullChecks.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                        insertedUri = contentResolver.insert(contentUri, values);
                    }
                }
                // A failed insert leaves savedUri null, so the task returns false.
                if (insertedUri == null) {
                    Log.w("BLUE_LOG", "insert: error: uri == null");
                } else {
                    OutputStream stream;
                    try {
                        stream = contentResolver.openOutputStream(insertedUri);
                    } catch (FileNotFoundException e) {
                        Log.e("BLUE_LOG", "save: open stream error: " + e);
                        stream = null;
                    }
                    if (stream != null) {
                        boolean written;
                        try {
                            // PNG is lossless, so the quality value of 75 has no effect for it.
                            written = image.compress(MediaHelper.compressFormat(fileName), 75, stream);
                            MediaHelper.finishPending(insertedUri, context, contentResolver, file);
                        } catch (Throwable e) {
                            // The error is rethrown after the stream is closed with it attached.
                            try {
                                throw e;
                            } finally {
                                ResultUtils.closeFinally(stream, e);
                            }
                        }
                        ResultUtils.closeFinally(stream, null);
                        // savedUri is set only after the write and close succeed.
                        if (written) {
                            savedUri = insertedUri;
                        }
                    }
                }
            }
            saved = savedUri != null;
            Integer num = new Integer(Log.i("BLUE_LOG_Img", "done"));
        } else {
            saved = false;
        }
        return saved;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh task bound to the given continuation and runs its body
        // directly.
        return ((SaveImageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
