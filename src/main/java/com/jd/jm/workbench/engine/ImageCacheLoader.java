/*
 * Turns an image URL into a local file, delivered through an RxJava Observable. The file sits in
 * an "imageCache" folder under the app's external Documents directory and is named by the MD5 of
 * the URL plus a guessed extension. getImageFile first checks that file: on a hit it emits the
 * existing file with no network work. Otherwise a download Observable emits the HTTP response body
 * stream, and j2 passes it to a second Observable that copies it into the cache file and emits
 * that file. Both stages report failure through onError with a localized message.
 */
package com.jd.jm.workbench.engine;

import android.os.Environment;
import android.text.TextUtils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkbenchApp;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.obdanor.app.JmAppProxy;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.security.Md5Utils2;
import com.meltatix.utils.IoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络加载图片、保存到应用缓存等操作合并
 */
public class ImageCacheLoader {

    public static Observable<File> getImageFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return Observable.c2();
        }
        // Only the file's existence is checked, so any file already at the computed path counts as
        // a hit.
        if (isCached(url)) {
            //有缓存，直接返回缓存
            return Observable.just(getCacheFile(url));
        } else {
            return openUrlStream(url).j2(inputStream -> saveStreamToCache(url, inputStream));
        }
    }

    /**
     * 获取图片后缀
     */
    private static String getImageExtension(String url) {
        // The extension is the last dot-separated segment, matched case-insensitively. For example
        // "a/b.PNG" gives "png", while "a/b.webp" or "x.png?v=1" find no match and fall back to
        // "jpg".
        String[] types = {"jpg", "png", "bmp", "jpeg", "gif"};
        String end = null;
        //获取文件后缀
        String[] temp = url.split("\\.");
        // A URL with no dot splits into one element, so it falls through to the "jpg" default.
        if (temp.length >= 2) {
            end = temp[temp.length - 1];
        }
        if (end == null) {
            return types[0];
        }
        for (int i = 0; i < 5; i++) {
            if (end.equalsIgnoreCase(types[i])) {
                return types[i];
            }
        }
        return types[0];
    }

    private static Observable<InputStream> openUrlStream(String url) {
        return Observable.create(e -> downloadToEmitter(url, e));
    }

    private static File getCacheFile(String url) {
        // getExternalFilesDir can return null when external storage is unavailable. The method
        // then returns null, which isCached reports as not cached.
        File dir = JmAppProxy.mInstance.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir != null) {
            String savePath = dir.getAbsolutePath() + "/imageCache/";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            savePath = savePath + Md5Utils2.md5(url) + "." + getImageExtension(url);
            return new File(savePath);
        }
        return null;
    }

    public static boolean isCached(String url) {
        File file = getCacheFile(url);
        return file != null && file.exists();
    }

    private static ObservableSource<File> saveStreamToCache(String url, InputStream inputStream) throws Exception {
        return createSaveObservable(inputStream, url);
    }

    /**
     * 处理网络加载
     */
    private static void downloadToEmitter(String url, ObservableEmitter<InputStream> e) throws Exception {
        OkHttpClient client = OkHttpProvider.createDefaultClient();
        // execute() is synchronous, so the request blocks whichever thread subscribes to the
        // Observable.
        Response response = ShooterOkhttp3Instrumentation.newCall(client, new Request.Builder().url(url).build()).execute();
        // If the subscriber has already gone, the response is closed so its connection is
        // released.
        if (e != null && !e.isDisposed()) {
            if (response.code() == 200) {
                //成功
                e.onNext(response.body().byteStream());
                e.onComplete();
            } else {
                //失败
                response.close();
                e.onError(new Exception(WorkbenchApp.application.getString(R.string.text_image_download_error)));
            }
        } else {
            response.close();
        }
    }

    private static void writeStreamToFile(String url, InputStream inputStream, ObservableEmitter<File> e) throws Exception {
        File file = getCacheFile(url);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            IoUtils.copy(inputStream, os, null);
            os.flush();
            if (!(e == null || e.isDisposed())) {
                e.onNext(file);
                e.onComplete();
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // The partially written file is removed so a later isCached call does not treat it as
            // a complete image.
            file.delete();
            if (e != null && !e.isDisposed()) {
                e.onError(new Exception(WorkbenchApp.application.getString(R.string.text_image_cache_error)));
            }
        } finally {
            // Both streams are closed on every path, including success, failure and a disposed
            // emitter.
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 保存 InputStream 到文件
     */
    private static Observable<File> createSaveObservable(InputStream inputStream, String url) {
        return Observable.create(e -> writeStreamToFile(url, inputStream, e));
    }

}
