/*
 * Keeps process-wide static state around JDRtcSdk. doInitIfNeeded builds and initialises the SDK
 * once. registerRtc stores the waiter, customer and call type in static fields and persists the
 * pin and token that RtcProxyImpl compares on later calls. The connection callback's
 * onRegisterSuccess starts the conference from those stored fields, so a call begins either
 * directly through startAVConference or after registration succeeds. One instance id, made once
 * when the class loads, goes to both the router callback and every conference start.
 */
package jd.dd.waiter.videowaiter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.model.RtcInfo;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.ConnectionCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.config.ConfigCenter;
import jd.dd.config.EnvConfig;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LogUtils;

import app.context.AppContext;

public class RtcSingleInstance {

    private static final String TAG = RtcProxyImpl.TAG;
    private static final String INSTANCE_ID = MessageFactory.createMsgId();
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    // -100 means no call type has been registered yet
    private static int sType = -100;
    private static UserInfo sMe;
    private static UserInfo sCustomer;
    private static String sWaiterPin;

    /**
     * The initialized flag is set only after init and the router callback have been set up. A
     * serverEnv of 1 or 2 points the SDK at a separate server address, port and non-TLS type, and
     * any other value keeps the SDK defaults.
     */
    public static void doInitIfNeeded() {
        if (initialized.get()) {
            return;
        }
        JDRtcSdk.Builder rtcBuilder = new JDRtcSdk.Builder(AppContext.getContext())
                .setDebug(false)
                .setAppId(ConfigCenter.getClientApp())
                .setCallback(callback)
                .setImageLoaderInterface(new RtcImageLoader());

        EnvConfig env = ConfigCenter.getEnvConfig();
        if (env != null) {
            int serverEnv = env.getServerEnv();
            if (serverEnv == 1 || serverEnv == 2) {
                rtcBuilder.setServerAddress("rtc-pre.example")
                        .setServerPort("2000")
                        .setServerType("no-tls");
            }
        }

        JDRtcSdk.init(rtcBuilder);
        JDRtcSdk.setIRouterCallBack(RtcTools::dealRtcCallback, INSTANCE_ID);
        initialized.set(true);
        LogUtils.d(TAG, "doInitIfNeeded 初始化JDRtcSdk id：" + INSTANCE_ID);
    }

    /**
     * If the SDK is not initialised, it returns before storing anything, so the earlier pin and
     * token stay persisted. Otherwise the static fields are filled before register is called,
     * ready for onRegisterSuccess, and the pin and token are saved after the call regardless of
     * its outcome.
     */
    public static void registerRtc(@NonNull String pin, @NonNull UserInfo userMeInfo, @NonNull UserInfo userCustomerInfo,
                                   @NonNull String token, int rtcType) {
        if (JDRtcSdk.Sdk() == null) {
            LogUtils.e(TAG, ">>> JDRtcSdk.Sdk() is null . JDRtcSdk 初始化异常.");
            return;
        }
        sWaiterPin = pin;
        sMe = userMeInfo;
        sCustomer = userCustomerInfo;
        sType = rtcType;
        JDRtcSdk.register(userMeInfo, token);
        AppPreference.putString(AppContext.getContext(), "videopin", pin);
        AppPreference.putString(AppContext.getContext(), "videotoken", token);
    }

    /**
     * Skips the start when the remote user is null, when the type is still the -100 sentinel
     * (nothing registered yet), or when the waiter pin is empty.
     */
    public static void startAVConference(UserInfo remote, int rtcType, String waiterPin, String venderId) {
        if (remote == null) {
            return;
        }
        if (rtcType == -100) {
            return;
        }
        if (TextUtils.isEmpty(waiterPin)) {
            return;
        }
        RtcTools.startAVConference(remote, rtcType, waiterPin, venderId, INSTANCE_ID);
    }

    public static void unregisterRtc(String pin, String token) {
        JDRtcSdk.unRegister(pin, token);
    }

    /**
     * Only register success and peer messages are acted on. Errors and state changes are ignored.
     */
    private static final ConnectionCallback callback = new ConnectionCallback() {

        /**
         * error info
         *
         * @param errorCode error code
         * @param info      error detail
         */
        @Override
        public void onError(int errorCode, String info) {

        }

        @Override
        public void onHandle(int state, RtcInfo rtcInfo) {

        }

        /**
         * 注册服务器成功
         */
        @Override
        public void onRegisterSuccess() {
            super.onRegisterSuccess();
            // The vendor id comes from the SDK's current user, or is empty when the SDK has none.
            String venderId = JDRtcSdk.getUserInfo() != null ? JDRtcSdk.getUserInfo().getVendorId() : "";
            startAVConference(sCustomer, sType, sWaiterPin, venderId);
        }

        @Override
        public void OnMsgFromPeer_Message(String from, String from2, String message) {
            RtcTools.dealOnMsgFromPeer_Message(from, from2, message);
        }
    };
}
