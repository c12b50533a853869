/*
 * Drives the audio and video call entry in a chat. onRTCPluginClick refuses when a call is active
 * or the waiter pin is offline, and otherwise shows a full-screen popup with voice, video and
 * cancel choices. A voice or video choice checks the permission set for the OS level and requests
 * any that are missing. handlePopClick then sends a server check, and its listener,
 * dealCheckResult, either shows a toast or prompt or continues. To continue, it registers with the
 * SDK on first use, or unregisters and re-registers when the stored pin or token changed, or else
 * starts the conference directly through RtcSingleInstance. setCustomerInfo must run first,
 * because registration and start both stop when the customer info is null.
 */
package jd.dd.waiter.videowaiter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.mta.MtaService;
import jd.dd.network.NetUtils;
import jd.dd.network.http.color.request.CheckVideoWaiterRequest;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMPermissionProvider;
import jd.dd.waiter.ui.chat.widget.VideoWaiterPromptDialog;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;
import jd.dd.waiter.v3.utils.ToastUI;

@Keep
public class RtcProxyImpl implements IRtcProxy {

    public static final String TAG = RtcProxyImpl.class.getSimpleName();
    /**
     * Set by bindContext. getContext falls back to the application when this is unset or cleared,
     * but the popup and the permission request cast the context to Activity, so an Activity must
     * be bound for those to work.
     */
    private WeakReference<Context> mContext;
    private final AtomicBoolean audio = new AtomicBoolean(true);
    /**
     * Static, so it is shared by every instance. It is false from the moment handlePopClick sends
     * a check until dealCheckResult runs, and a popup choice made in that window only shows a
     * toast and closes.
     */
    private static final AtomicBoolean rtcEnable = new AtomicBoolean(true);
    private static final String[] audioPermissions = {
            IRtcPermission.MIC,
            IRtcPermission.PHONE,
            IRtcPermission.READ_STORAGE,
            IRtcPermission.WRITE_STORAGE,
    };
    /**
     * Used from Android 13 on, where the two storage entries are replaced by the single
     * media-images permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] audioPermissionsTiramisu = {
            IRtcPermission.MIC,
            IRtcPermission.PHONE,
            IRtcPermission.STORAGE_TIRAMISU,
    };
    /**
     * Display names and tips are passed to requestPermission next to whichever audio permission
     * list was chosen.
     */
    private static final String[] audioPermissionsNames = {
            StringUtils.string(R.string.avsdk_permission_mic),
            StringUtils.string(R.string.avsdk_permission_phone),
            StringUtils.string(R.string.avsdk_permission_storage),
    };
    private static final String[] audioPermissionTips = {
            StringUtils.string(R.string.permission_mic),
            StringUtils.string(R.string.permission_phone),
            StringUtils.string(R.string.permission_storage)
    };


    private static final String[] videoPermissions = {
            IRtcPermission.CAMERA,
            IRtcPermission.MIC,
            IRtcPermission.PHONE,
            IRtcPermission.READ_STORAGE,
            IRtcPermission.WRITE_STORAGE
    };
    /**
     * Same as videoPermissions, but with the Android 13 media-images permission in place of the
     * two storage permissions.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissionsTiramisu = {
            IRtcPermission.CAMERA,
            IRtcPermission.MIC,
            IRtcPermission.PHONE,
            IRtcPermission.STORAGE_TIRAMISU
    };
    private static final String[] videoPermissionsNames = {
            StringUtils.string(R.string.avsdk_permission_camera),
            StringUtils.string(R.string.avsdk_permission_mic),
            StringUtils.string(R.string.avsdk_permission_phone),
            StringUtils.string(R.string.avsdk_permission_storage)
    };
    private static final String[] videoPermissionTips = {
            StringUtils.string(R.string.permission_camera),
            StringUtils.string(R.string.permission_mic),
            StringUtils.string(R.string.permission_phone),
            StringUtils.string(R.string.permission_storage)
    };

    private PopupWindow mAVPopWindow;
    private UserInfo mCustomerInfo;
    /**
     * Created lazily on the first failed check and reused afterwards.
     */
    private VideoWaiterPromptDialog mCheckWaiterPromptDialog;
    /**
     * Holds the latest check. dealCheckResult reads its outcome and release cancels it.
     */
    private CheckVideoWaiterRequest mCheckRequest;

    private void clearWeakReference() {
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
    }

    /**
     * Runs when the check request fires its event. It re-enables new call choices first, so later
     * popup taps work whatever the outcome. A failed request shows a generic toast. A check that
     * is not passed shows the server's toast message and closes the popup, or, when there is no
     * message, shows the tip dialog unless it is already open. Only a passed check goes on to
     * start the call. Exceptions are logged and swallowed.
     */
    private void dealCheckResult(String waiterPin, String venderId, int rtcType) {
        try {
            rtcEnable.set(true);
            if (mCheckRequest == null) {
                return;
            }
            if (!mCheckRequest.isSuccess()) {
                ToastUI.showToast(R.string.avsdk_unable_avconference);
                return;
            }
            if (!mCheckRequest.isPassed()) {
                String toastMsg = mCheckRequest.getToastMsg();
                if (jd.dd.utils.StringUtils.isNotNullOrEmpty(toastMsg)) {
                    ToastUI.showToast(toastMsg);
                    if (mAVPopWindow != null) {
                        mAVPopWindow.dismiss();
                    }
                    return;
                }
                if (mCheckWaiterPromptDialog == null) {
                    mCheckWaiterPromptDialog = new VideoWaiterPromptDialog(getContext());
                }
                if (mCheckWaiterPromptDialog.isShowing()) {
                    return;
                }
                mCheckWaiterPromptDialog.setContent(waiterPin, mCheckRequest.getTipMsgs(), rtcType);
                mCheckWaiterPromptDialog.show();
                return;
            }
            startRtcWithSingleInstance(waiterPin, venderId, rtcType);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private Context getContext() {
        if (mContext != null && mContext.get() != null) {
            return mContext.get();
        }
        return DDApp.getApplication();
    }

    /**
     * Reads the token saved by RtcSingleInstance.registerRtc. It is empty until a registration has
     * been stored.
     */
    private String getLastToken() {
        return AppPreference.getString(this.getContext(), "videotoken",
                "");
    }

    private String getLastVideoPin() {
        return AppPreference.getString(this.getContext(),
                "videopin", "");
    }

    private String getNewToken(String pin) {
        //唯一标识aid和token一致可以用aid来判断是否重新注册
        return WaiterManager.getInstance().getAidByPin(pin);
    }

    private UserInfo getRtcCustomerInfo() {
        return mCustomerInfo;
    }

    /**
     * Builds the waiter's own SDK identity. It returns null when the waiter or its account info is
     * missing. An empty venderId falls back to the account's mallId, and a null avatar becomes an
     * empty string.
     */
    private UserInfo getRtcMeInfo(String pin, String venderId) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        TbAccountInfo accountInfo = null;
        if (waiter != null) {
            accountInfo = waiter.getAccountInfo();
        }
        if (accountInfo == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setPin(pin);
        userInfo.setAppId(ConfigCenter.getClientApp());
        userInfo.setName(accountInfo.mallName);
        userInfo.setSubName(accountInfo.nickname);
        if (TextUtils.isEmpty(venderId)) {
            userInfo.setVendorId(String.valueOf(accountInfo.mallId));
        } else {
            userInfo.setVendorId(venderId);
        }
        String avatar = accountInfo.avatar;
        if (avatar == null) {
            avatar = "";
        }
        userInfo.setAvatar(avatar);
        return userInfo;
    }

    /**
     * Type is 0 from the voice button and 1 from the video button. Without a network, the toast is
     * posted to the main thread and no check is sent. Otherwise rtcEnable is cleared before the
     * request executes and is set again in dealCheckResult.
     */
    private void handlePopClick(int type, String waiterPin, String customerPin, String venderId) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            RtcUtils.getMain().post(() -> ToastUI.showToast(R.string.net_error));
            return;
        }
        rtcEnable.set(false);
        mCheckRequest = new CheckVideoWaiterRequest(getContext(), waiterPin, type, 1, customerPin, venderId);
        mCheckRequest.setOnEventListener(msg -> dealCheckResult(waiterPin, venderId, type));
        mCheckRequest.execute();
    }

    private void initRtcIfNeeded() {
        RtcSingleInstance.doInitIfNeeded();
    }

    /**
     * The call can start at once only when both the stored pin and the stored token match this pin
     * and its current aid. For example, if the last pin was A and the new pin is B, the SDK is
     * unregistered, registerRtc runs after 1000 ms, and the conference then starts from the
     * register-success callback in RtcSingleInstance.
     */
    private void refreshRtc(String pin, String venderId, int rtcType) {
        //验证当前pin的 token是否和上一次注册的一样
        if (!TextUtils.equals(getLastVideoPin(), pin) || !TextUtils.equals(getLastToken(), getNewToken(pin))) {
            this.unRegisterRtc(pin);
            ThreadUtils2.postDelayed(() -> registerRtc(pin, venderId, rtcType), 1000L);
            return;
        }
        this.startAVConference(pin, venderId, rtcType);
    }

    /**
     * Checks the pin, the waiter's own info, the customer info and the token in that order. The
     * first one missing logs and stops, so nothing is registered or stored.
     */
    private void registerRtc(String pin, String venderId, int rtcType) {
        if (pin == null) {
            LogUtils.e(TAG, ">>> registerRtc ，pin is null return.");
            return;
        }
        //获取（取出）小号信息
        UserInfo userMeInfo = getRtcMeInfo(pin, venderId);
        if (userMeInfo == null) {
            LogUtils.e(TAG, ">>> registerRtc me info is null return.");
            return;
        }

        UserInfo userCustomerInfo = getRtcCustomerInfo();
        if (userCustomerInfo == null) {
            LogUtils.e(TAG, ">>> registerRtc me info is null return.");
            return;
        }
        String token = getNewToken(pin);
        if (TextUtils.isEmpty(token)) {
            LogUtils.e(TAG, ">>> registerRtc token is null return.");
            return;
        }
        RtcSingleInstance.registerRtc(pin, userMeInfo, userCustomerInfo, token, rtcType);
    }

    @SuppressLint("InflateParams")
    private void showPopWindow(String waiterPin, String customerPin, String venderId) {

        // Inflated with a null root because the view becomes the PopupWindow's content.
        View popView = LayoutInflater.from(this.getContext()).inflate(R.layout.ui_waiter_video_layout, null);
        // Tapping outside the buttons dismisses the popup.
        popView.setOnClickListener(view -> {
            if (mAVPopWindow != null) {
                mAVPopWindow.dismiss();
            }
        });

        // Voice call button.
        popView.findViewById(R.id.ui_waiter_rtc_voce).setOnClickListener(view -> {
            audio.set(true);
            if (!rtcEnable.get()) {
                ToastUI.showToast(R.string.avsdk_waiter_per_video_msg);
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
                return;
            }
            IJMPermissionProvider ijmPermissionProvider = DDUniversalUI.getInstance().getIJMPermissionProvider();
            if (ijmPermissionProvider == null) {
                return;
            }

            String[] selectPermission = audioPermissions;
            //Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                selectPermission = audioPermissionsTiramisu;
            }
            // When the permissions are already granted, the check starts at once and the popup
            // stays open. The analytics point below is sent only on the request path.
            if (ijmPermissionProvider.hasPermission(getContext(), selectPermission)) {
                handlePopClick(0, waiterPin, customerPin, venderId);
                return;
            }
            // The popup is closed right after the request is made, without waiting for the result.
            // onGranted then starts the check, and onNeverAskAgain does nothing.
            ijmPermissionProvider.requestPermission((Activity) getContext(), Arrays.asList(audioPermissionsNames),
                    Arrays.asList(audioPermissionTips),
                    Arrays.asList(selectPermission), new IJMPermissionProvider.OnPermissionResult() {
                        @Override
                        public void onDenied() {
                            if (mAVPopWindow != null) {
                                mAVPopWindow.dismiss();
                            }
                        }

                        @Override
                        public void onNeverAskAgain() {

                        }

                        @Override
                        public void onGranted() {
                            handlePopClick(0, waiterPin, customerPin, venderId);
                        }
                    });
            MtaService.sendPluginDashboardVideoChatOpenAudioPoint(waiterPin);
            if (mAVPopWindow != null) {
                mAVPopWindow.dismiss();
            }
        });


        // Video call button. It follows the voice flow but uses the camera-inclusive permission
        // sets and check type 1.
        popView.findViewById(R.id.ui_waiter_rtc_video).setOnClickListener(view -> {
            audio.set(false);
            if (!rtcEnable.get()) {
                ToastUI.showToast(R.string.avsdk_waiter_per_video_msg);
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
                return;
            }
            IJMPermissionProvider ijmPermissionProvider = DDUniversalUI.getInstance().getIJMPermissionProvider();
            if (ijmPermissionProvider == null) {
                return;
            }
            String[] selectPermission = videoPermissions;
            //Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                selectPermission = videoPermissionsTiramisu;
            }
            if (ijmPermissionProvider.hasPermission(getContext(), selectPermission)) {
                handlePopClick(1, waiterPin, customerPin, venderId);
                return;
            }
            ijmPermissionProvider.requestPermission((Activity) getContext(), Arrays.asList(videoPermissionsNames),
                    Arrays.asList(videoPermissionTips),
                    Arrays.asList(selectPermission), new IJMPermissionProvider.OnPermissionResult() {
                        @Override
                        public void onDenied() {
                            if (mAVPopWindow != null) {
                                mAVPopWindow.dismiss();
                            }
                        }

                        @Override
                        public void onNeverAskAgain() {

                        }

                        @Override
                        public void onGranted() {
                            handlePopClick(1, waiterPin, customerPin, venderId);
                        }
                    });
            MtaService.sendPluginDashboardVideoChatOpenAudioPoint(waiterPin);
            if (mAVPopWindow != null) {
                mAVPopWindow.dismiss();
            }
        });
        popView.findViewById(R.id.ui_waiter_rtc_cancel).setOnClickListener(view -> {
            if (mAVPopWindow != null) {
                mAVPopWindow.dismiss();
            }
        });
        // Full screen and focusable, so the popup takes touch input. It is anchored at the
        // bottom-start of the bound Activity's content view.
        mAVPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mAVPopWindow.showAtLocation((View) ((Activity) getContext()).findViewById(android.R.id.content),
                Gravity.START | Gravity.BOTTOM, 0,
                0);
    }

    /**
     * Uses the customer info stored by setCustomerInfo. RtcSingleInstance skips the start when
     * that info is null.
     */
    private void startAVConference(String pin, String venderId, int rtcType) {
        LogUtils.d(TAG, "startAVConference waiterPin:" + pin + "venderId: " + venderId);
        RtcSingleInstance.startAVConference(getRtcCustomerInfo(), rtcType, pin, venderId);
    }

    private void startRtcWithMultiInstance(String pin, String venderId, int rtcType) {
        if (mContext == null || mContext.get() == null) {
            LogUtils.e(TAG, ">>> registerRtc ，mContext is null return.");
            return;
        }
        if (pin == null) {
            LogUtils.e(TAG, ">>> registerRtc ，pin is null return.");
            return;
        }
        //获取（取出）小号信息
        UserInfo userMeInfo = getRtcMeInfo(pin, venderId);
        if (userMeInfo == null) {
            LogUtils.e(TAG, ">>> registerRtc me info is null return.");
            return;
        }

        UserInfo userCustomerInfo = getRtcCustomerInfo();
        if (userCustomerInfo == null) {
            LogUtils.e(TAG, ">>> registerRtc me info is null return.");
            return;
        }

        if (TextUtils.isEmpty(getNewToken(pin))) {
            LogUtils.e(TAG, ">>> registerRtc token is null return.");
            return;
        }
    }

    /**
     * An empty stored pin is treated as no earlier registration: the SDK is initialised once, if
     * needed, and registered. Otherwise refreshRtc decides between re-registering and starting
     * directly.
     */
    private void startRtcWithSingleInstance(String pin, String venderId, int rtcType) {
        if (TextUtils.isEmpty(getLastVideoPin())) {
            initRtcIfNeeded();
            registerRtc(pin, venderId, rtcType);
        } else {
            refreshRtc(pin, venderId, rtcType);
        }
    }

    /**
     * Pairs the given pin with the last stored token.
     */
    private void unRegisterRtc(String pin) {
        RtcSingleInstance.unregisterRtc(pin, this.getLastToken());
    }

    @Override
    public void bindContext(Context context) {
        clearWeakReference();
        mContext = new WeakReference<>(context);
    }

    @Override
    public boolean isDisconnected() {
        // A callState of -1 counts as disconnected, so this is false while isOnCall is true.
        return JDConferenceManager.getInstance().getState().callState == -1;
    }

    @Override
    public boolean isOnCall() {
        // A callState of 1 is treated as an active call. onRTCPluginClick uses the same test to
        // refuse a second call.
        return JDConferenceManager.getInstance().getState().callState == 1;
    }

    @Override
    public void onRTCPluginClick(String waiterPin, String customerPin, String venderId) {
        if (JDConferenceManager.getInstance().getState().callState == 1) {
            ToastUI.showToast(R.string.avsdk_waiter_per_video);
            return;
        }
        if (CommonUtil.isPinOffline(waiterPin)) {
            ToastUI.showToast(R.string.offline);
            return;
        }
        showPopWindow(waiterPin, customerPin, venderId);
    }

    @Override
    public void release() {
        if (mCheckRequest != null) {
            mCheckRequest.cancel();
        }
        clearWeakReference();
    }

    @Override
    public void setCustomerInfo(String pin, String appId, String avatar, String nick) {
        if (pin == null) {
            LogUtils.e(TAG, "setCustomerInfo customerPin is null");
            return;
        }
        mCustomerInfo = new UserInfo();
        mCustomerInfo.setPin(pin);
        mCustomerInfo.setAppId(appId);
        //头像
        mCustomerInfo.setAvatar(avatar);
        //顾客昵称
        mCustomerInfo.setName(nick);
        //顾客的子昵称无，填空
        mCustomerInfo.setSubName("");
        //小号商家id。固定传空，列表用户传空
        mCustomerInfo.setVendorId("");
    }
}
