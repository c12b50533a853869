/*
 * Wraps another login view, forwards each UI callback to it when it is non-null, and times every
 * login for APM reporting. onLoginStart keeps the track id and starts a timed event under a fixed
 * key, and the event's biz record is built lazily. onLoginPacketSent stores the packet that was
 * sent. onTcpLoginSuccess or onLoginFailed ends the event under the same key, filling in the
 * status, reason, elapsed time and a text form of the device request, and then clears the packet.
 * Failures also record the resolved TCP host address and its port.
 */
package com.meltatix.login.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jm.performance.buried.APMLoginLinkNode;
import com.jm.performance.buried.ApmType;
import com.jm.performance.buried.EventTimer;
import com.jm.performance.buried.VmpReporter;
import com.jm.performance.dao.inner.BizBase;
import com.jm.performance.dao.inner.LoginBiz;
import com.jd.jm.router.Router;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.UserBaseInfoResp;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.entity.LoginAccount;
import com.meltatix.login.entity.packet.NewLoginPacket;
import com.meltatix.net.tcp.core.TcpEndpointProvider;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;

import java.net.InetAddress;

/**
 * APM 代理 内部实现了登录耗时的APM上报
 */
public class LoginApmCallback implements JMLoginContract.LoginView {
    /**
     * Shared by startEvent and endEvent, so the end of a login is paired with its start through
     * this key.
     */
    private static final String TAKE_TIME_KEY = "APM_LOGIN_TAKE_TIME";
    private JMLoginContract.LoginView delegate;
    /**
     * Set by onLoginPacketSent and cleared after each reported outcome; while it is null,
     * buildLoginMobileReq returns an empty string.
     */
    private NewLoginPacket loginInfo;
    /**
     * Kept from onLoginStart; on failure a non-empty id is passed to VmpReporter.updateClientInfo
     * before the record is filled.
     */
    private String trackId;

    public LoginApmCallback(JMLoginContract.LoginView m) {
        delegate = m;
    }

    /**
     * 结束登录耗时统计并补充上报信息
     *
     * @param resultMsg 失败时为失败信息，成功时为 null
     */
    private void reportLoginTime(Context context, final boolean isSuccess, final String resultMsg) {
        // The callback receives the biz created at start together with both times; the elapsed
        // value is their difference, e.g. start 1000 and end 1350 give "350".
        EventTimer.endEvent(context, TAKE_TIME_KEY, (LoginBiz biz, long startTime, long endTime) -> {
            if (!isSuccess && !TextUtils.isEmpty(trackId)) {
                VmpReporter.updateClientInfo(trackId);
            }
            biz.setStatus((isSuccess ? ApmType.StatusType.SUCCESS : ApmType.StatusType.FAIL).getValue());
            biz.setParam(buildLoginMobileReq());
            biz.setReason(resultMsg);
            biz.setLoginOften(String.valueOf((endTime - startTime)));
            // The TCP config is looked up through the router; it is used only on failure, and a
            // null lookup leaves both extend fields unset.
            TcpEndpointProvider networkConfig = Router.getServiceByUri(TcpEndpointProvider.class, "/jmLibjm/getCustomeTcpConfig");
            if (!isSuccess && networkConfig != null) {
                String host = networkConfig.getTCPOnlineHost();
                int port = networkConfig.getTCPOnlinePort();
                biz.setExtend2(String.valueOf(port));
                try {
                    // Resolving the host can block for a DNS lookup; extend1 gets the resolved
                    // address, or "UnknownHost" if resolution throws, and extend2 already holds
                    // the port.
                    InetAddress a = InetAddress.getByName(host);
                    biz.setExtend1(a.getHostAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                    biz.setExtend1("UnknownHost");
                }
            }
        });
    }

    /**
     * Invoked lazily by the supplier in onLoginStart; the type is AUTO or HAND, stamped with the
     * server time string.
     */
    private static BizBase createLoginBiz(boolean isAutoLogin) {
        LoginBiz biz = new LoginBiz(isAutoLogin ? ApmType.LoginType.AUTO.getValue() : ApmType.LoginType.HAND.getValue());
        biz.setOpdate(CommonUtils.getServerTimeString());
        return biz;
    }

    private String buildLoginMobileReq() {
        if(loginInfo == null){
            return "";
        }
        Context context = JmAppProxy.mInstance.getApplication();
        boolean isPad = ImageLoader2.isTablet(context);
        LoginMobileBuf.LoginMobileReq.Builder builder = LoginMobileBuf.LoginMobileReq.newBuilder();
        builder.setAes(CommonUtils.getSecureDeviceId());
        // Tablets get a prefixed type, e.g. model "X" becomes "PAD-X", while the device name stays
        // the raw model.
        if (isPad) {
            builder.setDeviceType("PAD-" + Build.MODEL);
        } else {
            builder.setDeviceType(Build.MODEL);
        }
        builder.setDeviceName(Build.MODEL);
        builder.setOsVersion(Build.VERSION.RELEASE);
        builder.setBrand(Build.BRAND);
        // The client IP is set only when a non-empty value is stored under CLIENT_IP_KEY.
        String ip = PreferenceUtils.getDataString(JmAppProxy.mInstance.getApplication(), "CLIENT_IP_KEY", "");
        if (!TextUtils.isEmpty(ip)) {
            builder.setClientIp(ip);
        }
        builder.setIsAutoLogin(String.valueOf(loginInfo.autoLogin));
        // Returns the protobuf text form of the request, not its binary encoding.
        return builder.build().toString();
    }

    @Override
    public void dismissLoadingView() {
        if (delegate != null) {
            delegate.dismissLoadingView();
        }
    }

    @Override
    public void showLoadingView() {
        if (delegate != null) {
            delegate.showLoadingView();
        }
    }



    @Override
    public void onLoginFailed(APMLoginLinkNode adLoginLinkNode, int packetType, LoginAccount loginAccount, boolean isHasReturnToUser, boolean isAutoLogin, String msg) {
        if (delegate != null) {
            delegate.onLoginFailed(adLoginLinkNode, packetType, loginAccount, isHasReturnToUser, isAutoLogin, msg);
        }

        // Without an account the delegate is still told, but no timing is reported and loginInfo
        // is left as it was.
        if (loginAccount == null) {
            return;
        }
        // The failure message is passed as the failure reason.
        reportLoginTime(JmAppProxy.mInstance.getApplication(), false, msg);
        loginInfo = null;
    }

    @Override
    public void onLoginPacketSent(NewLoginPacket packet){
        loginInfo = packet;
    }

    @Override
    public void onTcpLoginSuccess(LoginMobileBuf.LoginMobileResp loginMobileResp, UserBaseInfoResp userBaseInfo, String from, String s) {
        if (delegate != null) {
            delegate.onTcpLoginSuccess(loginMobileResp, userBaseInfo, from, s);
        }
        // Success is always reported, with a null reason.
        reportLoginTime(JmAppProxy.mInstance.getApplication(), true, null);
        loginInfo = null;
    }

    @Override
    public void onA2Ready() {
        if (delegate != null) {
            delegate.onA2Ready();
        }
    }

    @Override
    public void onVerifyRequired() {
        if (delegate != null) {
            delegate.onVerifyRequired();
        }
    }

    @Override
    public void onUserNameCheckResult(boolean isUserExist) {
        if (delegate != null) {
            delegate.onUserNameCheckResult(isUserExist);
        }
    }

    @Override
    public void onLoginStart(String trackId, boolean isAutoLogin) {
        this.trackId = trackId;
        // The supplier defers creating the biz; isAutoLogin picks the login type it records.
        EventTimer.startEvent(TAKE_TIME_KEY, () -> createLoginBiz(isAutoLogin));
    }

    @Override
    public void onDismissVerifyDialog() {
        if (delegate != null) {
            delegate.onDismissVerifyDialog();
        }
    }

    @Override
    public void onPhoneAccountListGet(String s, String s1) {
        if (delegate != null) {
            delegate.onPhoneAccountListGet(s, s1);
        }
    }

    @Override
    public Activity getContext() {
        // With no delegate, the context is null and the track id is an empty string.
        return delegate != null ? delegate.getContext() : null;
    }

    @Override
    public String getLoginModelTrackID() {
        return delegate != null ? delegate.getLoginModelTrackID() : "";
    }

}
