package com.jd.jmminiprogram.impl;

import android.app.Activity;
import android.os.Bundle;

import com.jd.jmminiprogram.activity.ShareProxyActivity;
import com.obdanor.protocol.entity.ShareInfo;
import com.weltetia.manto.sdk.api.IShareManager;

/**
 * Shares a mini program from the SDK's own share entry: its title, description, link and image go
 * to the app's share service through ShareProxyActivity.
 */
public class ShareManagerImpl implements IShareManager {

    @Override
    public void share(Activity activity, Bundle data, ShareCallback callback) {
        if (activity == null || data == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(data.getString("title", ""));
        shareInfo.setContent(data.getString("desc", ""));
        shareInfo.setContentUrl(data.getString("url"));
        shareInfo.setImageUrl(data.getString("imageUrl"));
        ShareProxyActivity.startActivity(activity, shareInfo, callback);
    }
}
