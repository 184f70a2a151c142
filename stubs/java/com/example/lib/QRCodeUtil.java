// Stand-in for the outside QR-code module com.example.lib (not served), on ZXing core (served): QR bitmaps.
package com.example.lib;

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

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    public static final class QRCodeCreator {
        private QRCodeCreator() {
        }

        /** A size x size QR code of content, or null when content is empty or cannot be encoded. */
        public static Bitmap createQRCodeBitmap(String content, int size, int color, int backgroundColor) {
            if (content == null || content.isEmpty() || size <= 0) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                int[] pixels = new int[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        pixels[y * size + x] = matrix.get(x, y) ? color : backgroundColor;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                return bitmap;
            } catch (WriterException | IllegalArgumentException e) {
                return null;
            }
        }

        /** Draws logo in the middle of qr, ratio being the logo's share of the code's width. */
        public static Bitmap addLogo(Bitmap qr, Bitmap logo, float ratio) {
            if (qr == null || logo == null) {
                return qr;
            }
            int width = qr.getWidth();
            int height = qr.getHeight();
            int logoWidth = (int) (width * ratio);
            int logoHeight = logo.getWidth() == 0 ? logoWidth : logoWidth * logo.getHeight() / logo.getWidth();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(qr, 0, 0, null);
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
            return result;
        }
    }

    public static final class QRCodeEncoder {
        private QRCodeEncoder() {
        }

        /** A black-on-white size x size QR code of content. */
        public static Bitmap createQRCode(String content, int size) {
            return QRCodeCreator.createQRCodeBitmap(content, size, Color.BLACK, Color.WHITE);
        }
    }
}
