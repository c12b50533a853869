package com.jd.jmminiprogram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.obdanor.protocol.entity.ShareInfo;
import com.obdanor.router.service.share.ShareCallback;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;
import com.weltetia.manto.sdk.api.IShareManager;

/**
 * Shares what a mini program gives (ShareInfo: plateForm 2 WeChat moments, else WeChat friends; a
 * link when it has a contentUrl, else its image) through the app's share service, and tells the
 * mini program the channel and how the share ended. It shows nothing itself.
 */
public class ShareProxyActivity extends Activity {

    private static ShareInfo pendingInfo;
    private static IShareManager.ShareCallback pendingCallback;

    public static void startActivity(Activity from, ShareInfo shareInfo, IShareManager.ShareCallback callback) {
        pendingInfo = shareInfo;
        pendingCallback = callback;
        from.startActivity(new Intent(from, ShareProxyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ShareInfo info = pendingInfo;
        final IShareManager.ShareCallback callback = pendingCallback;
        pendingInfo = null;
        pendingCallback = null;
        ShareService service = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        if (info == null || callback == null || service == null) {
            if (callback != null) {
                callback.onShareFailed(new Bundle());
            }
            finish();
            return;
        }
        final Bundle channel = new Bundle();
        channel.putString("shareChannel", info.getPlateForm() == 2 ? "Wxmoments" : "Wxfriends");
        callback.onShareClickChannel(channel);
        boolean link = !TextUtils.isEmpty(info.getContentUrl());
        service.share(this, new ShareParams()
                .setPlatform(info.getPlateForm() == 2 ? service.getWechatCirclePlatform() : service.getWechatFriendPlatform())
                .setTitle(info.getTitle())
                .setContent(info.getContent())
                .setUrl(info.getContentUrl())
                .setImageUrl(info.getImageUrl())
                .setShareType(link ? service.getWebShareType() : service.getImageShareType()), new ShareCallback() {
            @Override
            public void onCancel() {
                callback.onShareCancel();
                finish();
            }

            @Override
            public void onError(int platform, int code) {
                Bundle result = new Bundle(channel);
                result.putInt("errCode", code);
                callback.onShareFailed(result);
                finish();
            }

            @Override
            public void onSuccess(int platform) {
                callback.onShareSuccess(new Bundle(channel));
                finish();
            }
        });
    }
}
