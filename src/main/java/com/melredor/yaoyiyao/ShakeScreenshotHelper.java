/*
 * Writes a bitmap as a quality-100 JPEG, named share<millis>.jpg, under DCIM/Camera in the app's
 * private files directory. The work runs on the io scheduler and the file path is emitted on the
 * main thread. Checked exceptions from writing are rethrown unchecked, so they reach the
 * subscriber's error handler.
 */
package com.melredor.yaoyiyao;

import android.graphics.Bitmap;
import android.os.Environment;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.meltatix.application.ApplicationHolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 截图保存工具
 */
public class ShakeScreenshotHelper {

    static File createScreenshotFile() {
        // 文件夹名字
        String fileFolderName = ApplicationHolder.currentApplication().getFilesDir() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // 文件名字
        String fileName = fileFolderName + "share" + System.currentTimeMillis() + ".jpg";

        File fileFolder = new File(fileFolderName);
        File file = new File(fileName);
        // A missing folder is created. An existing file with the same name is deleted only when
        // the folder already existed.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * 保存图片到本地
     */
    public static Observable<String> saveBitmapAsync(Bitmap bitmap) {
        // subscribeOn(io) moves the file work off the caller's thread, and observeOn(mainThread)
        // makes subscribers receive the path on the main thread.
        return Observable.just(bitmap)
                .flatMap((Function<Bitmap, ObservableSource<String>>) b -> {
                    File file = createScreenshotFile();
                    // recycle is false, so the bitmap is left intact for the caller.
                    compressBitmapSafely(b, file, Bitmap.CompressFormat.JPEG, false);
                    return Observable.just(file.getPath());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * bitmap压缩到文件中
     *
     * @param bitmap 要操作的bitmap
     * @param file   保存文件
     * @param format 保存格式
     * @param recycle   压缩后是否回收
     * @return true: 压缩成功
     * false：保存失败
     */
    private static boolean compressBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) throws IOException {
        // The finally block closes the stream even if compress throws.
        final OutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // Quality 100 means the least JPEG compression.
            final boolean compressed = bitmap.compress(format, 100, fos);
            // The bitmap is recycled only when the caller asks for it and it is not already
            // recycled.
            if (recycle && !bitmap.isRecycled())
                bitmap.recycle();
            return compressed;
        } finally {
            fos.close();
        }
    }

    // 受检异常不经声明原样抛出
    static boolean compressBitmapSafely(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Any Throwable from compressing, including IOException, is rethrown unchanged, which
        // makes the enclosing flatMap signal onError.
        try {
            return compressBitmap(bitmap, file, format, recycle);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler demands no throws
     * clause. Because the cast is erased, the original Throwable is thrown as it is. The
     * RuntimeException return type only lets callers write "throw"; the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
