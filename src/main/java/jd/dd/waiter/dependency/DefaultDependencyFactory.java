package jd.dd.waiter.dependency;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jd.sdk.imui.facade.IMOptions;

import java.io.File;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;

/**
 * The chat UI's defaults (DDUniversalUI's) for the host hooks that the host does not hand in: the IM
 * SDK's own options, events and step times to the log, the switches' defaults, a permission check
 * that asks no one (a request is denied), links in the device's browser, and a host with no account
 * requests, plug-ins or pages of its own (their calls are logged and a request answers that there is
 * no host).
 */
public final class DefaultDependencyFactory {

    private static final String TAG = "DefaultDependency";

    private DefaultDependencyFactory() {
    }

    public static IMOptions createIMOptions(Application application) {
        return new IMOptions.Builder(application).build();
    }

    public static IJMMallShortsProvider createIJMMallShortsProvider() {
        return new IJMMallShortsProvider() {
        };
    }

    public static StaticUtil.IStaticProvider createIStaticProvider() {
        return new StaticUtil.IStaticProvider() {
            @Override
            public void onEvent(Context context, String eventId, String eventParam, String pageName) {
                LogUtils.d(TAG, "event " + eventId + " " + eventParam + " on " + pageName);
            }

            @Override
            public void onPageView(Context context, String pageName) {
                LogUtils.d(TAG, "page " + pageName);
            }
        };
    }

    public static TimeTracker.ITimeTrackerProvider createITimeTrackProvider() {
        return (event, costMillis) -> LogUtils.d(TAG, "step " + event + " " + costMillis + " ms");
    }

    public static IJMConfigProvider createIJMConfigProvider() {
        return new IJMConfigProvider() {
            @Override
            public boolean getSwitchAsBoolean(String section, String key, boolean defaultValue) {
                return defaultValue;
            }

            @Override
            public int getValueAsInt(String section, String key, int defaultValue) {
                return defaultValue;
            }

            @Override
            public String getConfig(String section, String key, String defaultValue) {
                return defaultValue;
            }

            @Override
            public String[] getArrayAsString(String section, String key) {
                return new String[0];
            }
        };
    }

    public static IJMPermissionProvider createIJMPermissionProvider() {
        return new IJMPermissionProvider() {
            @Override
            public boolean hasPermission(Context context, String... permissions) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void requestPermission(Activity activity, List<String> names, List<String> tips,
                                          List<String> permissions, OnPermissionResult result) {
                deny(result);
            }

            @Override
            public void requestPermission(Activity activity, String message, OnPermissionResult result,
                                          String... permissions) {
                deny(result);
            }

            private void deny(OnPermissionResult result) {
                if (result != null) {
                    result.onDenied();
                }
            }
        };
    }

    public static IWebHelper createIWebHelper() {
        return (context, title, url, pin) -> {
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "no browser for " + url);
            }
        };
    }

    public static IJMAccountInfoProvider createIJMAccountInfoProvider() {
        return new IJMAccountInfoProvider() {
            @Override
            public int getAccountType() {
                return 0;
            }

            @Override
            public int getAccountType(String pin) {
                return 0;
            }

            @Override
            public void requestOperatorInfo(JMRequestListener listener) {
                noHost(listener);
            }

            @Override
            public void requestOperatorInfo(String pin, JMRequestListener listener) {
                noHost(listener);
            }

            @Override
            public void requestPurchaserRelations(int page, int pageSize, JMRequestListener listener) {
                noHost(listener);
            }

            @Override
            public void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener) {
                noHost(listener);
            }

            @Override
            public void requestMyShopUsers(String pin, JMRequestListener listener) {
                noHost(listener);
            }

            @Override
            public void requestWorkbenchConfig(JMRequestListener listener) {
                noHost(listener);
            }

            private void noHost(JMRequestListener listener) {
                if (listener != null) {
                    JmResp resp = new JmResp();
                    resp.code = -1;
                    resp.desc = "no host";
                    listener.onFinish(resp);
                }
            }
        };
    }

    public static IJMChatPluginProvider createIJMChatPluginProvider() {
        return new IJMChatPluginProvider() {
            @Override
            public void startImPlugin(Context context, String url, String pin, String toPin) {
                LogUtils.d(TAG, "no plug-ins: " + url);
            }

            @Override
            public void clearDDPluginListener() {
            }

            @Override
            public boolean isMutualLinkOpen(Context context, String myPin) {
                return false;
            }

            @Override
            public void fetchApiList(Context context, String myPin, IFetchApiListResultListener listener) {
                listener.onFetchApiList(false, new java.util.ArrayList<>(), "no mutual links");
            }

            @Override
            public void startImPlugin(Context context, String api, String param, String pin, String toPin) {
                LogUtils.d(TAG, "no mutual links: " + api);
            }
        };
    }

    public static IJMContextProvider createIJMContextProvider() {
        return new IJMContextProvider() {
            @Override
            public String getAccountPin() {
                return DDApp.getPin();
            }

            @Override
            public String getFileDirByPin(Context context, String key) {
                File dir = new File(context.getFilesDir(), "dd_files" + File.separator + key);
                return dir.exists() || dir.mkdirs() ? dir.getAbsolutePath() : "";
            }

            @Override
            public String getFileMimeType(String mime) {
                return mime;
            }

            @Override
            public int getIconByMime(String mime) {
                return 0;
            }

            @Override
            public void jumpOtherChatList(Context context, String pin, int from) {
                noPage("other chat list");
            }

            @Override
            public void notifyJMUserStatusChanged(Context context, String pin, int status) {
            }

            @Override
            public void setJMLastLoginState(String pin, int status) {
            }

            @Override
            public void requestDDNps() {
            }

            @Override
            public void resolveTokenInvaild(Activity activity, String pin, int code) {
                noPage("sign-in again");
            }

            @Override
            public void updateJMWarnBar(String pin, boolean show, int type, Map<String, Object> params) {
            }

            @Override
            public void onClickEvent(Activity activity, int type) {
            }

            @Override
            public void opEECard(Activity activity, String url, String waiterPin, String customerPin) {
                createIWebHelper().openWeb(activity, "", url, waiterPin);
            }

            @Override
            public void openRedpackAssistPage(Activity activity) {
                noPage("red packet assistant");
            }

            @Override
            public void startRedPacketHistory(Activity activity, String pin) {
                noPage("red packet history");
            }

            @Override
            public void openStudyVideo(String videoId) {
                noPage("study video");
            }

            @Override
            public void shareQrcode(Activity activity, int platform, Bitmap bitmap, int shareType) {
                noPage("share");
            }

            @Override
            public void startFeedbackPage(String sender) {
                noPage("feedback");
            }

            @Override
            public void startFilePage(Activity activity, String pin, int requestCode) {
                noPage("files");
            }

            @Override
            public void startSysFilePage(Activity activity, String pin, int requestCode) {
                noPage("system files");
            }

            @Override
            public void startGalleryActivity(Context context, Bundle bundle, int chatType) {
                noPage("gallery");
            }

            @Override
            public void startVideoTakeActivity(Context context, int chatType) {
                noPage("video");
            }

            private void noPage(String page) {
                LogUtils.d(TAG, "the host has no " + page + " page");
            }
        };
    }
}
