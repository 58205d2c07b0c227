package io.primas.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Saves bitmaps to the shared pictures folder.
 */
public class ImageUtil {

    private static final String ALBUM_NAME = "Primas";

    /**
     * Told on the main thread how a save ended.
     */
    public interface onSaveBitmapListener {

        void onSaved(String path);

        void onError(Throwable e);
    }

    /**
     * Writes bitmap as Pictures/Primas/fileName off the main thread; a name ending in .png is
     * saved as PNG, any other as JPEG (a name without an extension gets ".jpg").
     */
    public static void saveBitmap(String fileName, Bitmap bitmap, onSaveBitmapListener listener) {
        // Bound to the main looper, so results reach the listener on the main thread whichever
        // thread calls.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String path = writeBitmap(fileName, bitmap);
                if (listener != null) {
                    mainHandler.post(() -> listener.onSaved(path));
                }
            } catch (Exception e) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onError(e));
                }
            }
        }, "save-bitmap").start();
    }

    private static String writeBitmap(String fileName, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ALBUM_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir.getAbsolutePath());
        }
        // An empty name becomes "IMG_<millis>", then gets ".jpg".
        String name = TextUtils.isEmpty(fileName) ? "IMG_" + System.currentTimeMillis() : fileName;
        // US locale, so the extension check does not depend on the device's case rules.
        String lower = name.toLowerCase(Locale.US);
        boolean png = lower.endsWith(".png");
        // ".jpeg" and ".JPG" are kept as they are. A name like "a.webp" becomes "a.webp.jpg" and
        // is saved as JPEG.
        if (!png && !lower.endsWith(".jpg") && !lower.endsWith(".jpeg")) {
            name = name + ".jpg";
        }
        File file = new File(dir, name);
        // An existing file of that name is overwritten. The stream is closed even when encoding
        // fails.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // Quality 100 matters only to JPEG; PNG ignores it.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Cannot encode the image");
            }
        }
        return file.getAbsolutePath();
    }
}
