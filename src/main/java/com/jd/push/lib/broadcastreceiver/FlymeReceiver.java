package com.jd.push.lib.broadcastreceiver;

import android.content.Context;

import com.jd.push.lib.utils.CommonUtil;
import com.jd.push.lib.utils.PushMessageUtil;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Forwards Meizu push callbacks to the app; token type 4 (the SDK's Flyme channel) identifies this channel in CommonUtil.
 */
public class FlymeReceiver extends MzPushMessageReceiver {

    /**透传信息到达手机**/
    @Override
    public void onMessage(Context context, String s) {
        PushMessageUtil.sendMsgToAppBroadcast(context, 2, s);
    }

    /**通知栏的点击回调**/
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // The broadcast is sent before super, so the app hears of the click even if super throws.
        PushMessageUtil.sendMsgBroadcast(context, 6, mzPushMessage.getNotifyId(), mzPushMessage.getSelfDefineContentString());

        super.onNotificationClicked(context, mzPushMessage);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // 检查通知栏和透传消息开关状态回调
    }

    /**
     * Left empty: the push id is taken from onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String s) {

    }

    /**
     * 调用 PushManager.register(context) 方法后，会在此回调注册状态
     * @param context   应用上下文
     * @param registerStatus  注册状态
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // A null or empty id is still broadcast, but registerDeviceToken skips storing it.
        String pushId = registerStatus.getPushId();
        // Action 5 with model 4 marks a Meizu token (the SDK's Flyme channel), matching type 4 in CommonUtil.
        PushMessageUtil.sendMsgToAppBroadcast(context, 5, 4, pushId);
        CommonUtil.registerDeviceToken(context, pushId, 4);
    }

    /**
     * The remaining status callbacks are deliberately no-ops.
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }
}
