package com.obdanor.router.service.share;

import android.app.Activity;

import com.jd.jm.share.ShareKit;
import com.jd.jm.share.ShareListener;

/**
 * The app's share service (router path /JmShareModule/ShareEngine): shares a page to a platform,
 * opens a WeChat mini program, and takes the WeChat share result that the main process hands on.
 * The platform and share-type numbers are the share kit's.
 */
public interface ShareService {

    void share(Activity activity, ShareParams params, ShareCallback callback);

    void openMiniProgram(String userName, String wxId, String path, ShareListener callback);

    void onWXShareMainProcessResult(int result);

    default int getWechatFriendPlatform() {
        return ShareKit.PLATFORM_WECHAT;
    }

    default int getWechatCirclePlatform() {
        return ShareKit.PLATFORM_WECHAT_MOMENTS;
    }

    default int getWechatFavoritePlatform() {
        return ShareKit.PLATFORM_WECHAT_FAVORITE;
    }

    default int getQqPlatform() {
        return ShareKit.PLATFORM_QQ;
    }

    default int getQzonePlatform() {
        return ShareKit.PLATFORM_QZONE;
    }

    default int getCopyLinkPlatform() {
        return ShareKit.PLATFORM_COPY_LINK;
    }

    default int getWebShareType() {
        return ShareKit.SHARE_TYPE_WEB;
    }

    default int getImageShareType() {
        return ShareKit.SHARE_TYPE_IMAGE;
    }

    default int getTextShareType() {
        return ShareKit.SHARE_TYPE_TEXT;
    }
}
