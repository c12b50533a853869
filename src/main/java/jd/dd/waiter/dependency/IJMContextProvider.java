package jd.dd.waiter.dependency;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.jd.sdk.imcore.utils.OpenFileUtils;

import java.util.Map;

import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * The host's side of the chat's screens: its current account, the pages it opens for the chat
 * (gallery, video, files, red packets, feedback, other accounts' chat lists, web cards), its warn
 * bar and status hooks, its file places and icons, the camera (through PhotoHelper by default) and the plug-in
 * settings page (none by default).
 */
public interface IJMContextProvider {

    String getAccountPin();

    /** A string of the app's resources. */
    default String string(int resId) {
        return jd.dd.DDApp.getApplication().getString(resId);
    }

    String getFileDirByPin(Context context, String key);

    String getFileMimeType(String mime);

    int getIconByMime(String mime);

    /** Opens a downloaded file in an app of the device; throws when none takes its type. */
    default void openFile(Context context, String filePath) {
        OpenFileUtils.openFile(context, filePath);
    }

    void jumpOtherChatList(Context context, String pin, int from);

    void notifyJMUserStatusChanged(Context context, String pin, int status);

    void setJMLastLoginState(String pin, int status);

    void requestDDNps();

    void resolveTokenInvaild(Activity activity, String pin, int code);

    void updateJMWarnBar(String pin, boolean show, int type, Map<String, Object> params);

    void onClickEvent(Activity activity, int type);

    void opEECard(Activity activity, String url, String waiterPin, String customerPin);

    void openRedpackAssistPage(Activity activity);

    void startRedPacketHistory(Activity activity, String pin);

    void openStudyVideo(String videoId);

    void shareQrcode(Activity activity, int platform, Bitmap bitmap, int shareType);

    void startFeedbackPage(String sender);

    void startFilePage(Activity activity, String pin, int requestCode);

    void startSysFilePage(Activity activity, String pin, int requestCode);

    void startGalleryActivity(Context context, Bundle bundle, int chatType);

    void startVideoTakeActivity(Context context, int chatType);

    /** Opens a plug-in of the chat's board (DDPluginDashboard) in the chat with a customer: the host's plug-in page. */
    default void startChatPlugin(Context context, String myPin, String customerPin, String customerApp,
                                 jd.dd.waiter.DDPluginGroupModel model) {
    }

    default void startCameraActivity(Context context, IDDUriCallBack callBack, int requestCode) {
        PhotoHelper.openCameraWithPermission(context, requestCode, callBack);
    }

    default void startChatPluginSetActivity(Context context, ChattingUserInfo userInfo, int requestCode) {
    }
}
