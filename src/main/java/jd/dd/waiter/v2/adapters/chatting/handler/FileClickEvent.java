/*
 * Handles a click on a file message and ignores messages of any other type. An auto-download flag
 * in the bundle ends the click early. Otherwise the file opens through the context provider when
 * its local copy exists, or a download starts when it does not. The download itself goes to the
 * OnDownloadListener given at construction. This class only checks the storage or media permission
 * first, and if the permission is missing it shows a tip dialog that requests it instead of
 * downloading.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.PermissionsUtil;
import jd.dd.waiter.v3.utils.ToastUI;

public class FileClickEvent extends AbstractChatClickEvent {


    public FileClickEvent(IChatItemOwner owner, OnDownloadListener listener) {
        super(owner);
        TAG = FileClickEvent.class.getSimpleName();
        mOnDownloadListener = listener;
    }

    /**
     * May be null; both download paths then skip the download without any message.
     */
    private final OnDownloadListener mOnDownloadListener;

    /**
     * 下载回调
     */
    public interface OnDownloadListener {
        /**
         * 文件下载
         *
         * @param message
         */
        void onDownload(TbChatMessages message);
    }

    /**
     * Picks READ_MEDIA_IMAGES on Android 13 and above, WRITE_EXTERNAL_STORAGE when isMNC() holds,
     * and no permission otherwise. With no permission to check, the download goes straight to the
     * listener.
     */
    private void doOnDownload(TbChatMessages messages) {
        PermissionsUtil mPermissionsUtil = PermissionsUtil.getInstance();
        String permission = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // android 13 使用该权限替代External storage permissions
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else if (mPermissionsUtil.isMNC()) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (permission != null && !mPermissionsUtil.hasPermission(getActivity(), permission)) {
            final String targetPermission = permission;
            mPermissionsUtil.showPermissionTips(getActivity(), "为了您能正常下载文件，需要您开启文件存储使用权限", dialog -> {
                mPermissionsUtil.requestPermission(getActivity(), targetPermission, 1, getActivity());
                return true;
            });
            // Returns without downloading. The tip dialog's action only requests the permission,
            // with request code 1.
            return;
        }
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownload(messages);
        }
    }

    /**
     * Returns the bundle's "isExecuteAutoDownload" flag, which is false when the key is absent or
     * the bundle is null. When the flag is set, it downloads only if the permission is already
     * granted on the application context and never prompts. The caller stops in either case.
     */
    private boolean isExecuteAutoDownload(TbChatMessages messages, Bundle bundle) {
        if(bundle == null) {
            return false;
        }
        boolean isExecuteAutoDownload = bundle.getBoolean("isExecuteAutoDownload");
        if(isExecuteAutoDownload) {
            String permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // android 13 使用该权限替代External storage permissions
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            }else {
                // 小于 13 仍然使用该权限
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            boolean isCanDownload = PermissionsUtil.getInstance().hasPermission(DDApp.getApplication(), permission);
            if(mOnDownloadListener != null && isCanDownload) {
                mOnDownloadListener.onDownload(messages);
            }
        }
        return isExecuteAutoDownload;
    }

    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (messages == null) {
            LogUtils.e(TAG, "ERROR:context is null !");
            return;
        }
        if (!TextUtils.equals(messages.type, "file")) {
            return;
        }

        // 如果是自动下载文件，则不走后面的点击打开文件方法
        if(isExecuteAutoDownload(messages, bundle)) {
           return;
        }

        // A null or empty path, or a path whose file no longer exists, falls back to downloading.
        if (TextUtils.isEmpty(messages.localFilePath) || !new File(messages.localFilePath).exists()) {
            doOnDownload(messages);
        } else {
            // 防止手机没有可以打开该文件的打开方式导致解析异常。
            try {
                // Without a registered context provider, a click on a downloaded file does
                // nothing.
                if(null != DDUniversalUI.getInstance().getContextProvider()){
                    DDUniversalUI.getInstance().getContextProvider().openFile(getActivity(), messages.localFilePath);
                }
            }catch (Exception e){
                ToastUI.showFailure(2131821626);
            }
        }
    }


    @Override
    public int getType() {
        return 11;
    }
}
