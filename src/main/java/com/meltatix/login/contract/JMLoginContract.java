package com.meltatix.login.contract;

import android.app.Activity;
import android.widget.EditText;

import com.jm.performance.buried.APMLoginLinkNode;
import com.obdanor.entity.UserBaseInfoResp;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.login.entity.LoginAccount;
import com.meltatix.login.entity.packet.NewLoginPacket;

import java.util.ArrayList;

/**
 * The account login: the screen (JMLoginView), its presenter (Presenter), and the callback through
 * which the login model (LoginPresenter) reports each step (View; LoginApmCallback times the
 * steps on their way to the presenter, a LoginCallback).
 */
public interface JMLoginContract {

    /** The login screen, as its presenter drives it. */
    interface JMLoginView {
        Activity getActivity();

        void onRequestComplete();

        void onLoginFailed(int failCode, String errorDesc, String serveCode);

        void onLoginFailedToJumpUrl(String type, String errorDesc, String jumpUrl, boolean isNeedGoWeb);

        void onLoginFailedToJumpUrlToAddVerify(String pin, String jumpUrl, boolean needGoWeb);

        void onPhoneAccountListGet(String accountList, String authToken);

        void onShowAccountFreezeDialog();

        void onShowToRegisterDialog();

        void onShowTrustedDevicesDialog(Boolean isEasyaccesschainEmpty);

        void onVerifyCodeDialogShow();

        void onloginSuccess();

        void onUserNameCheckResult(boolean isPhoneNumber);

        void toBindChinaNetAccount(String token);

        void dealWithRouter();

        String getLoginModelTrackID();

        /** The security check's dialog has closed; the screen keeps its own progress state. */
        default void onDismissVerifyDialog() {
        }
    }

    /** The steps of a login, as the login model reports them. */
    interface View {
        Activity getContext();

        String getLoginModelTrackID();

        /** The sign-in (account and password, phone, ...) begins; isAutoLogin: with a saved account. */
        default void onLoginStart(String trackId, boolean isAutoLogin) {
        }

        /** The sign-in SDK asks for a security check before it goes on. */
        default void onVerifyRequired() {
        }

        default void onDismissVerifyDialog() {
        }

        /** The sign-in gave the A2 ticket: the login over the long-lived connection may start. */
        void onA2Ready();

        /** The login packet was sent over the long-lived connection. */
        default void onLoginPacketSent(NewLoginPacket packet) {
        }

        void onTcpLoginSuccess(LoginMobileBuf.LoginMobileResp loginMobileResp, UserBaseInfoResp userBaseInfoResp, String pin, String userName);

        void onLoginFailed(APMLoginLinkNode reason, int code, LoginAccount account, boolean trustedDevices, boolean logoutCurrentUser, String extra);

        void onPhoneAccountListGet(String phoneNumber, String accountList);

        default void onUserNameCheckResult(boolean checkResult) {
        }
    }

    /** A login callback that passes each step on to another (the presenter). */
    interface LoginView extends View {
        default void showLoadingView() {
        }

        default void dismissLoadingView() {
        }
    }

    /** The presenter's side of the login callback. */
    interface LoginCallback extends LoginView {
        default void onVerifyCodeShow() {
        }
    }

    interface Presenter extends IPresenter {
        void autoLogin();

        void autoLoginWithType(int loginType);

        void onLogoutCheck();

        void onLoginTypeChanged(int loginType);

        void onLoginClick(EditText userNameView, EditText pinView, boolean defaultPin, int loginSource);

        ArrayList<PinUserInfo> getPinUserInfoList();
    }
}
