/*
 * Shows a full-screen dialog that saves an image message's picture to the device album. A tap
 * anywhere except the cancel view requests media permissions. PermissionHelper2 reports the result
 * to the methods annotated with the matching request code, and a grant leads to saveImage.
 * saveImage preloads the URL as a bitmap, copies it, writes the copy to the album on a background
 * task, and reports the outcome with a toast on the UI thread. setImageMsgBean must be called
 * before a save, and the context must be an Activity because it is cast for the permission request
 * and the loading dialog.
 */
package com.jd.sdk.imui.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imui.utils.AlbumUtils;
import com.jd.sdk.libbase.imageloader.strategy.PreloadTarget;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

public class OperationImageDialog extends DDBaseDialog implements View.OnClickListener {
    private static final String TAG = OperationImageDialog.class.getSimpleName();
    /**
     * The permission request and both annotated callbacks use this code, so the callbacks only
     * fire while the values match.
     */
    private static final int READ_WRITE_PERMISSION = 200;
    private Context mContext;
    private ImageMessageSendBean mImageMsgBean;
    private TextView tvCancel;
    private Dialog mProgressDialog;

    public OperationImageDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void requestPermissions() {
        // On API 33 and above only READ_MEDIA_IMAGES is asked for; older versions ask for both
        // external storage permissions. setTargets(this) sends the result to this dialog's
        // annotated methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper2.with(((Activity)mContext)).setPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                    .setRequestCode(READ_WRITE_PERMISSION)
                    .setTargets(this)
                    .request();
        } else {
            PermissionHelper2.with(((Activity)mContext)).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setRequestCode(READ_WRITE_PERMISSION)
                    .setTargets(this)
                    .request();
        }

    }

    private void saveImage() {
        // Closing this dialog first also closes a loading dialog left from an earlier save, so the
        // loading dialog appears alone.
        dismiss();
        // A missing bean or an empty URL ends here with a bad-image toast, and no loading dialog
        // is shown.
        if (mImageMsgBean == null || TextUtils.isEmpty(mImageMsgBean.imgUrl)) {
            ToastUtils.showToast(R.string.ddui_bad_image);
            return;
        }

        // The loading dialog is created once and reused by later saves.
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.createLoadingDialog((Activity) mContext);
        }

        mProgressDialog.show();

        String url  = mImageMsgBean.imgUrl;
        ImageLoader.get().preloadUrl(getContext(), url, new RequestOptions(), new PreloadTarget() {
            @Override
            public void onPreloadBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    showSaveResult(false);
                    return;
                }
                // The album write and the later recycle() both work on this immutable copy, never
                // on the bitmap the loader handed back. A null config falls back to ARGB_8888.
                Bitmap tempBitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                if (tempBitmap == null) {
                    showSaveResult(false);
                    return;
                }
                // The album write runs off the main thread. Both the failure and the success
                // callback report the result and then recycle the copy, so nothing may touch
                // tempBitmap after either one.
                ThreadUtils2.execute(new ThreadTask<Boolean>() {
                    @Override
                    public void onOperationFailed(Exception e) {
                        showSaveResult(false);
                        if(tempBitmap != null){
                            //释放Bitmap
                            tempBitmap.recycle();
                        }
                    }

                    @Override
                    public Boolean doInBackground() {
                        return AlbumUtils.addBitmapToAlbum(tempBitmap, url);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        showSaveResult(result);
                        if(tempBitmap != null){
                            //释放Bitmap
                            tempBitmap.recycle();
                        }
                    }


                });
            }
        });

    }

    /**
     * The loading dialog closes at once. The result toast appears only when the context is an
     * Activity and otherwise is skipped.
     */
    private void showSaveResult(boolean result) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (!(mContext instanceof Activity)) {
            return;
        }

        ((Activity) mContext).runOnUiThread(() -> {
            // This runs dismiss() again on the UI thread, which closes this dialog and its loading
            // dialog before the toast.
            dismiss();
            if (result) {
                ToastUtils.showSuccess(getContext().getString(R.string.ddui_save_successfully));
            } else {
                ToastUtils.showFailure(getContext().getString(R.string.ddui_save_fail));
            }
        });
    }

    @Override
    public void dismiss() {
        // The loading dialog is tied to this dialog, so closing one also closes the other.
        super.dismiss();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        Window window = getWindow();

        // Filling the screen makes the root view take any tap outside the cancel view.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.rlParent).setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddui_dialog_operation_image;
    }

    @Override
    public boolean isBottomDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only rlParent and tvCancel have this listener, so any tap that is not on cancel starts
        // the permission and save flow.
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else {
            requestPermissions();
        }
    }

    /**
     * Stored as given. It is not checked until saveImage runs.
     */
    public void setImageMsgBean(ImageMessageSendBean imageMessageSendBean) {
        this.mImageMsgBean = imageMessageSendBean;
    }

    @PermissionSuccess(requestCode = READ_WRITE_PERMISSION)
    @Keep
    public void onSuccess() {
        LogUtils2.debug(TAG, "onSuccess");
        saveImage();
    }

    @PermissionFail(requestCode = READ_WRITE_PERMISSION)
    @Keep
    public void onFail() {
        LogUtils2.debug(TAG, "onFail");
        dismiss();
    }
}
