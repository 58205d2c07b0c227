// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served; the served builds are
// AndroidX): picks real files through the system's content picker or camera app and hands them
// back as LocalMedia. Content Uris are copied to files in the picker's cache folder.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Application context, for copying picked content in obtainMultipleResult. */
    private static Context appContext;
    /** Files already selected when the picker opened (selectionMedia), kept in the result. */
    private static final List<LocalMedia> pendingSelection = new ArrayList<>();
    private static int pendingMaxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Shows the picture at {@code position} full screen; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Only the one picture at position is shown, decoded to screen width, in a dialog;
        // PictureSelector itself opens a preview activity that pages through all of medias.
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        Bitmap bitmap = decodeSampled(medias.get(position).getPath(),
                activity.getResources().getDisplayMetrics().widthPixels);
        if (bitmap == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.show();
    }

    void startPicker(PictureSelectionModel model, int requestCode) {
        Intent intent;
        synchronized (pendingSelection) {
            pendingSelection.clear();
            pendingSelection.addAll(model.selectionMedia);
            pendingMaxSelectNum = model.maxSelectNum;
        }
        if (model.camera) {
            // Without EXTRA_OUTPUT the camera app returns the picture in the "data" extra.
            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any type other than images opens the picker for every file type, and nothing checks
            // what comes back, unlike PictureSelector's own gallery, which lists only media of the
            // chosen type.
            intent.setType(model.mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, model.selectionMode == 2 && model.maxSelectNum > 1);
        }
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (android.content.ActivityNotFoundException e) {
            Log.e(TAG, "No app can handle " + intent.getAction(), e);
        }
    }

    /** The files picked, as the picker's result Intent gives them, after any already selected. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list is built from the Intent's Uris or camera bitmap plus state kept from the last
        // startPicker call, and that state is cleared here, so a second call for the same Intent
        // no longer includes the earlier selection; PictureSelector itself reads the selected
        // LocalMedia list from an extra of the Intent.
        List<LocalMedia> result = new ArrayList<>();
        int max;
        synchronized (pendingSelection) {
            result.addAll(pendingSelection);
            pendingSelection.clear();
            max = pendingMaxSelectNum;
            pendingMaxSelectNum = Integer.MAX_VALUE;
        }
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toFilePath(uri);
            if (path != null && result.size() < max) {
                result.add(new LocalMedia(path));
            }
        }
        Bundle extras = data.getExtras();
        if (uris.isEmpty() && extras != null && extras.get("data") instanceof Bitmap) {
            String path = saveBitmap((Bitmap) extras.get("data"));
            if (path != null && result.size() < max) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String toFilePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File target = new File(PictureFileUtils.getCacheDir(appContext),
                System.currentTimeMillis() + "_" + displayName(uri));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot copy " + uri, e);
            target.delete();
            return null;
        }
    }

    private static String displayName(Uri uri) {
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0).replace('/', '_');
            }
        } catch (RuntimeException e) {
            // no name from this provider
        }
        return "image.jpg";
    }

    private static String saveBitmap(Bitmap bitmap) {
        File target = new File(PictureFileUtils.getCacheDir(appContext), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Cannot save the camera picture", e);
            return null;
        }
    }

    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
