package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a barcode or QR code from an image file (the scanner's album pick) on a worker thread and
 * hands the result, or null when the image holds none, to the callback on that thread.
 */
public class ImageDecoder {
    /** Longest side the image is scaled down to before decoding. */
    private static final int MAX_SIDE = 1280;

    private final DecodeCallback callback;

    public ImageDecoder(DecodeCallback callback) {
        this.callback = callback;
    }

    public void decode(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    result = decodeFile(path);
                } catch (Exception ignored) {
                }
                if (callback != null) {
                    callback.onDecoded(result);
                }
            }
        }, "scan-image-decode").start();
    }

    @Nullable
    static Result decodeFile(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
    }

    public interface DecodeCallback {
        void onDecoded(@Nullable Result result);
    }
}
