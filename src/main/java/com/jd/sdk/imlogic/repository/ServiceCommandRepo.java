/*
 * Turns connection and account service events into LiveData for the UI. onEventNotify routes each
 * known key to a handler. Most handlers first publish a SelfStateBean snapshot, built from the
 * account's real state and the connection state, and then publish the event's own payload. Some
 * payloads go out through postValue, others through runInMainThread with setValue. The constructor
 * registers the repo as a message receiver and onCleared unregisters it.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.auth.AuthResultBean;
import com.jd.sdk.imcore.tcp.core.auth.OutResultBean;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.ForceOutBean;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.WorkBenchCenter;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.SelfStateBean;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.Map;

public class ServiceCommandRepo extends DDBaseRepository implements IMessageReceiver {

    private final MutableLiveData<ForceOutBean> mKickOutData = new MutableLiveData<>();
    private final MutableLiveData<ForceOutBean> mAidInvalidData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mNetworkAvailable = new MutableLiveData<>();
    private final MutableLiveData<SelfStateBean> mStateData = new MutableLiveData<>();
    private final MutableLiveData<AuthResultBean> mAuthFailedData = new MutableLiveData<>();
    private final MutableLiveData<String> mAuthSucceedData = new MutableLiveData<>();
    private final MutableLiveData<OutResultBean> mOutData = new MutableLiveData<>();
    /**
     * The Void fields act as signals: they are set to null, and only the change notification
     * matters.
     */
    private final MutableLiveData<Void> mLongConnectionErrorData = new MutableLiveData<>();
    private final MutableLiveData<Void> mReleaseData = new MutableLiveData<>();

    public ServiceCommandRepo() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    private void aidInvalid(Bundle bundle) {
        ForceOutBean data = BundleUtils.getData(bundle);
        // The state snapshot is posted before the aid-invalid payload, using the user key carried
        // by the payload.
        postStateChanged(data.getUserKey());

        LogUtils2.info(TAG, ">>> aid 过期 。 " + data.getUserKey());
        mAidInvalidData.postValue(data);
    }

    private void authFailed(Bundle bundle) {
        String myKey = BundleUtils.getMyKey(bundle);
        postStateChanged(myKey);

        // setValue must run on the main thread, so the value is set inside runInMainThread; the
        // bundle is read there as well.
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                AuthResultBean authResultBean = BundleUtils.getData(bundle);
                mAuthFailedData.setValue(authResultBean);
            }
        });
    }

    private void authSucceed(Bundle bundle) {
        final String myKey = BundleUtils.getMyKey(bundle);
        postStateChanged(myKey);

        runInMainThread(new Runnable() {
            @Override
            public void run() {
                mAuthSucceedData.setValue(myKey);
            }
        });
    }

    private void doRelease() {
        // Release carries no data; observers get a null value as the signal.
        runInMainThread(() -> mReleaseData.setValue(null));
    }

    private void kickOut(Bundle bundle) {
        ForceOutBean data = BundleUtils.getData(bundle);
        postStateChanged(data.getUserKey());

        LogUtils2.info(TAG, ">>>  异地登陆 。 " + data.getUserKey());
        mKickOutData.postValue(data);
    }

    private void longLinkConnectionError() {
        // 通知所有

        try {
            // Posts a state snapshot for every known account. An empty map returns from the whole
            // method, so the error signal below is not sent in that case.
            Map<String, BaseUser> userMap = IMLogic.getInstance().getWorkBenchCenter().getAccountManager().getAccountMap();
            if (ListUtils.isEmpty(userMap)) {
                return;
            }
            for (BaseUser user : userMap.values()) {
                postStateChanged(user.getMyKey());
            }
        } catch (Exception e) {
            // A failure while posting states is logged, and execution continues so the error
            // signal is still sent.
            LogUtils2.error(TAG, e);
        }
        try {
            runInMainThread(() -> mLongConnectionErrorData.setValue(null));
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
    }

    private void networkStateChanged(Bundle bundle) {
        runInMainThread(() -> {
            // The bundle data is unboxed to a boolean before it is set on the main thread.
            boolean available = BundleUtils.getData(bundle);
            mNetworkAvailable.setValue(available);
        });
    }

    private void outFailed(Bundle bundle) {
        Object data = BundleUtils.getData(bundle);
        // Unlike outSucceed, a failed sign-out posts no state snapshot; data that is not an
        // OutResultBean is only logged.
        if (data instanceof OutResultBean) {
            runInMainThread(() -> {
                mOutData.setValue((OutResultBean) data);
            });
        } else {
            LogUtils2.error(TAG, ">>>> receive out succeed command ,but data is error . data " + data);
        }
    }

    private void outSucceed(Bundle bundle) {
        Object data = BundleUtils.getData(bundle);
        if (data instanceof OutResultBean) {
            String myKey = BundleUtils.getMyKey(bundle);
            // The state is posted only after the payload has been checked to be an OutResultBean.
            postStateChanged(myKey);
            runInMainThread(() -> mOutData.setValue((OutResultBean) data));
        } else {
            LogUtils2.error(TAG, ">>>> receive out succeed command ,but data is error . data " + data);
        }
    }

    private void postStateChanged(String myKey) {
        SelfStateBean selfStateBean = queryState(myKey);
        // A null bean means queryState threw; nothing is posted then.
        if (null != selfStateBean) {
            mStateData.postValue(selfStateBean);
        }
    }

    private SelfStateBean queryState(String myKey) {
        try {
            SelfStateBean selfStateBean = new SelfStateBean();
            selfStateBean.setMyKey(myKey);

            WorkBenchCenter mCenter = IMLogic.getInstance().getWorkBenchCenter();
            final BaseUser user = mCenter.getAccountManager().getAccount(myKey);
            // If no account matches the key, the user state is left unset, but the connection
            // state is still filled in.
            if (null != user) {
                selfStateBean.setUserState(user.getRealState());
            }
            selfStateBean.setConnectState(mCenter.getConnectionPanel().getConnectState());
            return selfStateBean;
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
        return null;
    }

    public void checkAuthLogin() {
        IMLogic.getInstance().getServiceManager().autoLogin(true);
    }

    public LiveData<ForceOutBean> getAidInvalidData() {
        return mAidInvalidData;
    }

    public LiveData<AuthResultBean> getAuthFailedData() {
        return mAuthFailedData;
    }

    public LiveData<String> getAuthSucceedData() {
        return mAuthSucceedData;
    }

    /**
     * 异地登录后，会触发，当前账号被踢下线之后
     */
    public LiveData<ForceOutBean> getKickOutData() {
        return mKickOutData;
    }

    public LiveData<Void> getLongConnectionErrorData() {
        return mLongConnectionErrorData;
    }

    public LiveData<Boolean> getNetworkAvailable() {
        return mNetworkAvailable;
    }

    public LiveData<OutResultBean> getOutData() {
        return mOutData;
    }

    public LiveData<Void> getReleaseData() {
        return mReleaseData;
    }

    public LiveData<SelfStateBean> getStateData() {
        return mStateData;
    }

    public void getUserState(String myKey) {
        // The snapshot is built on the thread pool and delivered through mStateData, not returned.
        runInThreadPool(() -> {
            postStateChanged(myKey);
        });
    }

    @Override
    public void onCleared() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String key, Bundle bundle) {
        // An empty key or a null bundle drops the event, including release and
        // long_connection_error, whose handlers do not read the bundle.
        if (TextUtils.isEmpty(key) || bundle == null) {
            return;
        }
        switch (key) {
            case "auth_succeed":
                authSucceed(bundle);
                break;
            case "aid_invalid":
                aidInvalid(bundle);
                break;
            case "release":
                doRelease();
                break;
            case "notify_network_state_changed":
                networkStateChanged(bundle);
                break;
            case "auth_failed":
                authFailed(bundle);
                break;
            case "kick_out":
                kickOut(bundle);
                break;
            case "out_failed":
                outFailed(bundle);
                break;
            case "out_succeed":
                outSucceed(bundle);
                break;
            case "long_connection_error":
                longLinkConnectionError();
                break;
            // Keys not listed here are ignored.
            default:
                break;
        }
    }

    @Override
    public void onPacketReceived(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {
    }

    @Override
    public void onPacketSent(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }
}
