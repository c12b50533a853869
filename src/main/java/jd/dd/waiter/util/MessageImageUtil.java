/*
 * Saves media to shared storage and shows message images. saveVideo checks a storage permission
 * through the app's permission provider. saveVideoToLocal then either inserts into MediaStore on
 * Android 10 and above, or copies the file and runs a media scan on older versions.
 * saveImageLocalInVersionQ writes a bitmap as JPEG through MediaStore and reports a boolean, while
 * the video paths report through toasts. showPreViewImage tries a local file, then a cached file,
 * then a URL load, and the showUrlImage overloads manage the progress bar and may refresh an
 * adapter once a load ends.
 */
package jd.dd.waiter.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.utils.MediaScanner;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import jd.dd.DDApp;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMPermissionProvider;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 图片
 */
public class MessageImageUtil {
    /**
     * Single-entry name and tip lists, passed together with the one permission string so that all
     * three lists line up by index.
     */
    private static final String[] STORAGE_PERMISSIONS_NAMES = {
            StringUtils.string(R.string.dd_permission_common_req_storage_name)
    };
    private static final String[] STORAGE_PERMISSIONS_TIPS = {
            StringUtils.string(R.string.dd_permission_common_req_storage_tip)
    };

    /**
     * With inJustDecodeBounds set, decodeFile fills only the size and type fields of options and
     * allocates no pixels. This makes it a cheap way to read an image's dimensions. Null comes
     * back only when an exception is thrown.
     */
    public static BitmapFactory.Options getBitmapOption(String cachePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cachePath, options);
            return options;
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * 保存到本地
     *
     * @param context
     * @param file
     */
    private static void saveVideoCommon(Context context, File file) {
        // ".mp4" is always appended, so "clip" becomes "clip.mp4" and "clip.mp4" becomes
        // "clip.mp4.mp4" in the image save directory.
        String path = FileUtils.getImageSaveDir() + "/" + file.getName() + ".mp4";
        copyFile(file, new File(path));
        // Scanning the new path with its MIME type makes the copy visible to gallery apps.
        MediaScanner mediaScanner = new MediaScanner(context);
        mediaScanner.scanFile(path, FileType.getMimeType(path));
    }

    /**
     * Copying a file onto itself would truncate it when the output stream opens, so identical
     * paths return early without any toast. The streams are closed even if read or write throws.
     */
    private static void copyFile(File src, File dst) {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            return;
        }
        try (final InputStream in = new FileInputStream(src);
             final OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the len bytes actually read.
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            // Closing here means the bytes are flushed before the success toast. The close done by
            // try-with-resources afterwards repeats the call on the same streams.
            in.close();
            out.close();
            ToastUI.showSuccess(StringUtils.string(R.string.common_savephotos_success));
        } catch (IOException e) {
            ToastUI.showFailure(StringUtils.string(R.string.common_savephotos_fail));
            e.printStackTrace();
        }
    }

    /**
     * Android Q 及以上，保存图片到本地
     *
     * @param bitmap
     * @param picName，图片名称
     * @return 是否成功
     */
    public static boolean saveImageLocalInVersionQ(Bitmap bitmap, String picName) {
        try {
            ContentValues values = new ContentValues();
            // Files land under Pictures/dd_seller. RELATIVE_PATH is a MediaStore column available
            // from Android 10, which is why this method targets those versions.
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dd_seller");
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, picName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri uri = null;
            ContentResolver resolver = DDApp.getApplication().getContentResolver();
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider creates no row, so there is nothing to clean
            // up before returning false.
            if (uri == null) {
                LogUtils.e("Exception", "-----> uri == null name: " + picName);
                return false;
            }
            try {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Writes JPEG at quality 90. A false result from compress is turned into an
                    // IOException so that the catch below deletes the inserted row.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("Failed to compress");
                    }
                }
                return true;
            } catch (IOException e) {
                // Deleting the row keeps an empty or partial image out of the gallery.
                resolver.delete(uri, null, null);
                LogUtils.e("Exception", e.toString());
                return false;
            }
        } catch (Exception e) {
            LogUtils.e("Exception", e.toString());
        }
        return false;
    }
    /**
     * Does nothing when no permission provider is registered. Otherwise it saves at once if the
     * permission is held, or after the user grants it. Denial and never-ask-again leave nothing
     * saved and show no toast.
     */
    public static void saveVideo(Activity context, String path) {
        IJMPermissionProvider permissionProvider = DDUniversalUI.getInstance().getIJMPermissionProvider();
        if (permissionProvider == null) {
            return;
        }
        String permissionRequest;
        // API 33 (Android 13) introduced the media-specific permissions, so READ_MEDIA_IMAGES is
        // checked there and WRITE_EXTERNAL_STORAGE on older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequest = Manifest.permission.READ_MEDIA_IMAGES;
        }else {
            permissionRequest =   Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (permissionProvider.hasPermission(
                DDApp.getApplication(), permissionRequest)) {
            saveVideoToLocal(context,path);
        } else {
            permissionProvider.requestPermission(context, Arrays.asList(STORAGE_PERMISSIONS_NAMES), Arrays.asList(STORAGE_PERMISSIONS_TIPS), Arrays.asList(permissionRequest), new IJMPermissionProvider.OnPermissionResult() {
                @Override
                public void onGranted() {
                    saveVideoToLocal(context,path);
                }

                @Override
                public void onDenied() {

                }

                @Override
                public void onNeverAskAgain() {

                }

            });
        }
    }

    /**
     * Android Q 及以上，保存视频到本地
     *
     * @param file，本地文件
     */
    private static void saveVideoLocalInVersionQ(File file) {
        Uri uri = null;
        try {
            ContentResolver resolver = DDApp.getApplication().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/mp4");
            // IS_PENDING 1 hides the new entry from other apps while the bytes are still being
            // copied. It is cleared to 0 only after the copy succeeds.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            // If insert returns null, openFileDescriptor below throws. The catch then sees uri as
            // null and only shows the failure toast.
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "w");
                 // 实例化一个输出流
                 FileOutputStream outputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[4096];
                int bytesCount = 0;
                // The loop stops when read returns -1 at end of file. A 4096-byte buffer never
                // produces a zero-length read before that.
                while ((bytesCount = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesCount);
                }
                inputStream.close();
                outputStream.close();
            }
            // values still holds the MIME type, so this update sends it again along with
            // IS_PENDING 0, which publishes the file.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            ToastUI.showSuccess(StringUtils.string(R.string.common_savephotos_success));
        } catch (Exception e) {
            // Removes the pending row so a failed copy leaves no hidden, incomplete entry. A
            // failure of this delete is ignored, so the failure toast still shows.
            if (uri != null) {
                try {
                    DDApp.getApplication().getContentResolver().delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            LogUtils.v("Exception", e.toString());
            ToastUI.showFailure(StringUtils.string(R.string.common_savephotos_fail));
        }
    }

    private static void saveVideoToLocal(Context context,String url) {
        // An empty path and a missing file both show the same generic save-failed toast.
        if (TextUtils.isEmpty(url)) {
            ToastUI.showToast(StringUtils.string(R.string.common_savefile_fail));
            return;
        }
        File file = new File(url);
        if (!file.exists()) {
            ToastUI.showToast(StringUtils.string(R.string.common_savefile_fail));
        } else {
            // Versions above P, meaning Android 10 and later, use the MediaStore path. Older
            // versions copy straight into the save directory.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                saveVideoLocalInVersionQ(file);
            } else {
                saveVideoCommon(context, file);
            }
        }
    }
    /**
     * 本地图大图查看，不带缩放功能，不带长按保存功能
     *
     * @param context
     * @param preview
     * @param imageLocalPath
     */
    public static void showPreViewImage(Context context, ImageView preview, ProgressBar progressbar, String miniPath, String cachePath, String imageLocalPath) {

        // Falls back in order: the local file, then the cached file, then loading miniPath with
        // fromCache false and no adapter or size label. On the first two branches the progress bar
        // is hidden at once, because the file is already on disk.
        if (FileUtils.isFileExist(imageLocalPath)) {
            if (progressbar != null) {
                progressbar.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(context, imageLocalPath, preview, R.drawable.dd_pic_noview, null);
        } else if (FileUtils.isFileExist(cachePath)) {
            if (progressbar != null) {
                progressbar.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(preview, cachePath, 0, R.drawable.dd_pic_noview, null);
        } else {
            MessageImageUtil.showUrlImage(context, null, progressbar, preview, miniPath, null, false);

        }
    }


    /**
     * url大图查看功能
     *
     * @param context
     * @param progressbar
     * @param imgPhoto
     * @param imagePath
     * @param picSize
     */
    public static void showUrlImage(Context context, ProgressBar progressbar, ImageView imgPhoto, String imagePath, final TextView picSize) {
        // Delegates with no adapter, so no list refresh follows the load.
        showUrlImage(context, null, progressbar, imgPhoto, imagePath, picSize);
    }


    /**
     * url大图查看功能
     *
     * @param context
     * @param progressbar
     * @param imgPhoto
     * @param url
     * @param picSize
     */
    public static void showUrlImage(Context context, final RecyclerView.Adapter pAdapter, final ProgressBar progressbar, ImageView imgPhoto, String url, final TextView picSize) {
        // Sets fromCache to true for the full overload.
        showUrlImage(context, pAdapter, progressbar, imgPhoto, url, picSize, true);
    }

    /**
     * url大图查看功能
     *
     * @param context
     * @param progressbar
     * @param imgPhoto
     * @param imagePath
     * @param picSize
     * @param fromCache
     */
    public static void showUrlImage(Context context, final RecyclerView.Adapter pAdapter, final ProgressBar progressbar, ImageView imgPhoto, String imagePath, final TextView picSize, boolean fromCache) {
        // The bar is shown before the request starts, and onLoad hides it on both success and
        // failure.
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
        }


        ImageLoader.getInstance().displayImage(imgPhoto, imagePath, R.drawable.dd_pic_downloading, R.drawable.dd_pic_noview, new ImageTypes.RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception exception, Object model, boolean isFirstResource) {
                onLoad(false);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                // A dataSource of 4 counts as a cached load; any other value counts as fresh.
                onLoad(4 == dataSource);
                return false;
            }

            private void onLoad(boolean isCached) {
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (picSize != null) {
                    picSize.setVisibility(View.GONE);
                }

                //非缓存的情况下需要刷新
                if (picSize != null
                        && !isCached
                        && pAdapter != null) {
                    // Runs only when a size label and an adapter are both present and the load was
                    // not cached. A failed load also passes false, so it refreshes the adapter too
                    // when the other two conditions hold.
                    pAdapter.notifyDataSetChanged();
                }
            }
        }, fromCache);
    }
}
