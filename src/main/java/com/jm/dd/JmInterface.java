package com.jm.dd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.message.view.JmMsgStatusBar;
import com.jm.message.warnbar.JmWarnHandlerFactory;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.router.service.PushService;
import com.obdanor.router.service.PluginService;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.rxbus.RxBus2;

import java.util.Map;

import notify.SyncCallback;

/**
 * ***********************************************************************<br>
 * Description JIMI ： JM_Ext<br>
 * JIMI注意：即时通信main 和 业务 互相获取服务是通过 router 路由库进行的<br>
 * ***********************************************************************
 */
public class JmInterface {

    public static void jumpSuperNotify(final Context context) {
        Bundle bundle = new Bundle();
        // The guide is opened by its class name in the fragment container: JmSystemSetGuildFragment's
        // EXTRA_VIEW_TYPE "VIEW_TYPE" with VIEW_TYPE_STRONG_NOTICE 1.
        bundle.putInt("VIEW_TYPE", 1);
        context.startActivity(ImageLoader2.newFragmentIntent(context, "com.jm.message.ui.fragment.JmSystemSetGuildFragment").putExtras(bundle));
    }

    public static void startImPlugin(final Context context, String pin, final String busCode, final String belongId,
                                     JmPlugin jmPlugin, boolean deviceState) {
        try {
            String userPin = PinUserCache.getPinOf(pin);
            if (TextUtils.isEmpty(userPin)) {
                return;
            }
            if (!deviceState) {
                ToastUtils2.showToast(context, R.string.jmmessage_plugin_qr_status_offline);
            }
            PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (pluginService != null) {
                pluginService.openDDPlugin(context, jmPlugin, userPin, busCode, belongId, "Dongdong_Station", null);
            }
        } catch (Exception ext) {
            ext.printStackTrace();
        }
    }

    public static void jumpMessageSetting(final Context context) {

        try {
            Router.buildPostcard(context, "/JmMessageModule/SettingMsgWarnActivity").navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarDevice(String pin, boolean isOnline) {
        JmMsgStatusBar.JmMsgStatusBarisPC entity = new JmMsgStatusBar.JmMsgStatusBarisPC(pin, isOnline);
        RxBus2.getDefault().post(entity, "RXBUS_UPDATA_STATUSBA_DEVICE");
    }

    public static void setStatusBarLogin(String pin, JmMsgStatusBar.LoginStatus status) {
        JmMsgStatusBar.JmMsgStatusBarEntity entity = new JmMsgStatusBar.JmMsgStatusBarEntity(pin, status);
        RxBus2.getDefault().post(entity, "RXBUS_UPDATA_STATUSBAR_LOGIN");
    }

    public static void updataJMWarnBar(Boolean show, JmWarnHandlerFactory.HandlerType type, Map<String, Object> params) {
        RxBus2.getDefault().post(JmWarnHandlerFactory.createWarnBar(show, type, params), "RXBUS_UPDATA_WARNBAR");
    }

    public static void onA2Fatal(int resultCode, String errorMessage, String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        switch (resultCode) {
            case 205:
                getUserService().notifyUserinfoUnable(pin);
                break;
        }
    }

    public static void updataPTabUnReadCount(String module, int count) {
        PushService pushService = getMessageService();
        if (pushService != null) {
            pushService.updataPTabUnReadCount(count);
        }
    }

    public static void updataCTabUnReadCount(String module, int count) {
        PushService pushService = getMessageService();
        if (pushService != null) {
            pushService.updataCTabUnReadCount(count);
        }
    }

    /**
     * 同步当前端上持久化的时间戳
     */
    public static void syncPushTime(SyncCallback<Void> callback) {
        PushService pushService = getMessageService();
        if (pushService != null) {
            pushService.syncPushTime(callback);
        }
    }

    private static UserCenterManager getUserService() {
        UserCenterManager userCenterManager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
        return userCenterManager;
    }

    private static PushService getMessageService() {
        try {
            return Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
        } catch (Exception ext) {
            ext.printStackTrace();
            return null;
        }
    }

    /** The account's sign-in SDK A2 as the app keeps it (PinUserInfo's code past its first five characters, as the login helper's getLoginSDKA2 reads it for the current account). */
    public static String getLoginSDKA2(String pin) {
        com.obdanor.login.db.entity.PinUserInfo info = PinUserCache.getInstance().getUserInfoByPin(pin);
        String a2 = info == null ? null : info.getExtraCodeSuffix();
        return a2 == null ? "" : a2;
    }


}
