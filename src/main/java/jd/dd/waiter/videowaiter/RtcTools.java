package jd.dd.waiter.videowaiter;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.RtcUtils;

import java.util.Observable;

import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v3.utils.ToastUI;

import app.context.AppContext;

import org.json.JSONObject;

public class RtcTools {

    private static final String TAG = RtcProxyImpl.TAG;

    private static UserInfo copyUserInfo(UserInfo user) {
        UserInfo userInfo = new UserInfo();
        if (user == null) {
            return userInfo;
        }
        LogUtils.d(TAG, "copyUserInfo pin: " + user.getPin());
        userInfo.setAppId(user.getAppId());
        userInfo.setAvatar(user.getAvatar());
        userInfo.setName(user.getName());
        userInfo.setPin(user.getPin());
        userInfo.setSubName(user.getSubName());
        userInfo.setPlatformIcon(user.getPlatformIcon());
        userInfo.setPlatformName(user.getPlatformName());
        userInfo.setShowPlatform(user.showPlatform());
        userInfo.setUserData(user.getUserData());
        userInfo.setVendorId(user.getVendorId());
        return userInfo;
    }

    public static void dealOnMsgFromPeer_Message(String from, String to, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            JSONObject toast = json.optJSONObject("toast");
            if (toast == null) {
                return;
            }
            String show = toast.optString("show");
            if (!"android".equals(show)) {
                return;
            }
            final String msg = toast.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            RtcUtils.getMain().post(new Runnable() {
                @Override
                public void run() {
                    ToastUI.showToast(msg);
                }
            });
        } catch (Exception e) {
            LogUtils.e("RtcInitHelper", e.getMessage());
        }
    }

    public static void dealRtcCallback(Observable observable, Object data) {
        try {
            JSONObject jo = (JSONObject) data;
            LogUtils.d(TAG, jo.toString());
            int type = jo.optInt("type");
            String callTime = jo.optString("callTime", "");
            boolean isVideo = "true".equals(jo.optString("isVideoCall"));
            String contentLeft = "";
            String contentRight = "";
            if (type == JDConferenceManager.RouteTypeCode.CALL_END_BUSY_REMOTE.getValue()) {
                contentLeft += "";
                contentRight += "";
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_TIMEOUT.getValue()) {
                contentLeft += "";
                contentRight += "";
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_PEER_REJECT.getValue()) {
                contentLeft += "";
                contentRight += "";
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_CANCLE_ACTIVE.getValue()) {
                contentLeft += "";
                contentRight += "";
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_INACTIVE.getValue()) {
                contentLeft += "";
                contentRight += "";
                contentLeft += callTime;
                contentRight += callTime;
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue()) {
                contentLeft += "";
                contentRight += "";
                contentLeft += callTime;
                contentRight += callTime;
            } else if (type == JDConferenceManager.RouteTypeCode.CALL_AND_ON_JOIN_SUCCESS.getValue()) {
                // notified with empty content
            } else {
                return;
            }
            String vendorId = "";
            if (JDRtcSdk.getUserInfo() != null) {
                vendorId = JDRtcSdk.getUserInfo().getVendorId();
            }
            UIBCLocalLightweight.notifyRtcConferenceFinish(AppContext.getContext(), jo.optString("thisPin"), jo.optString("anotherPin"), contentLeft, contentRight, vendorId);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void putVideoPin(Context context, String pin) {
        AppPreference.putString(context, "videopin", pin);
    }

    public static void startAVConference(final UserInfo user, final int type, final String anotherPin, final String vendorId, final String appId) {
        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {
                updateRtcSdkUserInfo(anotherPin, vendorId, appId);
                JDRtcSdk.call(copyUserInfo(user), type);
            }
        });
    }

    private static void updateRtcSdkUserInfo(String pin, String vendorId, String appId) {
        try {
            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            TbAccountInfo accountInfo = null;
            if (waiter != null) {
                accountInfo = waiter.getAccountInfo();
            }
            UserInfo user = JDRtcSdk.getUserInfo();
            if (user == null || accountInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(accountInfo.avatar)) {
                user.setAvatar(accountInfo.avatar);
            }
            if (!TextUtils.isEmpty(accountInfo.mallName)) {
                user.setName(accountInfo.mallName);
            }
            if (!TextUtils.isEmpty(accountInfo.nickname)) {
                user.setSubName(accountInfo.nickname);
            }
            user.setVendorId(vendorId);
            JDRtcSdk.updateUserInfo(user);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
