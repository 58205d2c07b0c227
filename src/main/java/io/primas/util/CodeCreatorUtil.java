package io.primas.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class CodeCreatorUtil {

    /**
     * Emits a black-on-white QR bitmap of the given size for content, with logo (may be null)
     * drawn at its centre. The work runs on whatever scheduler the caller subscribes on.
     */
    public static Observable<Bitmap> createQRCode(String content, int width, int height, Bitmap logo) {
        // fromCallable defers the encoding until subscription. A WriterException arrives as
        // onError.
        return Observable.fromCallable(() -> encodeQRCode(content, width, height, logo));
    }

    private static Bitmap encodeQRCode(String content, int width, int height, Bitmap logo)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module, so more of the bitmap goes to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        // A logo hides part of the code, so the highest error correction is used with one.
        hints.put(EncodeHintType.ERROR_CORRECTION,
                logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        // width and height must be positive.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

        // Pixels are stored row by row: (x, y) sits at y * width + x, so with width 200, (3, 2) is
        // index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        if (logo != null) {
            // The logo takes a fifth of the code's width, keeping its own aspect ratio.
            int logoWidth = width / 5;
            // Example: a 200 wide code gives a 40 wide logo, and a 100x50 logo becomes 40x20. A
            // zero-width logo is drawn square.
            int logoHeight = logo.getWidth() > 0 ? logoWidth * logo.getHeight() / logo.getWidth() : logoWidth;
            // Centred; an odd remainder puts the extra pixel on the right or bottom.
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
