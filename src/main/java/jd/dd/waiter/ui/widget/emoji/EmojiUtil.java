/*
 * Helpers for emoji images. checkAndSaveEmoji reads a local image, picks a JPEG quality from its
 * size in MB via formatSize, and hands the decoded bitmap to saveBitmap. saveBitmap writes the
 * file under the FileUtils emoji directory and returns its path. getFirstFrame separately
 * downloads a GIF and renders one frame into a bitmap. Failures are logged or printed and come
 * back as an empty path or a null bitmap, not as exceptions.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * @brief 表情输入框表情工具类
 */
public class EmojiUtil {

    /**
     * Unit selectors for formatSize; any other value makes it return 0.
     */
    public static final int SIZE_TYPE_KB = 1;
    public static final int SIZE_TYPE_MB = 2;
    public static final int SIZE_TYPE_GB = 3;

    /**
     * 按照大小对图片进行压缩
     */
    public static String checkAndSaveEmoji(Context context, String localUrl) {
        // The empty string is the failure result for an empty path, a missing file, an
        // IOException, or a failed save.
        String filePath = "";
        if (TextUtils.isEmpty(localUrl)) {
            return filePath;
        }
        File file = new File(localUrl);
        if (!file.exists()) {
            return filePath;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // available() on the fresh stream is taken as the byte count. Example: 524,800 bytes
            // is 0.5005 MB, formatted to .50 and so not above 0.5, keeping quality 100; 3 MB falls
            // in the 2 to 5 band and gets 60.
            double size = formatSize(fis.available(), SIZE_TYPE_MB);
            int quality = 100;
            if (size > 0.5) {
                if(size<2){
                    quality = 80;
                }
                else if(size < 5){
                    quality = 60;
                }
                else {
                    quality = 30;
                }
            }
            // available() reads no bytes, so decoding still starts at the beginning of the file; a
            // null bitmap makes saveBitmap fail inside its catch and return an empty path.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            filePath = saveBitmap(context, bitmap, quality);
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if(fis!=null) try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    private static double formatSize(long size, int sizeType) {
        // The #.00 pattern drops the leading zero, so 0.5 becomes .50, which Double.valueOf still
        // parses.
        DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double value = 0;
        switch (sizeType) {
            case SIZE_TYPE_KB:
                value = size / 1024D;
                // Double.valueOf parses with a dot as the separator, and DecimalFormat uses US
                // symbols, so the formatted text always has a dot whatever the default locale.
                value = Double.valueOf(format.format(value));
                break;
            case SIZE_TYPE_MB:
                value = size / 1024D / 1024D;
                value = Double.valueOf(format.format(value));
                break;
            case SIZE_TYPE_GB:
                value = size / 1024D / 1024D / 1024D;
                value = Double.valueOf(format.format(value));
                break;
        }
        return value;
    }

    /**
     * 获取指定GIF的第一帧
     */
    public static Bitmap getFirstFrame(String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            // Any exception here, such as a stream Movie cannot decode or a size createBitmap
            // rejects, is logged and leaves the result null.
            HttpURLConnection conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(new URL(path).openConnection());
            is = conn.getInputStream();
            Movie movie = Movie.decodeStream(is);
            int width = movie.width();
            int height = movie.height();
            width = width < 0 ? 480 : width;
            height = height < 0 ? 480 : height;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // No time is set on the movie, so the frame drawn is the one at time zero.
            movie.draw(canvas, 0, 0);
            canvas.save();
        } catch (Exception e) {
            LogUtils.e("emojiutil", e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * 将Bitmap保存为图片，图片质量100%
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, 100);
    }

    /**
     * 将Bitmap保存为图片，可自定义图片质量
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality) {
        String savePath = FileUtils.getEmojiFileDir(context).getAbsolutePath();
        // The file name is built from the current time in milliseconds.
        String fileName = "emoji" + System.currentTimeMillis() + ".jpg";
        String filePath = savePath + "/" + fileName;
        File imageFile = new File(filePath);

        FileOutputStream fos = null;

        try {
            imageFile.createNewFile();
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            // Returning here still runs the finally block, which flushes and closes the stream
            // after compress has written to it.
            return filePath;
        } catch (Exception e) {
            LogUtils.e("EmojiUtil", e.getMessage());
            // Any failure while creating, opening or compressing hands the caller an empty path.
            filePath = "";
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }
}
