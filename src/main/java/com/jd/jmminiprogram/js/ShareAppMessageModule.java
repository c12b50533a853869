/*
 * Overrides the SDK share API. shareMantoApp checks the image fields, builds a ShareInfo from the
 * bundle and passes it to startShare. startShare opens ShareProxyActivity with a callback that
 * forwards success, failure and cancel to the caller. A channel tap inside the share UI is sent
 * back to the mini program as an onShareChannelTap event carrying the chosen channel, addressed to
 * the pageId from the original bundle. If the core has no activity, startShare does nothing and
 * the caller gets no reply.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.activity.ShareProxyActivity;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.weltetia.manto.jsapi.refact.JSApiShareAppMessage;
import com.weltetia.manto.sdk.api.IShareManager;
import com.obdanor.protocol.entity.ShareInfo;
import logging.Logger2;

import org.json.JSONObject;

public class ShareAppMessageModule extends JSApiShareAppMessage {

    /**
     * Channel names compared with the bundle's channel value to choose the platform value.
     */
    final String wxFriendsChannel = "Wxfriends";
    final String wxMomentsChannel = "Wxmoments";

    /**
     * data is the original request bundle; the callback keeps it so it can read pageId when a
     * channel is tapped.
     */
    private void startShare(MantoCore mantoCore, ShareInfo shareInfo, Bundle data, MantoResultCallBack mantoResultCallBack) {
        Activity mActivity = mantoCore.getActivity();
        if (mActivity != null) {

            ShareProxyActivity.startActivity(mActivity, shareInfo, new IShareManager.ShareCallback() {
                @Override
                public void onShareSuccess(Bundle bundle) {
                    // The callback may be null; each forwarding method checks it before use.
                    if (mantoResultCallBack != null) {
                        mantoResultCallBack.onSuccess(bundle);
                    }
                }

                @Override
                public void onShareFailed(Bundle bundle) {
                    if (mantoResultCallBack != null) {
                        mantoResultCallBack.onFailed(bundle);
                    }
                }

                @Override
                public void onShareCancel() {
                    if (mantoResultCallBack != null) {
                        // Cancel sends a new empty bundle because onShareCancel has no data of its
                        // own.
                        mantoResultCallBack.onCancel(new Bundle());
                    }
                }

                @Override
                public void onShareClickChannel(Bundle bundle) {
                    // A missing shareChannel becomes "", and a missing pageId becomes 0.
                    String shareChannel = bundle.getString("shareChannel", "");
                    int pageId = data.getInt("pageId", 0);

                    JSONObject result = new JSONObject();
                    // A failing put is only logged; the event is still dispatched, in that case
                    // with an empty object.
                    try {
                        result.put("shareChannel", shareChannel);
                    } catch (Exception e) {
                        Logger2.logError("JMP-TAG", e);
                    }
                    dispatchEvent(mantoCore, "onShareChannelTap", result, pageId);
                }
            });
        }
    }

    /**
     * 复写此方法来处理 JS 暴露到 Native 的事件
     *
     * @param mantoCore           小程序上下文
     * @param bundle              参数
     * @param mantoResultCallBack 回调监听，告诉JS
     */
    @Override
    public void shareMantoApp(MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        String contentUrl = bundle.getString("url");
        String title = bundle.getString("title");
        String imageUrl = bundle.getString("imageUrl");
        String imageUrlId = bundle.getString("flag");
        String content = bundle.getString("desc");
        String path = bundle.getString("path");
        String channel = bundle.getString("channel");
        String mpId = bundle.getString("mpId");
        String mpPath = bundle.getString("mpPath");
        String defaultLink = bundle.getString("defaultLink");
        int shareType = bundle.getInt("shareType", -1);
        // Both imageUrl and the flag value must be present; if either is missing the call fails
        // with errMessage "imageUrl is null", and nothing is shared or reported.
        if (imageUrl == null || imageUrlId == null) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("errMessage", "imageUrl is null");
            mantoResultCallBack.onFailed(bundle1);
            return;
        }
        // A null or empty title or description is set to "" before it goes into ShareInfo.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setContentUrl(contentUrl);
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        shareInfo.setImageUrl(imageUrl);
        // Share type is 2 when a content url is given and 1 otherwise; for example a null or ""
        // url gives 1.
        if (!TextUtils.isEmpty(contentUrl)) {
            shareInfo.setShareType(2);
        } else {
            shareInfo.setShareType(1);
        }
        // An empty channel or "Wxfriends" gives platform 1, and "Wxmoments" gives 2; any other
        // value, such as "abc", also falls back to 1.
        if (TextUtils.isEmpty(channel) || wxFriendsChannel.equals(channel)) {
            shareInfo.setPlateForm(1);
        } else if (wxMomentsChannel.equals(channel)) {
            shareInfo.setPlateForm(2);
        } else {
            shareInfo.setPlateForm(1);
        }
        startShare(mantoCore, shareInfo, bundle, mantoResultCallBack);
        // Runs as soon as startShare returns, before any share result arrives, and also when no
        // activity was available.
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("ShareMessageJSApi");
    }
}
