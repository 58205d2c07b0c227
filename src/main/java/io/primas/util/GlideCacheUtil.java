package io.primas.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clears Glide's image caches.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Empties the memory and the disk cache. The disk is cleared off the main thread, as Glide
     * requires, and this waits for it so a size read right after is current.
     */
    public void clearCache(Context context) {
        // Memory is cleared first. Off the main thread that step is only posted, so it may finish
        // after the disk clear.
        clearMemoryCache(context);
        clearDiskCache(context);
    }

    /**
     * Glide clears its memory cache on the main thread only, so other threads hand it over.
     */
    public void clearMemoryCache(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    public void clearDiskCache(Context context) {
        final Glide glide = Glide.get(context);
        // A caller already off the main thread clears the disk in place.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            glide.clearDiskCache();
            return;
        }
        // On the main thread the worker is joined, which blocks the caller until the disk cache is
        // empty.
        Thread worker = new Thread(glide::clearDiskCache, "glide-clear-disk-cache");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and this returns, possibly before the clear has
            // finished.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The size of Glide's disk cache as text, e.g. "1.25MB".
     */
    public String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        // No cache directory counts as 0 bytes, giving "0B".
        return formatSize(cacheDir != null ? getFolderSize(cacheDir) : 0);
    }

    private static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        BigDecimal size = new BigDecimal(bytes);
        BigDecimal step = new BigDecimal(1024);
        int unit = 0;
        while (size.compareTo(step) >= 0 && unit < units.length - 1) {
            // Dividing by 1024 always terminates in decimal, so the exact divide cannot throw.
            size = size.divide(step);
            unit++;
        }
        if (unit == 0) {
            // Below 1024 the byte count is shown as a whole number, e.g. "512B".
            return bytes + units[0];
        }
        // Example: 1310720 bytes / 1024 / 1024 = 1.25, giving "1.25MB". TB is the largest unit.
        return size.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
