package com.jd.unalbumwidget.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Applies a FilterType to a picture (a colour matrix) and saves the result as a JPEG.
 */
public class FilterProcessor {

    public Bitmap apply(Bitmap source, FilterType filterType) {
        if (source == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (filterType == FilterType.GRAY) {
            matrix.setSaturation(0);
        } else if (filterType == FilterType.WARM) {
            matrix.setScale(1.1f, 1f, 0.85f, 1f);
        } else if (filterType == FilterType.COOL) {
            matrix.setScale(0.85f, 1f, 1.1f, 1f);
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public Bitmap applyFilter(Bitmap source, FilterType filterType) {
        return apply(source, filterType);
    }

    /** Returns the saved file's path, or "" when it could not be written. */
    public String saveFiltered(Bitmap bitmap, FilterType filterType) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "jd");
        dir.mkdirs();
        File file = new File(dir, "filter_" + filterType.name().toLowerCase() + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
