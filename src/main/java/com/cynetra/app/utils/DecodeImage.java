/*
 * Turns a Bitmap into zxing's input and tries to read a QR code from it. The pixels are copied
 * out, converted to luminance and binarised. QRCodeReader then decodes them with UTF-8 text and
 * the slower, more thorough search.
 */
package com.cynetra.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a QR code out of a bitmap with zxing.
 */
public class DecodeImage {

    /**
     * Returns the decoded code, or null when the bitmap holds none.
     */
    public static Result handleQRCodeFormBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 500×500 bitmap needs 250000 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into brightness values. HybridBinarizer decides
        // black or white per local area, which copes with uneven lighting.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(binaryBitmap, hints);
        } catch (Exception e) {
            // Any failure, such as no code found or a damaged one, is reported as null.
            return null;
        }
    }
}
