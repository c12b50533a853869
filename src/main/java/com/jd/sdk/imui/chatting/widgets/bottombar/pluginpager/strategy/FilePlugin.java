/*
 * Built-in strategy for code 1003 that asks for storage or media permissions and, once they are
 * granted, opens the system file manager. exeAction stores the context and user key in fields, and
 * the success callback reads them later. The instance must therefore stay alive, and it must be
 * the one whose annotated methods are set as targets, until the permission result arrives.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.libbase.utils.permission.core.PermissionHelper2;

/**
 * 文件选择模块
 */
@Keep
public class FilePlugin implements PluginStrategy {

    private static final String TAG = FilePlugin.class.getSimpleName();

    /**
     * Taken from the "extra:user_key" entry of details; it stays null when details is empty.
     */
    private String mMyKey;
    private Context mContext;
    /**
     * The request code shared by the request and both annotated callbacks, which keeps them
     * paired.
     */
    private static final int READ_WRITE_PERMISSION = 199;

    /**
     * 打开系统文件管理器
     */
    private void openSysFileManager(Context context) {
        // A context that is not an Activity, including null, only logs and opens nothing.
        if (!(context instanceof Activity)) {
            LogUtils2.debug(TAG, "context is null");
            return;
        }
        UIHelper.startFileManager((Activity) context, mMyKey, 1007);
    }

    @Override
    public void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> details) {
        LogUtils2.debug(TAG, "FilePlugin");
        mContext = context;
        if (!ListUtils.isEmpty(details)) {
            mMyKey = (String) details.get("extra:user_key");
        }
        String[] permissions;
        // From API 33 on, the READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions are requested; on
        // older versions, external-storage write and read are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // The context is cast to Activity here, so callers must pass an Activity.
        PermissionHelper2.with((Activity) context)
                .setPermissions(permissions)
                .setRequestCode(READ_WRITE_PERMISSION)
                .setTargets(this)
                .request();
    }

    @PermissionFail(requestCode = READ_WRITE_PERMISSION)
    @Keep
    public void onFailOpenFileManager() {
        // When the permission is refused, the result is only logged and no file manager opens.
        LogUtils2.debug(TAG, "onFailOpenFileManager");
    }

    @PermissionSuccess(requestCode = READ_WRITE_PERMISSION)
    @Keep
    public void onSuccessOpenFileManager() {
        LogUtils2.debug(TAG, "onSuccessOpenFileManager");
        // Uses the context saved by exeAction, because this callback receives no arguments.
        openSysFileManager(mContext);
    }
}
