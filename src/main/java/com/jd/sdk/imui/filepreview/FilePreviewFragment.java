/*
 * Shows a preview page for one chat file and drives its download. The user key and
 * FilePreviewParams come from the arguments, and the params also go to the view delegate for the
 * file's name, size and icon. Storage or media permission is requested first; only when it is
 * granted does the fragment start observing the view model's download LiveData and call init. Each
 * DownloadParams update is passed to the delegate's changeUI. The single operation button acts on
 * the model's current state: it downloads, cancels or opens the file.
 */
package com.jd.sdk.imui.filepreview;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.jd.sdk.imui.filepreview.viewmodel.DownloadParams;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewViewModel;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;

/**
 * 文件预览
 *
 */

public class FilePreviewFragment extends DDBaseVMFragment<FilePreviewViewDelegate> {
    /**
     * Ties the permission request to the onSucceed and onFailed callbacks, which are annotated
     * with the same code.
     */
    private static final int READ_WRITE_PERMI = 200;
    private String mMyKey;
    private FilePreviewViewModel mModel;
    private FilePreviewParams mParams;
    private final View.OnClickListener mClickListener = v -> {
        DownloadParams itemData = mModel.getParams();
        // The states match the delegate's changeUI: 0 and 4 are idle, 3 is failed, 1 is
        // downloading and 2 is downloaded. A failed or idle file can therefore be downloaded
        // again.
        switch (itemData.state) {
            case 0:
            case 3:
            case 4: { // 执行下载
                mModel.startDownload(mMyKey, mParams.msgId, mParams.fileName, mParams.fileUrl, mParams.fileSize, mParams.entry);
                break;
            }
            case 1: { // 取消下载
                mModel.cancel(mParams.msgId);
                break;
            }
            case 2: { // 打开
                // Opens the path recorded by the model after the download, not anything from the
                // arguments.
                ChatUITools.openFileViaHostApp(getContext(), mModel.getParams().fileLocalPath);
                break;
            }
            default:
                break;
        }
    };

    private final Observer<DownloadParams> mFileObserver = ret -> {
        // Guards against an update arriving when there is no delegate to draw it.
        if (mViewDelegate != null) {
            mViewDelegate.changeUI(ret);
        }
    };

    private void applyPermission(){
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On SDK 33 and above, only READ_MEDIA_IMAGES is requested, in place of the two storage
        // permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES}; // Android 13 起改用读取媒体图片的权限
        }
        PermissionHelper2.with2(this).setPermissions(permission)
                .setRequestCode(READ_WRITE_PERMI)
                .setTargets(this)
                .request();
    }

    private void init() {
        LiveData<DownloadParams> liveData = mModel.getDownloadLiveData();
        if (liveData != null) {
            // observeForever isn't tied to the fragment's lifecycle, so this observer stays until
            // onDestroy removes it.
            liveData.observeForever(mFileObserver);
        }
        // Runs only from onSucceed, so a denied permission leaves the model uninitialised and the
        // page closed.
        mModel.init(mParams);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mMyKey = arguments.getString("extra:user_key");
        // If this key is absent, mParams is null and the delegate skips filling in the file info.
        mParams = (FilePreviewParams) arguments.getSerializable("extra:file_preview_params");
    }

    @Override
    protected void initData() {
        applyPermission();
    }

    @Override
    protected void initListener() {
        mViewDelegate.setOperationListener(mClickListener);
    }

    @Override
    protected void initViewModel() {
        mModel = getFragmentScopeViewModel(FilePreviewViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is only added once permission is granted; removing an observer that was
        // never added is a no-op for LiveData.
        LiveData<DownloadParams> liveData = mModel.getDownloadLiveData();
        if (liveData != null) {
            liveData.removeObserver(mFileObserver);
        }
    }

    @Override
    protected FilePreviewViewDelegate getViewDelegate() {
        FilePreviewViewDelegate delegate = new FilePreviewViewDelegate();
        // The params must be set before the delegate's initWidget runs, because initContent reads
        // them to fill in the name, size and icon.
        delegate.setParams(mParams);
        return delegate;
    }

    @PermissionSuccess(requestCode = READ_WRITE_PERMI)
    @Keep
    public void onSucceed() {
        init();
    }

    @PermissionFail(requestCode = READ_WRITE_PERMI)
    @Keep
    public void onFailed() {
        // A denied permission closes the page without any download attempt.
        finish();
    }
}
