/*
 * Encodes text into a square code bitmap with zxing. The matrix is drawn pixel by pixel in black
 * and white, and an optional logo is scaled and drawn in the centre.
 */
package com.cynetra.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Encodes text as a code image with zxing, with a logo drawn in its centre.
 */
public class QRCodeUtil {
    /**
     * Requested side length in pixels for both width and height.
     */
    private static final int SIZE = 500;

    public Bitmap createCode(String content, Bitmap logo, BarcodeFormat format) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High error correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 keeps a narrow blank border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // The writer may throw WriterException for content that does not fit the format, and it
        // reaches the caller.
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, SIZE, SIZE, hints);
        // The size is read back from the matrix rather than assumed to be SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: with width 500, the pixel at x=3, y=2 is stored at index 1003.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo is one fifth of the width, so a 500-pixel code gets a 100-pixel logo drawn
            // at (200, 200).
            int logoSize = width / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            Canvas canvas = new Canvas(bitmap);
            // The logo hides the centre modules. This relies on the high error correction set
            // above.
            canvas.drawBitmap(scaled, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
        }
        return bitmap;
    }
}
