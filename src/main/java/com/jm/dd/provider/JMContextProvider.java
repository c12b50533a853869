package com.jm.dd.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.login.LoginStatusHelper;
import com.jm.dd.ui.act.JMChatPluginSettingActivity;
import com.jm.dd.ui.act.OtherChatActivity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.open.JmFileChooser;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;

import java.util.Map;

import jd.dd.waiter.dependency.DefaultDependencyFactory;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.DataUtil;
import support.HelpFeedback;

/**
 * The app's side of the chat's screens (written from DDHelper, which hands it to DDUniversalUI): the app's current
 * account, each account's file folder as the user centre keeps it, the chat state on the message tab's status bar and
 * the state chosen last, the chat's plug-in settings (JMChatPluginSettingActivity), and the app's pages that the chat's
 * hooks name: the gallery (ActivityPictureGallery) and the video recording (PhotoHelper), the file choosers
 * (JmFileChooser), another account's chats (OtherChatActivity), the feedback centre (HelpFeedback), a video's detail
 * (route /mtt/openVideoDetail), the share (ShareService) and signing an account in again (the user centre). The red
 * packet history and assistant pages, which the tree does not hold, stay as the chat's defaults have them.
 */
public class JMContextProvider implements IJMContextProvider {

    private final Application application;
    private final IJMContextProvider defaults = DefaultDependencyFactory.createIJMContextProvider();

    public JMContextProvider(Application application) {
        this.application = application;
    }

    @Override
    public String getAccountPin() {
        String pin = PinUserCache.getInstance().getCurrentPinKey();
        return TextUtils.isEmpty(pin) ? defaults.getAccountPin() : pin;
    }

    @Override
    public String getFileDirByPin(Context context, String key) {
        UserCenterManager users = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
        return users != null ? users.getFileDirByPin(context, key) : defaults.getFileDirByPin(context, key);
    }

    @Override
    public String getFileMimeType(String mime) {
        return defaults.getFileMimeType(mime);
    }

    @Override
    public int getIconByMime(String mime) {
        return defaults.getIconByMime(mime);
    }

    @Override
    public void jumpOtherChatList(Context context, String pin, int from) {
        OtherChatActivity.start(context, pin, from);
    }

    @Override
    public void notifyJMUserStatusChanged(Context context, String pin, int status) {
        DDConnectCore.getDefault().notifyStateChanged();
    }

    @Override
    public void setJMLastLoginState(String pin, int status) {
        LoginStatusHelper.changeLastSelection(application, status);
    }

    @Override
    public void requestDDNps() {
        defaults.requestDDNps();
    }

    @Override
    public void resolveTokenInvaild(Activity activity, String pin, int code) {
        UserCenterManager users = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
        if (users != null) {
            users.notifyRelativeUserA2Expire(activity, pin, code); // the account signed in again (ReGetA2Activity)
        } else {
            defaults.resolveTokenInvaild(activity, pin, code);
        }
    }

    @Override
    public void updateJMWarnBar(String pin, boolean show, int type, Map<String, Object> params) {
        defaults.updateJMWarnBar(pin, show, type, params);
    }

    @Override
    public void onClickEvent(Activity activity, int type) {
        defaults.onClickEvent(activity, type);
    }

    @Override
    public void opEECard(Activity activity, String url, String waiterPin, String customerPin) {
        defaults.opEECard(activity, url, waiterPin, customerPin);
    }

    @Override
    public void openRedpackAssistPage(Activity activity) {
        defaults.openRedpackAssistPage(activity);
    }

    @Override
    public void startRedPacketHistory(Activity activity, String pin) {
        defaults.startRedPacketHistory(activity, pin);
    }

    @Override
    public void openStudyVideo(String videoId) {
        Bundle extras = new Bundle();
        extras.putString("vid", videoId);
        Router.buildPostcard(application, "/mtt/openVideoDetail").withExtras(extras).navigate();
    }

    @Override
    public void shareQrcode(Activity activity, int platform, Bitmap bitmap, int shareType) {
        // the chat's platforms (1 WeChat friends, 2 WeChat moments, 3 QQ) as the app's share numbers them
        int[] platforms = {-1, 0, 1, 3};
        ShareService share = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        if (share != null && platform > 0 && platform < platforms.length) {
            share.share(activity, new ShareParams().setPlatform(platforms[platform]).setImage(bitmap).setShareType(shareType), null);
        } else {
            defaults.shareQrcode(activity, platform, bitmap, shareType);
        }
    }

    @Override
    public void startFeedbackPage(String sender) {
        // the message that the feedback is about, as the feedback centre's source
        HelpFeedback.getInstance().openFeedback(application, Uri.encode(sender));
    }

    @Override
    public void startFilePage(Activity activity, String pin, int requestCode) {
        // the chat sends the first file chosen (ChattingFragment, its "files")
        JmFileChooser.chooseFileForResult(activity, getFileDirByPin(activity, pin), false, requestCode,
                JmFileChooser.DEFAULT_FILE_LIMIT_SIZE);
    }

    @Override
    public void startSysFilePage(Activity activity, String pin, int requestCode) {
        JmFileChooser.chooseSysFileForResult(activity, getFileDirByPin(activity, pin), false, requestCode,
                JmFileChooser.DEFAULT_FILE_LIMIT_SIZE);
    }

    @Override
    public void startGalleryActivity(Context context, Bundle bundle, int chatType) {
        // the chat passes the request code that its result comes back under (1004)
        PhotoHelper.openGalleryWithPermission(context, bundle, chatType);
    }

    @Override
    public void startVideoTakeActivity(Context context, int chatType) {
        PhotoHelper.openRecordVideo(context, chatType); // the request code (1006)
    }

    @Override
    public void startChatPlugin(Context context, String myPin, String customerPin, String customerApp,
                                jd.dd.waiter.DDPluginGroupModel model) {
        // a group opens through the plug-in it names as its default, as the plug-in select opens a group of one
        if (model != null && model.hasDefaultPlugin()) {
            com.jm.dd.JmInterface.startImPlugin(context, myPin, customerPin, model.groupCode, model.mDefaultPlugin, true);
        }
    }

    @Override
    public void startChatPluginSetActivity(Context context, ChattingUserInfo userInfo, int requestCode) {
        // the chat's account, and the chat's type and label as the plug-in board fetches them
        Intent intent = new Intent(context, JMChatPluginSettingActivity.class)
                .putExtra("waiterPin", userInfo.getmMyPin())
                .putExtra("chatType", DataUtil.getPluginChatTypeParam(userInfo))
                .putExtra("chatLabel", DataUtil.getPluginChatLabelParam(userInfo));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
