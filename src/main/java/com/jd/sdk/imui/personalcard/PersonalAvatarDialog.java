package com.jd.sdk.imui.personalcard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The avatar's bottom sheet: take a photo or choose one from the album. The host activity hands
 * its results to {@link #onActivityResult}; the listener gets the local path of the picked image.
 * It may be made while its activity is still being constructed: the sheet itself is made on show.
 */
public class PersonalAvatarDialog implements View.OnClickListener {
    private static final String TAG = "PersonalAvatarDialog";
    static final int REQUEST_CAMERA = 2101;
    static final int REQUEST_ALBUM = 2102;

    private final Activity mActivity;
    private AppCompatDialog mDialog;
    private String mMyKey = "";
    private OnListener mListener;

    public PersonalAvatarDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new AppCompatDialog(mActivity, R.style.DdAppTheme_Dialog_BottomAction);
            mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.im_dialog_personal_avatar);
            mDialog.findViewById(R.id.im_avatar_camera).setOnClickListener(this);
            mDialog.findViewById(R.id.im_avatar_album).setOnClickListener(this);
            mDialog.findViewById(R.id.im_avatar_cancel).setOnClickListener(this);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setMyKey(String pin, String app) {
        mMyKey = AccountUtils.assembleUserKey(pin, app);
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.im_avatar_camera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", avatarFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            start(intent, REQUEST_CAMERA);
        } else if (id == R.id.im_avatar_album) {
            start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtils2.error(TAG, "no picker: " + e.getMessage());
            ToastUtils.showToast(e.getMessage());
        }
    }

    /**
     * A photo is written to the account's avatar file; an album image is copied there first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || mListener == null) {
            return;
        }
        File file = avatarFile();
        if (requestCode == REQUEST_ALBUM) {
            if (data == null || data.getData() == null || !copy(data.getData(), file)) {
                return;
            }
        } else if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (file.length() > 0) {
            mListener.onPickResult(file.getAbsolutePath());
        }
    }

    private boolean copy(Uri from, File to) {
        try (InputStream in = mActivity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            LogUtils2.error(TAG, "copy failed: " + e.getMessage());
            return false;
        }
    }

    private File avatarFile() {
        File dir = new File(mActivity.getCacheDir(), "avatar");
        dir.mkdirs();
        return new File(dir, mMyKey.replaceAll("[^\\w.-]", "_") + ".jpg");
    }

    public interface OnListener {
        void onPickResult(String path);
    }
}
