package jd.dd.waiter.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the system camera into a new file of the chat's picture folder, shared with the camera
 * through the app's file provider; the result comes back to the activity with the request code.
 */
public class HiCamera {
    private final Activity mActivity;
    private String mAuthority;
    private File mResultFile;

    private HiCamera(Activity activity) {
        mActivity = activity;
    }

    public static HiCamera from(Activity activity) {
        return new HiCamera(activity);
    }

    public HiCamera setFileProviderAuthority(String authority) {
        mAuthority = authority;
        return this;
    }

    /**
     * Starts the camera; null when the file can't be made or no camera app takes the request.
     */
    public HiCamera forResult(int requestCode) {
        File dir = new File(jd.dd.network.file.FileUtils.getImageDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        mResultFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(mActivity, mAuthority, mResultFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivityForResult(intent, requestCode);
            return this;
        } catch (Exception e) {
            LogUtils.e("HiCamera", "camera not started", e);
            return null;
        }
    }

    public File getResultFile() {
        return mResultFile;
    }
}
