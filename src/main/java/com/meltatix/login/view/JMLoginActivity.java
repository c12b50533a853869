/*
 * Runs the sign-in screen, which offers three ways in: account and password, phone number with an
 * SMS code, and a carrier one-key login, plus a separate identity-auth flow driven by
 * WAuthService. initView binds the widgets and reads the launch extras, then calls initViews and
 * initViewData, which may fill in a saved account or start an automatic login. Text watchers and a
 * shared click listener turn user input into calls on JMLoginPresenter. The presenter reports back
 * through the JMLoginView callbacks such as onloginSuccess, onLoginFailed and
 * onPhoneAccountListGet. Flags such as isPhoneLogin, isOneKeyLogin, isPasswordMd5 and isReset are
 * shared between the watchers, the click handlers and the presenter callbacks, so the order in
 * which they are set matters.
 */
package com.meltatix.login.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.SpannableStringKt;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.WParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.sec.LogoManager;
import com.jm.performance.JmConfig;
import com.jm.performance.env.DragItem;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.buried.APMLoginLinkNode;
import com.jm.performance.buried.VmpReporter2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.aigc.AigcViewSwitchHelper;
import com.obdanor.arch.window.StatusBarFontProvider;
import com.obdanor.databinding.BindingAdapter;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.application.AppActivityManager;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.customeview.CustomerEditText;
import com.meltatix.login.customeview.DialogFactory2;
import com.meltatix.login.customeview.LoginPullAccountListView;
import com.meltatix.login.customeview.AccountClickListener;
import com.meltatix.login.entity.BAccountEntity;
import com.meltatix.login.entity.LoginType;
import com.meltatix.login.entity.OneKeyLoginEntity;
import com.meltatix.login.helper.BaseLoginHelper;
import com.meltatix.login.helper.LoginEventReporter;
import com.meltatix.login.helper.LoginTracker;
import com.meltatix.login.helper.LoginWarnDialogHelper;
import com.meltatix.login.presenter.JMLoginPresenter;
import com.meltatix.login.screen.JmRegisterScreenKt;
import com.meltatix.login.viewmodel.EnvSwitchViewDialog;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DeviceSecurityHelper;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import jd.fenlevo_sdk.util.MD5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.Logger2;
import loginerror.LoginErrorCodes;

/**
 * Reached through the router path below; the activity acts as the view half of JMLoginPresenter
 * and also supplies the status-bar font style.
 */
@DorsaLiaUri(
        path = "/LoginModule/JMLoginActivity"
)
public class JMLoginActivity extends JMBaseActivity<JMLoginPresenter> implements JMLoginContract.JMLoginView, StatusBarFontProvider {
    /**
     * Account and password handed in through the launch intent; when both are present the password
     * is sent as given and isPasswordMd5 starts out true.
     */
    private String account;
    ImageView backIV;
    /**
     * Random id made for each identity-auth request in getAuthFromIntent, and passed back to the
     * presenter with the result in onNewIntent.
     */
    private String bizSeq;
    /**
     * canOneKeyLogin is true only when the carrier status result code was "0"; useOneKeyLogin is
     * the current preference, and callers lower it briefly to force the SMS form.
     */
    boolean canOneKeyLogin;
    CheckBox cb_reject;
    ConstraintLayout clAccountPassword;
    TextView forgetView;
    ImageView historyShowIV;
    /**
     * True only while a login started by the one-key view is running, so that tracking and
     * onPhoneAccountListGet use the carrier's number.
     */
    boolean isOneKeyLogin;
    boolean isPhoneLogin;
    /**
     * Guards startTimer against a second countdown and keeps the watchers from re-enabling the
     * resend button while it counts down.
     */
    boolean isTiming;
    ImageView ivGw;
    ImageView ivPwShow;
    TextView loginBtn;
    /**
     * Time of the last accepted login click, used by handleLoginAction to drop repeat taps within
     * two seconds.
     */
    private long loginClickTime;
    TextView loginModeTitle;
    private OneKeyLoginEntity oneKeyLoginBean;
    OneKeyLoginView oneKeyView;
    private LoginPullAccountListView pMenu;
    CustomerEditText passwordET;
    CustomerEditText phone;
    ConstraintLayout phoneViewLay;
    private String pwd;
    private int timeCount;
    TextView timer;
    private Disposable timerDis;
    TextView tvGw;
    TextView tvLoginAgreement;
    TextView tvLoginMode;
    TextView tvTitle;
    boolean useOneKeyLogin;
    CustomerEditText userNameET;
    View vLeft;
    View vRight;
    CustomerEditText verifyCode;
    /**
     * Token from the last successful code request, or from the per-phone cache; the SMS login
     * refuses to start while it is empty.
     */
    private String verifyToken;
    private View wLoginLay;
    /**
     * Defaults to 1 but is replaced in initView by the "fromType" intent extra, which itself
     * defaults to 0; it selects back-button, history and auto-login behaviour.
     */
    private int fromType = 1;
    /**
     * Set to true once a code request is sent and never set back to false here.
     */
    private Boolean isGetVerifyCode = false;
    /**
     * True while the password field holds a mask of asterisks for a saved account, or when the
     * intent supplied credentials, rather than text the user typed.
     */
    private boolean isPasswordMd5 = false;
    /**
     * One-shot flag set just before fillUserInfoInput writes the mask, so that passwordTextWatcher
     * treats that write as its own and not as a user edit.
     */
    private boolean isReset = false;
    private boolean isPasswordShow = false;
    /**
     * Makes the "switch to SMS login" suggestion appear at most once per activity instance.
     */
    private boolean isShowSwitchLoginMethods = false;
    /**
     * Set after the first successful code send and cleared on login success, so a second send in
     * between is reported as a repeat request.
     */
    private boolean hasGetVerifyCode = false;
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // The setText("") below fires this watcher again with both flags false, so the nested call
        // updates the button; the early return keeps it from running twice.
        public void afterTextChanged(Editable editable) {
            if (isReset) {
                isReset = false;
            } else {
                // Editing a saved, masked password clears it completely
                if (isPasswordMd5) {
                    isPasswordMd5 = false;
                    passwordET.setText("");
                    if (!TextUtils.isEmpty(pwd)) {
                        pwd = "";
                    }

                    return;
                }

            }

            updateLoginBtn();
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    private final TextWatcher accountTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // When the typed name exactly matches a saved account and no password is entered yet, that
        // account's masked password is filled in; any other name clears the password field.
        public void afterTextChanged(Editable editable) {
            String account = editable.toString();
            updateLoginBtn();

            try {
                ArrayList<PinUserInfo> infos = ((JMLoginPresenter) mPresenter).getPinUserInfoList();
                // fillUserInfoInput only rewrites the name field when it differs, which stops this
                // watcher from calling itself again without end.
                if (!TextUtils.isEmpty(account) && infos != null && !infos.isEmpty()
                        && TextUtils.isEmpty(passwordET.getText())) {
                    Iterator<PinUserInfo> iterator = ((JMLoginPresenter) mPresenter).getPinUserInfoList().iterator();

                    while (iterator.hasNext()) {
                        PinUserInfo userInfo = iterator.next();
                        if (userInfo != null && account.equals(userInfo.getUserName())) {
                            fillUserInfoInput(userInfo);
                            return;
                        }
                    }

                }

                // Reached when there is no exact match, the history is empty, or a password is
                // already present; the clear also fires passwordTextWatcher.
                passwordET.setText("");
            } catch (Exception e) {
            }

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    private final TextWatcher phoneTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Once a code has been requested, editing the phone number empties the code field,
            // since the old code belongs to the old number.
            if ((Boolean) isGetVerifyCode) {
                verifyCode.setText("");
            }

            // The resend button is enabled for two or more characters, but only when no countdown
            // is running, so startTimer keeps control of it meanwhile.
            if (!isTiming) {
                timer.setEnabled(phone.getText().toString().length() > 1);
            }

            updateLoginBtn();
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    private final TextWatcher verifyTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Typing a code before any request was made only shows a hint toast; the login button
            // is not refreshed in that case.
            if (!(Boolean) isGetVerifyCode) {
                ToastUtils2.showIconToast(JMLoginActivity.this, 2131232868, "请获取验证码");
            } else {
                if (!isTiming) {
                    timer.setEnabled(phone.getText().toString().length() > 1);
                }

                updateLoginBtn();
            }
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    /**
     * One listener serves every clickable view and branches on the view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (id == 2131299311) {
                onPwdShowToggleClick();
            } else if (id == 2131299309) {
                finish();
            } else if (id == 2131299538) {
                showHistoryUserMenu();
            } else if (id == 2131304301) {
                Bundle bundle = new Bundle();
                bundle.putString("destination", "requestView");
                Router.buildPostcard(JMLoginActivity.this, "/JmApp/JMbeforeLoginActivity").withBundle(bundle).navigate();
            } else if (id == 2131304297) {
                // Flips between the password form and the phone form; switchLoginView decides
                // whether the phone side shows the one-key view or the SMS form.
                isPhoneLogin = !isPhoneLogin;
                switchLoginView(isPhoneLogin);
                JdmaTracker.sendEventWithPageParams(JMLoginActivity.this, isPhoneLogin ? "BussinessLogin_PhoneLogin" : "BussinessLogin_PasswordLogin", getTrackClickParams(), "BussinessLogin", null);
            } else if (id == 2131296789) {
                onLoginClick();
            } else if (id == 2131304154) {
                Bundle bundle = new Bundle();
                bundle.putString("destination", "forgetPwdTipsView");
                Router.buildPostcard(JMLoginActivity.this, "/JmApp/JMbeforeLoginActivity").withBundle(bundle).navigate();
            } else if (id == 2131299312) {
                if (!NetworkUtils.isAnyNetworkConnected(JMLoginActivity.this)) {
                    ToastUtils2.showIconToast(JMLoginActivity.this, 2131232868, JMLoginActivity.this.getString(2131823062));
                    return;
                }

                if (!cb_reject.isChecked()) {
                    showPrivacyDialog(false, false);
                } else {
                    updateBusinessMonitoringArg();
                    handleGetVerifyCode();
                }
            } else if (id == 2131299268 || id == 2131304215) {
                wAuthClick();
            }

        }
    };
    /**
     * Index 0 opens the general protocol and any other index opens the carrier agreement, matching
     * the order of tags built in setAgreementClickSpan.
     */
    private Function1<? super Integer, Unit> onPrivacyClick = new Function1<Integer, Unit>() {
        public Unit invoke(Integer integer) {
            if (integer == 0) {
                toProtocol();
            } else {
                WebLauncher.openWeb(JMLoginActivity.this, oneKeyView.getOperatorAgreementUrl());
            }

            return null;
        }
    };
    /**
     * Handles the saved-account drop-down: choosing an entry fills the form, and the item action
     * asks before removing that account.
     */
    private AccountClickListener popMenuListener = new AccountClickListener() {
        // Position stored by onItemAction before the confirm dialog shows, so removeAccount knows
        // which entry to delete when the user confirms.
        private int selectedIndex;

        // Deletes the chosen account from LoginModelManager by pin and from the presenter's list,
        // clears the name field if it showed that account, and then refreshes the menu or hides it
        // and its arrow when the list is empty.
        private void removeAccount(View view) {
            try {
                ArrayList<PinUserInfo> data = ((JMLoginPresenter) mPresenter).getPinUserInfoList();
                // The size check skips an index that went stale because the list shrank; any other
                // exception is swallowed so the menu stays usable.
                if (data.size() > this.selectedIndex && data.get(selectedIndex) != null) {
                    LoginModelManager.getInstance().removePinUser(((JMLoginPresenter) mPresenter).getPinUserInfoList().get(selectedIndex).getPin());
                    String curUserName = getUserName();
                    String removeAccountName = data.remove(selectedIndex).getUserName();
                    if (!StringUtils2.isEmpty(curUserName) && !StringUtils2.isEmpty(removeAccountName)) {
                        if (curUserName.equals(removeAccountName)) {
                            userNameET.setText("");
                        }
                    }

                    if (!data.isEmpty()) {
                        pMenu.setData(data);
                        historyShowIV.setVisibility(0);
                    } else {
                        pMenu.dismissMenu();
                        historyShowIV.setVisibility(8);
                    }

                }
            } catch (Exception e) {
            }

        }

        @Override
        public void onAccountSelected(@NonNull PinUserInfo userInfo) {
            if (pMenu != null) {
                pMenu.dismissMenu();
            }

            fillUserInfoInput(userInfo);
            // After filling the form, the state is forced to masked and hidden and the eye icon is
            // reset, even when the account has no saved password length.
            isPasswordMd5 = true;
            isPasswordShow = false;
            passwordET.setTransformationMethod(isPasswordShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            passwordET.setSelection(passwordET.getText().toString().length());
            ivPwShow.setBackground(ContextCompat.getDrawable(JMLoginActivity.this, isPasswordShow ? 2131232901 : 2131232900));
        }

        @Override
        public void onItemAction(int position, @NonNull PinUserInfo user) {
            this.selectedIndex = position;
            DialogHelper.showConfirmDialog(JMLoginActivity.this.mSelf, true, JMLoginActivity.this.getString(2131823260, new Object[]{user.getUserName()}), JMLoginActivity.this.getString(2131823259), JMLoginActivity.this.getString(2131823258), JMLoginActivity.this.getString(2131823230), (view) -> {
                this.removeAccount(view);
            }, null);
        }
    };

    protected JMLoginPresenter setPresenter() {
        return new JMLoginPresenter(this);
    }

    public Activity getActivity() {
        return this;
    }

    protected int getLayoutID() {
        return 2131492934;
    }

    public String getPageID() {
        return "";
    }

    public String getPageParam() {
        return null;
    }

    protected int getNavigationBarStyleId() {
        return 2131886331;
    }

    protected boolean needNavgationBar() {
        return false;
    }

    public List<DragItem> getSelfDragItem() {
        return null;
    }

    public void onUserNameCheckResult(boolean isPhoneNumber) {
    }

    /**
     * Makes a fresh 32-character hex bizSeq (a UUID without dashes) and starts the external
     * identity-auth request; the result returns later through onNewIntent.
     */
    void getAuthFromIntent() {
        this.bizSeq = UUID.randomUUID().toString().replace("-", "");
        WAuthService service = new WAuthService(this, new WParams("YOUR_ORG_ID", "YOUR_APP_ID", this.bizSeq, 0));
        service.getAuthFromIntent();
    }

    private void autoLogin() {
        mPresenter.autoLogin();
        // Shows the progress text for fromType 2 or the normal login text otherwise; it can be
        // cancelled by the user.
        showProgressDialogAsSquare(this.getString(this.fromType == 2 ? 2131823257 : 2131823264), true);
    }

    /**
     * Called when the name field loses focus; an 11-digit mobile number there prompts once to move
     * to SMS login.
     */
    private void checkUserName() {
        if (userNameET != null) {
            String userName = userNameET.getText().toString().trim();
            if (!TextUtils.isEmpty(userName)) {
                if (!isShowSwitchLoginMethods && this.isPhoneNum(userName)) {
                    showSwitchLoginMethods();
                }

            }
        }
    }

    /**
     * Moves the typed name into the phone field and empties the name field, so that the phone
     * watcher and the account watcher both run.
     */
    private void copyPhoneToPhoneLogin() {
        String userName = userNameET.getText().toString().trim();
        userNameET.setText("");
        phone.setText(userName);
    }

    /**
     * Reads the country code from its label, which onActivityResult updates when a country is
     * picked.
     */
    private String getCountryCode() {
        return ((TextView) this.findViewById(2131304479)).getText().toString();
    }

    /**
     * Returns the position of the saved account whose name equals the current trimmed, lower-cased
     * input, or -1 when the input is empty or nothing matches.
     */
    private int getCurrentUserSelectIndex() {
        String currUser = getUserName();
        if (StringUtils2.isEmpty(currUser)) {
            return -1;
        } else {
            List<PinUserInfo> pinUserInfoList = mPresenter.getPinUserInfoList();
            if (!pinUserInfoList.isEmpty()) {
                for (int i = 0; i < pinUserInfoList.size(); i++) {
                    PinUserInfo infoModel = (PinUserInfo) pinUserInfoList.get(i);
                    if (currUser.equals(infoModel.getUserName())) {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Maps the prepared environment state: 1 gives the pre-release label, 2 the test label, and
     * any other value the production label.
     */
    private String getDebugViewText() {
        int state = EnvHelper.getPrepareState(this);
        switch (state) {
            case 1:
                return "登录预发环境";
            case 2:
                return "登录测试环境";
            default:
                return "登录线上环境";
        }
    }

    /**
     * Moves the selected account to the front by swapping it with the first entry, changing the
     * presenter's list itself; for example index 2 of [A, B, C] gives [C, B, A], while -1 or 0
     * leave it as it is.
     */
    private ArrayList<PinUserInfo> getPinUserInfos(int selectIndex) {
        ArrayList<PinUserInfo> pinUserInfos = mPresenter.getPinUserInfoList();
        if (selectIndex > -1) {
            if (selectIndex == 0) {
                return pinUserInfos;
            }

            // An index past the end of the list throws, and the exception is swallowed, leaving
            // the order unchanged.
            try {
                PinUserInfo selectInfo = (PinUserInfo) pinUserInfos.get(selectIndex);
                PinUserInfo lastInfo = (PinUserInfo) pinUserInfos.get(0);
                pinUserInfos.set(0, selectInfo);
                pinUserInfos.set(selectIndex, lastInfo);
                selectInfo = (PinUserInfo) pinUserInfos.get(0);
                lastInfo = (PinUserInfo) pinUserInfos.get(selectIndex);
                pinUserInfos.set(0, selectInfo);
                pinUserInfos.set(selectIndex, lastInfo);
            } catch (Exception e) {
            }
        }

        return pinUserInfos;
    }

    /**
     * An empty phone field does nothing; otherwise isGetVerifyCode is set before the request so
     * that later typing in the code field is treated as valid.
     */
    private void handleGetVerifyCode() {
        final String phoneNumber = this.phone.getText().toString();
        if (!phoneNumber.isEmpty()) {
            this.showProgressDialogAsSquare("发送中", false);
            this.isGetVerifyCode = true;
            CommonUtils.hideSoftInput(this, null);
            this.mPresenter.startLogin(this, phoneNumber, this.getCountryCode(), new BaseLoginHelper.LoginListener() {
                @Override
                public void onLoginResult(String errCode, String errDesc) {
                }

                @Override
                public void onDismissVerifyDialog() {
                    JMLoginActivity.this.showProgressDialogAsSquare("发送中", false);
                }

                @Override
                public void onCompanyLoginSuccess(int smsTime, String token) {
                    JMLoginActivity.this.dismissProgressDialog();
                    JMLoginActivity.this.verifyToken = token;
                    // The token is cached per phone number so that a later -55 failure can reuse
                    // it without a new SMS.
                    PinUserCache.getInstance5().saveRepeatGetCode(phoneNumber, token);
                    ToastUtils2.showIconToast(JMLoginActivity.this, 2131233062, "发送成功");
                    // The countdown, focus move and tracking run only for a positive interval; for
                    // example 60 starts a 60-second countdown.
                    if (smsTime >= 1) {
                        timeCount = smsTime;
                        startTimer();
                        verifyCode.setText("");
                        verifyCode.requestFocus();
                        CommonUtils.showSoftInput(JMLoginActivity.this, verifyCode);
                        LoginTracker.getInstance().trackGetCode(JMLoginActivity.this, 1, "", "");
                        if (hasGetVerifyCode) {
                            LoginEventReporter.INSTANCE.reportLoginFailure("MultiGetVerify", "", "反复验证码检测", "getVerifyCode");
                        }

                        hasGetVerifyCode = true;
                    }

                }

                @Override
                public void onFailure(APMLoginLinkNode node, int errorCode, String message, String extra, boolean requireRegister) {
                    dismissProgressDialog();
                    // Error 7 offers to open a shop instead of showing a toast.
                    if (errorCode == 7) {
                        JMLoginActivity.this.showToRegisterDialogForOneKey();
                    } else {
                        // For -55, a cached token for this same number is restored and focus goes
                        // to the code field, so the code already sent can still be used.
                        if (errorCode == -55) {
                            String token = PinUserCache.getInstance5().getRepeatGetCode(phoneNumber);
                            if (!TextUtils.isEmpty(token)) {
                                verifyToken = token;
                                verifyCode.setText("");
                                verifyCode.requestFocus();
                                CommonUtils.showSoftInput(JMLoginActivity.this, verifyCode);
                            }
                        }

                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils2.showIconToast(JMLoginActivity.this, 2131232868, message);
                        }

                    }

                    VmpReporter2 reporter = VmpReporter2.INSTANCE;
                    reporter.logFailure(JMLoginActivity.this, JMLoginActivity.this.phone.getText().toString(), node.getValue(), String.valueOf(errorCode), message, JMLoginActivity.this.phone.getText().toString(), TcpManager.getInstance().getChannelId());
                    LoginTracker.getInstance().trackGetCode(JMLoginActivity.this, errorCode, message, node.getValue() + "_" + errorCode);
                }

                @Override
                public void onVerifyRequired() {
                    JMLoginActivity.this.dismissProgressDialog();
                }
            });

            try {
                JdmaTracker.sendEventWithPageParams(this, "BussinessLogin_GetCode", this.getTrackClickParams(), "BussinessLogin", null);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Repeat taps within two seconds are ignored; for example taps at 1000 ms and 2500 ms differ
     * by 1500, so the second is dropped.
     */
    private void handleLoginAction() {
        if (System.currentTimeMillis() - this.loginClickTime > 2000L) {
            this.loginClickTime = System.currentTimeMillis();
            if (NetworkUtils.isAnyNetworkConnected(this)) {
                this.showProgressDialogAsSquare(this.getString(2131823264), true);
                if (this.isPhoneLogin) {
                    // A one-key login uses the carrier bean, whose access code is filled in by the
                    // one-key success callback before it calls this method.
                    if (this.isOneKeyLogin && this.oneKeyLoginBean != null) {
                        this.mPresenter.loginWithCarrier(this.oneKeyLoginBean.getSecurityPhone(), this.oneKeyLoginBean.getOperateType(), this.oneKeyLoginBean.getAccessCode());
                        return;
                    }

                    // Without a token from a code request the SMS login cannot start, so the
                    // progress dialog opened above is closed again.
                    if (TextUtils.isEmpty(this.verifyToken)) {
                        ToastUtils2.showIconToast(this, 2131232868, "请重新获取验证码");
                        this.dismissProgressDialog();
                        return;
                    }

                    this.mPresenter.showRouteLogin(this.getCountryCode(), this.phone.getText().toString(), this.verifyCode.getText().toString(), this.verifyToken);
                } else {
                    Logger2.logDebug("prelogin-TAG", "handleLoginAction:");
                    // Credentials from the launch intent are sent as given, with a fixed length of
                    // 6 and the masked flag false.
                    if (!TextUtils.isEmpty(this.pwd) && !TextUtils.isEmpty(this.account)) {
                        this.mPresenter.loginWithPassword(this, this.account.trim().toLowerCase(), this.pwd, false, 6, false, this.fromType);
                    } else {
                        // Otherwise the MD5 of the trimmed field text is sent together with
                        // isPasswordMd5, which is true when that text is the asterisk mask from
                        // fillUserInfoInput, and with the trimmed length.
                        this.mPresenter.loginWithPassword(this, this.userNameET.getText().toString().trim().toLowerCase(), MD5.encrypt32(this.passwordET.getText().toString().trim()), this.isPasswordMd5, this.passwordET.getText().toString().trim().length(), false, this.fromType);
                    }
                }
            } else {
                ToastUtils2.showIconToast(this, 2131232868, this.getString(2131823062));
                this.dismissProgressDialog();
            }

        }
    }

    /**
     * A long press on the mode title opens the environment switch dialog; initViews sets this up
     * only when EnvHelper.isConstAppEnv is true.
     */
    private void initDebugView() {
        this.loginModeTitle.setOnLongClickListener((view) -> {
            new EnvSwitchViewDialog(this, new Function0<Unit>() {
                public Unit invoke() {
                    return null;
                }
            }).show();
            return true;
        });
    }

    /**
     * History arrow: fromType 3 keeps it hidden and skips the history check, while other types
     * show it only if saved accounts exist, and return early when there are none.
     */
    private void initViewData() {
        this.historyShowIV.setVisibility(8);
        if (this.fromType != 3) {
            if (((JMLoginPresenter) this.mPresenter).getPinUserInfoList().isEmpty()) {
                this.historyShowIV.setVisibility(8);
                return;
            }

            this.historyShowIV.setVisibility(0);
        }

        // The default account is the saved entry whose pin equals the cached current pin; it stays
        // null when there is no cached pin or no match.
        PinUserInfo defaultPin = null;
        String cachePin = PinUserCache.getInstance5().getCurrentUserPin();
        if (!StringUtils2.isEmpty(cachePin)) {
            Iterator<PinUserInfo> iterator = ((JMLoginPresenter) this.mPresenter).getPinUserInfoList().iterator();

            while (iterator.hasNext()) {
                PinUserInfo userInfo = iterator.next();
                if (userInfo != null && cachePin.equals(userInfo.getPin())) {
                    defaultPin = userInfo;
                    break;
                }
            }
        }

        boolean autoByPwdLogin = false;
        boolean autoByOneKeyLogin = false;
        if (this.fromType != 3) {
            this.fillUserInfoInput(defaultPin);
        }

        // Auto-login needs the default account's auto-login flag: fromType 2 needs only that,
        // fromType 1 also needs a stored extra code. For example fromType 1 with a matching
        // account, an extra code and the flag set, while nobody is logged in, calls autoLogin.
        if (this.fromType == 2 && defaultPin != null && defaultPin.isAutoLogin()) {
            autoByOneKeyLogin = true;
        }

        if (this.fromType == 1 && defaultPin != null && !TextUtils.isEmpty(defaultPin.getExtraCode()) && defaultPin.isAutoLogin()) {
            autoByPwdLogin = true;
        }

        if ((autoByOneKeyLogin || autoByPwdLogin) && !LoginModelManager.getInstance().isLogin()) {
            this.autoLogin();
        }

        RxBus2.getDefault().post(false, "RXBUS_TAG_CHECK_APKUPDATE");
    }

    /**
     * Sets up the views that depend on fromType and wires the one-key view's callbacks before
     * calling getMobile, so no result can arrive before a handler is set.
     */
    private void initViews() {
        ImageLoader2.expandTouchAreaDelayed(this.historyShowIV);
        ImageLoader2.expandTouchAreaDelayed(this.backIV);
        this.passwordET.setTransformationMethod(this.isPasswordShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        LoginTracker.getInstance().bindKeyboardListener(this, this.findViewById(2131301129), this.loginBtn);
        // 0 is VISIBLE and 8 is GONE: types 0, 6, 9 and 3 show the back button; 0, 6, 3 and 4 hide
        // the history arrow; 2 changes nothing; any other type shows the arrow.
        switch (this.fromType) {
            case 0:
            case 6:
                this.backIV.setVisibility(0);
                this.historyShowIV.setVisibility(8);
                ImageLoader2.expandTouchAreaDelayed(this.backIV);
                break;
            case 2:
                break;
            case 9:
                this.backIV.setVisibility(0);
                ImageLoader2.expandTouchAreaDelayed(this.backIV);
                break;
            case 3:
                this.backIV.setVisibility(0);
                if (PinUserCache.getInstance5().getCurrentUserInfo() != null && PinUserCache.getInstance5().getCurrentUserInfo().isAutoLogin()) {
                    this.tvTitle.setVisibility(0);
                }

                ImageLoader2.expandTouchAreaDelayed(this.backIV);
                this.historyShowIV.setVisibility(8);
                // fromType 3 with intent credentials puts them straight into the form.
                if (!TextUtils.isEmpty(this.account) && !TextUtils.isEmpty(this.pwd)) {
                    this.userNameET.setText(this.account);
                    this.passwordET.setText(this.pwd);
                }
                break;
            case 4:
                this.historyShowIV.setVisibility(8);
                break;
            default:
                this.historyShowIV.setVisibility(0);
        }

        this.oneKeyView.setOnOneKeyLoginSuccess((accessCode) -> {
            this.oneKeyLoginBean.setAccessCode(accessCode);
            this.isOneKeyLogin = true;
            this.handleLoginAction();
            return null;
        });
        this.oneKeyView.setOnOneKeyLoginFail((msg, node) -> {
            ToastUtils2.showIconToast(this.getBaseContext(), 2131232868, msg);
            LoginTracker.getInstance().trackLoginError(this, "onekeyLoginFail", "-1", "", "0", node.getValue(), "");
            return null;
        });
        // Both one-key flags are set from the carrier result code, so a code other than "0" turns
        // the one-key view off for switchLoginView.
        this.oneKeyView.setOnOneKeyLoginStatus((oneKeyLoginBean) -> {
            this.oneKeyLoginBean = oneKeyLoginBean;
            this.useOneKeyLogin = this.canOneKeyLogin = "0".equals(oneKeyLoginBean.getResultCode());
            return null;
        });
        this.oneKeyView.setOnProtocolClick(() -> {
            this.toProtocol();
            return null;
        });
        // useOneKeyLogin is lowered only while the view switches, which forces the SMS form, and
        // is then set back to canOneKeyLogin.
        this.oneKeyView.setOnOtherLoginClick((goToPhoneLogin) -> {
            this.useOneKeyLogin = false;
            this.switchLoginView(goToPhoneLogin);
            this.useOneKeyLogin = this.canOneKeyLogin;
            return null;
        });
        this.oneKeyView.setOnAgreeAgreement(() -> {
            this.cb_reject.setChecked(true);
            return null;
        });
        // The one-key view reads the same agreement checkbox as the other login paths, so consent
        // is shared among them.
        this.oneKeyView.setOnLoginAgreementStatus(() -> {
            return this.cb_reject.isChecked();
        });
        this.oneKeyView.getMobile();
        this.setAgreementClickSpan(this.tvLoginAgreement);
        if (EnvHelper.isConstAppEnv(this)) {
            this.initDebugView();
        }

    }

    /**
     * Accepts exactly 11 digits starting with 13 to 19; for example "13812345678" matches and
     * "12345678901" does not.
     */
    private boolean isPhoneNum(String keywords) {
        String telRegex = "^(13|14|15|16|17|18|19)\\d{9}$";
        return Pattern.compile(telRegex).matcher(keywords).matches();
    }

    private void performLoginLongClick(Long aLong) throws Exception {
        this.loginBtn.performLongClick();
    }

    /**
     * Joins two resource strings, plus the carrier agreement text when one-key login is both
     * possible and in use, and makes the second string and the optional third clickable.
     */
    private void setAgreementClickSpan(TextView view) {
        String s1 = this.getResources().getString(2131823262);
        String s2 = this.getResources().getString(2131823261);
        String s3 = oneKeyView.getOperatorAgreementText();
        String text;
        if (canOneKeyLogin && useOneKeyLogin) {
            text = s1 + s2 + s3 + "\u200b";
        } else {
            text = s1 + s2 + "\u200b";
        }

        view.setText(text);
        List<String> colorTag = new ArrayList(2);
        ((List) colorTag).add(s2);
        if (canOneKeyLogin && useOneKeyLogin) {
            ((List) colorTag).add(s3);
        }

        BindingAdapter.setClickableSpans(view, (List) colorTag, 2131100992, this.onPrivacyClick);
    }

    /**
     * The confirm button of this dialog opens the customer-service sheet; the cancel button only
     * closes the dialog.
     */
    private void showAccountExceptrionDialog(String text) {
        DialogFactory2.showTwoButtonDialog(this, 17, 0.0F, 0.0F, 0.8F, 1.0F, text, "知道了", "联系客服", new DialogFactory2.DialogListener() {
            @Override
            public void onConfirmClick(View view) {
                JMLoginActivity.this.showCustomerServiceDialog();
            }

            @Override
            public void onCancelClick(View view) {
            }
        });
    }

    private void showCustomerServiceDialog() {
        CustomerServiceDialogFragment dialogFragment = new CustomerServiceDialogFragment();
        dialogFragment.show(this.getSupportFragmentManager(), "CustomerServiceDialogFragment");
    }

    /**
     * The arrow turns 180 degrees while the menu is open and back to 0 on dismiss; the menu is
     * created once and then reused.
     */
    private void showHistoryUserMenu() {
        this.historyShowIV.animate().rotation(180.0F).setDuration(300L).start();
        if (this.pMenu == null) {
            this.pMenu = new LoginPullAccountListView(this.mSelf);
            this.pMenu.setOnDismissListener(() -> {
                this.historyShowIV.animate().rotation(0.0F).setDuration(300L).start();
            });
        }

        // The current account is moved to the front before the list is shown.
        ArrayList<PinUserInfo> pinUserInfos = this.getPinUserInfos(this.getCurrentUserSelectIndex());
        this.pMenu.setData(pinUserInfos);
        this.pMenu.showAtAnchor(this.findViewById(2131305215));
        this.pMenu.setViewClickListener(this.popMenuListener);
    }

    /**
     * isNeedVerify marks a call from the login button and autoLogin marks a call from identity
     * auth. After consent, autoLogin starts the auth request, isNeedVerify starts the login, and
     * with both false a code request is sent.
     */
    private void showPrivacyDialog(boolean isNeedVerify, boolean autoLogin) {
        this.dismissProgressDialog();
        View privacyAgreementLay = LayoutInflater.from(this).inflate(2131494693, null);
        BaseViewHolder viewHolder = new BaseViewHolder(privacyAgreementLay);
        TextView cancelView = (TextView) viewHolder.getView(2131296784);
        TextView okView = (TextView) viewHolder.getView(2131296826);
        TextView protocol = (TextView) viewHolder.getView(2131300589);
        AlertDialog dialog = DialogFactory2.createDialog(this, privacyAgreementLay, 17, 0.0F, 0.0F, 0.872F, 1.0F);
        if (dialog != null) {
            dialog.show();
            protocol.setOnClickListener((v) -> toProtocol());
            // Cancel is tracked only for the login-button path.
            cancelView.setOnClickListener((v) -> {
                if (isNeedVerify) {
                    LoginTracker.getInstance().trackConfirmAgreement(isPhoneLogin, isOneKeyLogin, this, 0);
                }

                dialog.dismiss();
            });
            okView.setOnClickListener((v) -> {
                cb_reject.setChecked(true);
                CommonUtils.hideSoftInput(JMLoginActivity.this, null);
                if (autoLogin) {
                    getAuthFromIntent();
                } else if (isNeedVerify) {
                    LoginTracker.getInstance().trackConfirmAgreement(isPhoneLogin, isOneKeyLogin, this, 1);
                    handleLoginAction();
                } else {
                    handleGetVerifyCode();
                }

                dialog.dismiss();
            });
        }

    }

    /**
     * Confirming forces the SMS form, copies the typed number into the phone field and tracks 1;
     * cancel tracks 0. The flag is set when the dialog opens, so it will not show again either
     * way.
     */
    private void showSwitchLoginMethods() {
        DialogFactory2.showTwoButtonDialog(this, 17, 0.0F, 0.0F, 0.8F, 1.0F, "检测到您输入的是手机号，是否切换到短信验证码登录", "取消", "短信验证码登录", new DialogFactory2.DialogListener() {
            @Override
            public void onConfirmClick(View view) {
                useOneKeyLogin = false;
                switchLoginView(true);
                useOneKeyLogin = canOneKeyLogin;
                copyPhoneToPhoneLogin();
                LoginTracker.getInstance().trackVerifyPhone(JMLoginActivity.this, 1);
            }

            @Override
            public void onCancelClick(View view) {
                LoginTracker.getInstance().trackVerifyPhone(JMLoginActivity.this, 0);
            }
        });
        this.isShowSwitchLoginMethods = true;
    }

    /**
     * Offers either opening the registration screen, or SMS login with another number, which
     * empties the phone field.
     */
    private void showToRegisterDialogForOneKey() {
        View view = LayoutInflater.from(this).inflate(2131493555, null);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        viewHolder.setText(2131304112, "当前手机号暂未开店，是否前往开店");
        viewHolder.setText(2131304110, "前往开店");
        viewHolder.setText(2131304111, "其他手机号登录");
        AlertDialog dialog = DialogFactory2.createDialog(this, view, 17, 0.0F, 0.0F, 0.8F, 1.0F);
        if (dialog != null) {
            dialog.show();
            viewHolder.getView(2131304110).setOnClickListener((v) -> {
                JmRegisterScreenKt.openRegister(this.getActivity());
                dialog.dismiss();
                LoginTracker.getInstance().trackNoShop(this, 1);
            });
            viewHolder.getView(2131304111).setOnClickListener((v) -> {
                // Here useOneKeyLogin is restored to true rather than to canOneKeyLogin.
                this.useOneKeyLogin = false;
                this.switchLoginView(true);
                this.useOneKeyLogin = true;
                this.phone.setText("");
                dialog.dismiss();
                LoginTracker.getInstance().trackNoShop(this, 0);
            });
            viewHolder.getView(2131304109).setOnClickListener((v) -> {
                dialog.dismiss();
            });
        }

    }

    /**
     * Ticks once a second on the main thread, lowering timeCount and showing the seconds left. At
     * zero it stops the subscription, shows the resend text, and re-enables the button only for a
     * phone of two or more characters. For example 60 shows 59 after the first second and the
     * resend text after sixty ticks.
     */
    private void startTimer() {
        if (!this.isTiming) {
            this.isTiming = true;
            this.timer.setEnabled(false);
            this.timerDis = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                --this.timeCount;
                // The null check keeps a tick that fires after the views are gone from touching
                // them.
                if (this.timer != null && this.phone != null) {
                    if (this.timeCount == 0) {
                        this.timerDis.dispose();
                        this.timer.setText("重新发送");
                        if (this.phone.getText().toString().length() > 1) {
                            this.timer.setEnabled(true);
                        }

                        this.isTiming = false;
                    } else {
                        this.timer.setText(this.timeCount + "s后重试");
                    }
                }

            });
        }

    }

    /**
     * Stores the mode and toggles the three panels. Phone mode shows the one-key view when it is
     * possible and wanted, and otherwise the SMS form. Each branch rebuilds the agreement text and
     * sends a page view tagged "Local", "Phone" or "Psw".
     */
    private void switchLoginView(boolean isPhoneLogin) {
        this.isPhoneLogin = isPhoneLogin;
        if (isPhoneLogin) {
            this.wLoginLay.setVisibility(View.GONE);
            if (this.canOneKeyLogin && this.useOneKeyLogin) {
                this.loginModeTitle.setVisibility(4);
                this.phoneViewLay.setVisibility(8);
                this.oneKeyView.setVisibility(0);
                this.setAgreementClickSpan(this.tvLoginAgreement);
                LoginTracker.getInstance().trackPhoneLoginAlt(this);
                this.trickPvBase("Local");
            } else {
                this.loginModeTitle.setVisibility(0);
                this.phoneViewLay.setVisibility(0);
                this.oneKeyView.setVisibility(8);
                this.setAgreementClickSpan(this.tvLoginAgreement);
                LoginTracker.getInstance().trackPhoneLoginAlt(this);
                this.trickPvBase("Phone");
            }
            this.loginModeTitle.setText("短信验证码登录");
            // 4 is INVISIBLE, so the password area keeps its space while it is hidden.
            this.clAccountPassword.setVisibility(4);
            this.forgetView.setVisibility(8);
            this.tvLoginMode.setText("账号密码登录");
        } else {
            // In password mode the extra login block is shown only when the remote config switch
            // is "1"; it is not hidden here otherwise.
            String config = JmConfig.INSTANCE.getRawConfig("Jm-Config", "WLogin", "switch", "0");
            if (!TextUtils.isEmpty(config) && config.equals("1")) {
                wLoginLay.setVisibility(View.VISIBLE);
            }
            this.oneKeyView.setVisibility(8);
            this.loginModeTitle.setVisibility(0);
            this.loginModeTitle.setText("账号密码登录");
            this.phoneViewLay.setVisibility(8);
            this.clAccountPassword.setVisibility(0);
            this.forgetView.setVisibility(0);
            this.tvLoginMode.setText("短信验证码登录");
            this.setAgreementClickSpan(this.tvLoginAgreement);
            this.trickPvBase("Psw");
        }

        // The button rules differ per mode, so the button state is recomputed after every switch.
        this.updateLoginBtn();
    }

    private void trickPvBase(String viewNmae) {
        try {
            JdmaTracker.sendPageViewData(this, "BussinessLogin", getTrackPageParams(viewNmae));
        } catch (Exception e) {
            Logger2.logDebug("exception", e.getMessage());
        }

    }

    /**
     * Records the login type and the typed identifier with LoginEventReporter before a code
     * request or a login, so a failure reported later carries them.
     */
    private void updateBusinessMonitoringArg() {
        if (this.isPhoneLogin) {
            LoginEventReporter.INSTANCE.setLoginType(LoginType.PHONE);
            if (this.phone != null && this.phone.getText() != null) {
                LoginEventReporter.INSTANCE.setUserName(this.phone.getText().toString());
            }
        } else {
            LoginEventReporter.INSTANCE.setLoginType(LoginType.PWD);
            if (this.userNameET != null && this.userNameET.getText() != null) {
                LoginEventReporter.INSTANCE.setUserName(this.userNameET.getText().toString());
            }
        }

    }

    private void updateHistoryArrowView() {
        this.historyShowIV.setVisibility(((JMLoginPresenter) this.mPresenter).getPinUserInfoList().isEmpty() ? 8 : 0);
    }

    /**
     * Phone mode needs a phone of at least two characters and a non-empty code; password mode
     * needs a non-empty name and password.
     */
    private void updateLoginBtn() {
        if (this.isPhoneLogin) {
            this.loginBtn.setEnabled(this.phone.getText().toString().length() > 1 && this.verifyCode.getText().toString().length() > 0);
        } else {
            this.loginBtn.setEnabled(!TextUtils.isEmpty(this.userNameET.getText().toString()) && !TextUtils.isEmpty(this.passwordET.getText().toString()));
        }

    }

    /**
     * Parses the "returnRouter" extra as JSON and passes its "api" and "param" values to
     * LoginModelManager.
     */
    public void dealWithRouter() {
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("returnRouter"))) {
            JSONObject routerObj = JSON.parseObject(this.getIntent().getStringExtra("returnRouter"));
            String api = routerObj.getString("api");
            String param = routerObj.getString("param");
            LoginModelManager.getInstance().setReturnRouter(api, param);
        }

    }

    /**
     * Does nothing for a null user or an empty saved name. The name is rewritten only when it
     * differs, which keeps accountTextWatcher from looping.
     */
    public void fillUserInfoInput(PinUserInfo user) {
        if (user != null) {
            String lastUserName = user.getUserName();
            if (!StringUtils2.isEmpty(lastUserName)) {
                if (!lastUserName.equals(this.userNameET.getText().toString())) {
                    this.userNameET.setText(lastUserName.trim());
                    this.userNameET.setSelection(lastUserName.trim().length());
                }

                // The stored password is never shown: a saved length of 0 empties the field, and
                // any other length writes that many asterisks, for example 8 gives "********".
                // isReset is set first so passwordTextWatcher lets this write through.
                if (!StringUtils2.isEmpty(user.getExtraCode())) {
                    int pwdLength = user.getPwdLength();
                    this.passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.isPasswordShow = false;
                    this.isReset = true;
                    if (pwdLength == 0) {
                        this.passwordET.setText("");
                        this.isPasswordMd5 = false;
                    } else {
                        StringBuffer fakepass = new StringBuffer();

                        for (int i = 0; i < pwdLength; ++i) {
                            fakepass.append("*");
                        }

                        this.passwordET.setText(fakepass.toString());
                        this.passwordET.setSelection(this.passwordET.getText().toString().length());
                        this.isPasswordMd5 = true;
                        this.ivPwShow.setBackground(ContextCompat.getDrawable(this, 2131232900));
                        this.isPasswordShow = false;
                    }

                }
            }
        }
    }

    /**
     * One-key logins report "Local"; otherwise phone mode reports "Other" and password mode
     * reports "Psw".
     */
    public String getLoginModelTrackID() {
        return !this.isOneKeyLogin ? (this.isPhoneLogin ? "BussinessLogin_Result_Other" : "BussinessLogin_Result_Psw") : "BussinessLogin_Result_Local";
    }

    /**
     * Each click event carries the device and transaction trackers plus the current login type.
     */
    TrackParam[] getTrackClickParams() {
        TrackParam[] trackParams = new TrackParam[]{LoginTracker.getInstance().deviceTracker, LoginTracker.getInstance().transactionTracker, TrackParam.of("jm_login_logintype", this.isPhoneLogin ? "phonelogin" : "pswlogin")};
        return trackParams;
    }

    /**
     * Builds the page-view parameter JSON from the device id, the transaction id and the given
     * view type.
     */
    String getTrackPageParams(String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("jm_login_device_id", BaseInfoHelper.getAndroidId2());
        jsonObject.put("jm_login_transaction_id", LoginTracker.getInstance().transactionId);
        jsonObject.put("type", type);
        return jsonObject.toString();
    }

    /**
     * Trimmed and lower-cased, so comparisons with saved names assume they are stored that way.
     */
    public String getUserName() {
        String username = this.userNameET.getText().toString().trim();
        if (!TextUtils.isEmpty(username)) {
            username = username.toLowerCase();
        }

        return username;
    }

    /**
     * Finds and wires every widget, and may finish early for a "loginNewPin" request when that pin
     * is already the logged-in account. It then reads the launch extras, registers the watchers,
     * and only after that calls initViews and initViewData, so that any text they fill in goes
     * through the watchers.
     */
    public void initView() {
        this.tvLoginMode = (TextView) this.findViewById(2131304297);
        this.tvLoginMode.setOnClickListener(this.mClickListener);
        this.loginModeTitle = (TextView) this.findViewById(2131301244);
        this.backIV = (ImageView) this.findViewById(2131299309);
        this.backIV.setOnClickListener(this.mClickListener);
        this.loginBtn = (TextView) this.findViewById(2131296789);
        this.loginBtn.setOnClickListener(this.mClickListener);
        this.userNameET = (CustomerEditText) this.findViewById(2131296973);
        this.historyShowIV = (ImageView) this.findViewById(2131299538);
        this.historyShowIV.setOnClickListener(this.mClickListener);
        this.passwordET = (CustomerEditText) this.findViewById(2131298093);
        this.ivPwShow = (ImageView) this.findViewById(2131299311);
        this.ivPwShow.setOnClickListener(this.mClickListener);
        this.tvTitle = (TextView) this.findViewById(2131304303);
        this.cb_reject = (CheckBox) this.findViewById(2131296957);
        this.tvLoginAgreement = (TextView) this.findViewById(2131304296);
        this.phone = (CustomerEditText) this.findViewById(2131296972);
        this.verifyCode = (CustomerEditText) this.findViewById(2131298097);
        this.timer = (TextView) this.findViewById(2131299312);
        this.timer.setOnClickListener(this.mClickListener);
        this.phoneViewLay = (ConstraintLayout) this.findViewById(2131300883);
        this.clAccountPassword = (ConstraintLayout) this.findViewById(2131297393);
        this.oneKeyView = (OneKeyLoginView) this.findViewById(2131301914);
        this.forgetView = (TextView) this.findViewById(2131304154);
        this.forgetView.setOnClickListener(this.mClickListener);
        this.vLeft = this.findViewById(2131305017);
        this.vRight = this.findViewById(2131305031);
        this.ivGw = (ImageView) this.findViewById(2131299268);
        this.tvGw = (TextView) this.findViewById(2131304215);
        this.ivGw.setOnClickListener(this.mClickListener);
        this.tvGw.setOnClickListener(this.mClickListener);
        this.wLoginLay = this.findViewById(2131300786);
        ViewBackgroundHelper.setGradientBackground(this.vLeft, 2131100382, 2131101240, GradientDrawable.Orientation.LEFT_RIGHT);
        ViewBackgroundHelper.setGradientBackground(this.vRight, 2131100382, 2131101240, GradientDrawable.Orientation.RIGHT_LEFT);
        ((TextView) this.findViewById(2131304301)).setOnClickListener(this.mClickListener);
        this.trickPvBase("Psw");
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("api") != null && this.getIntent().getExtras().getString("api").equals("loginNewPin")) {
            String pin = this.getIntent().getExtras().getString("pin");
            if (LoginModelManager.getInstance().isLogin() && PinUserCache.getInstance5().getCurrentPinKey().equals(pin)) {
                this.finish();
                return;
            }
        }

        boolean obtionToLogin = false;
        if (this.getIntent() != null) {
            this.fromType = this.getIntent().getIntExtra("fromType", 0);
            this.account = this.getIntent().getStringExtra("account");
            this.pwd = this.getIntent().getStringExtra("pwd");
            // An "autologin" extra of "true" with both credentials present ticks the agreement box
            // and logs in at once, further below.
            obtionToLogin = "true".equals(this.getIntent().getStringExtra("autologin"));
            if (!TextUtils.isEmpty(this.account) && !TextUtils.isEmpty(this.pwd)) {
                this.isPasswordMd5 = true;
            }
        }

        ((JMLoginPresenter) this.mPresenter).onLoginTypeChanged(this.fromType);
        this.phone.addTextChangedListener(this.phoneTextWatcher);
        this.phone.bindClearView(this.findViewById(2131299383));
        this.verifyCode.addTextChangedListener(this.verifyTextWatcher);
        this.userNameET.setupHint(null, this.getString(2131823299), this.getString(2131823300));
        this.passwordET.setupHint(null, this.getString(2131823280), this.getString(2131823281));
        this.phone.setupHint(null, this.getString(2131823282), this.getString(2131823283));
        this.verifyCode.setupHint(null, this.getString(2131823301), this.getString(2131823302));
        this.userNameET.addTextChangedListener(this.accountTextWatcher);
        this.userNameET.bindClearView(this.findViewById(2131299313));
        this.passwordET.addTextChangedListener(this.passwordTextWatcher);
        this.passwordET.bindClearView(this.findViewById(2131299310));
        this.cb_reject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    CommonUtils.hideSoftInput(JMLoginActivity.this, null);
                }

            }
        });
        this.userNameET.setFocusChangeListener((view, isfoucus) -> {
            if (isfoucus) {
                try {
                    JdmaTracker.sendEventWithPageParams(this, "BussinessLogin_NameInput", this.getTrackClickParams(), "BussinessLogin", null);
                } catch (Exception e) {
                }
            } else {
                this.checkUserName();
            }

        });
        this.passwordET.setFocusChangeListener((view, isfoucus) -> {
            if (isfoucus) {
                try {
                    JdmaTracker.sendEventWithPageParams(this, "BussinessLogin_PasswordInput", this.getTrackClickParams(), "BussinessLogin", null);
                } catch (Exception e) {
                }
            }

        });
        this.verifyCode.setFocusChangeListener((view, isfoucus) -> {
            if (isfoucus) {
                try {
                    JdmaTracker.sendEventWithPageParams(this, "BussinessLogin_CodeInput", this.getTrackClickParams(), "BussinessLogin", null);
                } catch (Exception e) {
                }
            }

        });
        this.phone.setFocusChangeListener((view, isfoucus) -> {
            if (isfoucus) {
                try {
                    JdmaTracker.sendEventWithPageParams(this, "BussinessLogin_PhoneInput", this.getTrackClickParams(), "BussinessLogin", null);
                } catch (Exception e) {
                }
            }

        });
        this.initViews();
        this.initViewData();
        // Focus is moved to the back button, so no input field is focused when the screen opens.
        this.backIV.setFocusable(true);
        this.backIV.setFocusableInTouchMode(true);
        this.backIV.requestFocus();
        this.updateLoginBtn();
        if (this.fromType == 3 && !TextUtils.isEmpty(this.account)) {
            this.userNameET.setText(this.account);
            AigcViewSwitchHelper.updateVisibility(this, true);
        }

        if (obtionToLogin && !TextUtils.isEmpty(this.pwd) && !TextUtils.isEmpty(this.account)) {
            this.cb_reject.setChecked(true);
            this.mPresenter.loginWithPassword(this, this.account.trim().toLowerCase(), this.pwd, false, 6, false, this.fromType);
        }

        LogoManager.getInstance(this).init();
        String config = JmConfig.INSTANCE.getRawConfig("Jm-Config", "WLogin", "switch", "0");
        if (!TextUtils.isEmpty(config) && config.equals("1")) {
            wLoginLay.setVisibility(View.VISIBLE);
        } else {
            wLoginLay.setVisibility(View.GONE);
        }

        // Opens the country list with request code 1; the chosen code comes back with result 4001.
        this.findViewById(2131297419).setOnClickListener((view) -> {
            this.startActivityForResult(new Intent(this, CountryListActivity.class), 1);
        });
        DeviceSecurityHelper.INSTANCE.reportEvent(this, "accountLogin", PinUserCache.getInstance5().getCurrentPinKey(), PinUserCache.getInstance5().getDefaultBelongId(), null);
    }

    /**
     * The result code selects the case. 1 is an account chosen from LoginAccountListActivity and
     * logs in with that name and token, then sets fromType to 8. 2002 passes an account list on to
     * the presenter. 3003 starts the presenter's loginWithWangAn. 4001 updates the country code
     * label.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String loginName = data.getStringExtra("loginName");
            String token = data.getStringExtra("token");
            if (this.mPresenter != null) {
                this.showProgressDialogAsSquare(this.getString(2131823264), true);
                this.mPresenter.loginWithPhoneNumber(this.getCountryCode(), this.phone.getText().toString(), loginName, token);
            }

            this.fromType = 8;
        } else if (resultCode == 2002) {
            String token = data.getStringExtra("token");
            String accountList = data.getStringExtra("accounList");
            if (this.mPresenter != null) {
                ((JMLoginPresenter) this.mPresenter).onPhoneAccountListGet(accountList, token);
            }
        } else if (resultCode == 3003) {
            if (this.mPresenter != null) {
                ((JMLoginPresenter) this.mPresenter).loginWithWangAn();
            }
        } else if (resultCode == 4001) {
            String countryCode = data.getStringExtra("countryCode");
            if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
                TextView countryNameView = (TextView) this.findViewById(2131304479);
                countryNameView.setText(countryCode);
            }
        }

    }

    /**
     * When the back button is GONE, which onLoginFailed does for some launch types, pressing back
     * also exits the whole app.
     */
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (this.backIV != null && this.backIV.getVisibility() == 8) {
            AppActivityManager.getInstance().exitApp();
        }

    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before super.onCreate
        // sets up the window.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        // Spans are removed from the agreement text, since its click spans reference
        // onPrivacyClick and, through it, this activity.
        if (this.tvLoginAgreement != null) {
            CharSequence text = this.tvLoginAgreement.getText();
            if (text instanceof Spannable) {
                SpannableStringKt.clearSpans((Spannable) text);
            }
        }

        super.onDestroy();
        // Stops the countdown, so no further ticks arrive after the activity is destroyed.
        if (this.timerDis != null && !this.timerDis.isDisposed()) {
            this.timerDis.dispose();
        }

    }

    public void onDismissVerifyDialog() {
        this.showProgressDialogAsSquare(this.getString(2131823264), true);
    }

    /**
     * Without consent the privacy dialog opens in login mode, hiding the keyboard first if the
     * password field has focus; with consent isOneKeyLogin is cleared and the login starts right
     * away.
     */
    void onLoginClick() {
        JdmaTracker.sendEventWithPageParams(this, this.isPhoneLogin ? "BussinessLogin_Login_Phone" : "BussinessLogin_Login_Psw1", this.getTrackClickParams(), "BussinessLogin", null);
        if (!this.cb_reject.isChecked()) {
            if (this.passwordET.hasFocus()) {
                CommonUtils.hideSoftInput(this.getActivity(), this.passwordET);
            }

            this.showPrivacyDialog(true, false);
        } else {
            CommonUtils.hideSoftInput(this, null);
            this.isOneKeyLogin = false;
            this.updateBusinessMonitoringArg();
            this.handleLoginAction();
        }

    }

    /**
     * Tracks the failure under the current mode, closes the progress dialog and shows the
     * description.
     */
    public void onLoginFailed(int failCode, String errorDesc, String serveCode) {
        try {
            if (this.isOneKeyLogin) {
                LoginTracker.getInstance().trackLoginError(this, "BussinessLogin_Result_Local", String.valueOf(failCode), errorDesc, "0", serveCode, "");
            } else {
                LoginTracker.getInstance().trackLoginError(this, this.isPhoneLogin ? "BussinessLogin_Result_Other" : "BussinessLogin_Result_Psw", String.valueOf(failCode), errorDesc, "0", serveCode, this.isPhoneLogin ? "phonelogin" : "pswlogin");
            }
        } catch (Exception e) {
        }

        this.dismissProgressDialog();
        if (!StringUtils2.isEmpty(errorDesc) && !TextUtils.isEmpty(errorDesc)) {
            ToastUtils2.showIconToast(this.mSelf, 2131232868, errorDesc);
        }

        // -1 shows an alert and clears the password. The password is also cleared for any other
        // code except 5, 8, KEEP_PASSWORD, 1000, 11, 65535, 21 and 17, which keep it.
        if (-1 == failCode) {
            DialogHelper.showAlertDialog(this.mSelf, false, this.getString(2131823254), this.getString(2131823265), this.getString(2131823027), (view) -> {
            });
            this.passwordET.setText("");
            this.passwordET.requestFocus();
        } else if (failCode != 5 && failCode != 8 && failCode != LoginErrorCodes.KEEP_PASSWORD && 1000 != failCode && 11 != failCode && 65535 != failCode && 21 != failCode && 17 != failCode) {
            this.passwordET.setText("");
            this.passwordET.requestFocus();
        }

        // Apart from codes 11 and 8, launch types other than 6, 0 and 3 lose the back button, and
        // the history arrow is shown again if saved accounts exist.
        if (11 != failCode && 8 != failCode) {
            if (this.fromType != 6 && this.fromType != 0 && this.fromType != 3) {
                this.backIV.setVisibility(8);
                this.backIV.setOnClickListener(null);
            }

            this.historyShowIV.setVisibility(0);
            this.updateHistoryArrowView();
        }

    }

    /**
     * Shows a security-check dialog, using a default message when none was given; confirming opens
     * the given URL in JmLoginWebActivity and reports the flagged type.
     */
    public void onLoginFailedToJumpUrl(String type, String errorDesc, String jumpUrl, boolean isNeedGoWeb) {
        this.dismissProgressDialog();
        LoginWarnDialogHelper.INSTANCE.showSecurityVerifyDialog(StringUtils2.isEmpty(errorDesc) ? this.getString(2131823268) : errorDesc, this, () -> {
            JmLoginWebActivity.Companion.start(this, jumpUrl, "", "", isNeedGoWeb, true);
            LoginEventReporter.INSTANCE.reportIfFengKongFlagged(type, errorDesc, "", jumpUrl);
            return null;
        });
    }

    public void onLoginFailedToJumpUrlToAddVerify(String pin, String jumpUrl, boolean needGoWeb) {
        this.dismissProgressDialog();
        LoginWarnDialogHelper.INSTANCE.showMissingSecurityDialog(this, () -> {
            JmLoginWebActivity.Companion.start(this, jumpUrl, "", "", needGoWeb, true);
            return null;
        });
    }

    /**
     * Receives the identity-auth result. "C0412002" opens an install guide page in a browser.
     * "C0000000" passes idCardAuthData with the bizSeq made in getAuthFromIntent on to the
     * presenter. Any other result just shows its description, if there is one.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String resultCode = intent.getStringExtra("resultCode");
            String resultDesc = intent.getStringExtra("resultDesc");
            Logger2.logInfo("=====" + resultCode);
            if ("C0412002".equals(resultCode)) {
                Uri uri = Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html");
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                this.startActivity(intent2);
            } else if ("C0000000".equals(resultCode)) {
                Logger2.logInfo("====" + resultDesc);
                String idCardAuthData = intent.getStringExtra("idCardAuthData");
                this.showProgressDialog(this.getString(2131823264), false);
                this.mPresenter.showLoginResult(idCardAuthData, this.bizSeq);
            } else if (resultDesc != null) {
                ToastUtils2.showToast(this, resultDesc);
            }
        }

    }

    /**
     * An empty list offers registration. Otherwise the JSON is read as BAccountEntity entries:
     * several open the account picker, whose choice comes back in onActivityResult with result 1,
     * and exactly one with a pin logs in straight away.
     */
    public void onPhoneAccountListGet(String accountList, String authToken) {
        Intent intent = new Intent(this, LoginAccountListActivity.class);
        intent.putExtra("datas", accountList);
        intent.putExtra("token", authToken);
        String phone;
        // The phone is the carrier's number for a one-key login, and the typed number otherwise.
        if (this.isOneKeyLogin) {
            phone = this.oneKeyLoginBean.getSecurityPhone();
        } else {
            Editable text = this.phone.getText();
            Objects.requireNonNull(text);
            phone = text.toString();
        }

        intent.putExtra("phone", phone);
        if (TextUtils.isEmpty(accountList)) {
            this.showToRegisterDialogForOneKey();
        } else {
            try {
                TypeToken<ArrayList<BAccountEntity>> typeToken = new TypeToken<ArrayList<BAccountEntity>>() {
                };
                ArrayList<BAccountEntity> accountArr = (ArrayList) (new Gson()).fromJson(accountList, typeToken.getType());
                if (!accountArr.isEmpty()) {
                    if (accountArr.size() != 1) {
                        this.startActivityForResult(intent, 1);
                    } else if (accountArr.get(0) != null && accountArr.get(0).getPin() != null) {
                        String pin = accountArr.get(0).getPin();
                        if (this.mPresenter != null) {
                            this.showProgressDialogAsSquare(this.getString(2131823264), true);
                            this.mPresenter.loginWithPhoneNumber(this.getCountryCode(), phone, pin, authToken);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                // Invalid JSON is only printed; the progress dialog below is still dismissed.
                e.printStackTrace();
            }

            this.dismissProgressDialog();
        }

    }

    /**
     * A saved mask cannot be revealed, so the first tap on the eye clears it and switches to
     * visible input; after that each tap just toggles visibility.
     */
    void onPwdShowToggleClick() {
        if (this.isPasswordMd5) {
            this.passwordET.setText("");
            this.isPasswordMd5 = false;
            this.isPasswordShow = true;
        } else {
            this.isPasswordShow = !this.isPasswordShow;
        }

        this.passwordET.setTransformationMethod(this.isPasswordShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.passwordET.setSelection(this.passwordET.getText().toString().length());
        this.ivPwShow.setBackground(ContextCompat.getDrawable(this, this.isPasswordShow ? 2131232901 : 2131232900));
    }

    public void onRequestComplete() {
        this.dismissProgressDialog();
    }

    @SuppressLint({"checkResult"})
    protected void onResume() {
        super.onResume();
    }

    public void onShowAccountFreezeDialog() {
        this.dismissProgressDialog();
        this.showAccountExceptrionDialog("该账号已被冻结，请您联系客服解除冻结");
    }

    public void onShowToRegisterDialog() {
        this.dismissProgressDialog();
        this.showToRegisterDialogForOneKey();
    }

    /**
     * The dialog's action opens the customer-service sheet.
     */
    public void onShowTrustedDevicesDialog(Boolean isEasyaccesschainEmpty) {
        this.dismissProgressDialog();
        LoginWarnDialogHelper.INSTANCE.showLoginExceptionDialog(this, new Function0<Unit>() {
            public Unit invoke() {
                JMLoginActivity.this.showCustomerServiceDialog();
                return null;
            }
        });
    }

    public void onVerifyCodeDialogShow() {
        this.dismissProgressDialog();
    }

    /**
     * Tracks success under the mode's id and resets the repeat-code flag for the next session.
     */
    public void onloginSuccess() {
        try {
            LoginTracker.getInstance().trackLoginError(this, this.getLoginModelTrackID(), "0", "", "1", "", "");
            this.hasGetVerifyCode = false;
        } catch (Exception e) {
        }

    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Confirming opens BindAccountActivity with the token, using request code 3000; cancelling
     * only closes the dialog.
     */
    public void toBindChinaNetAccount(String token) {
        this.dismissProgressDialog();
        View contentView = View.inflate(this, 2131494619, null);
        View cancelTV = contentView.findViewById(2131296784);
        View okTV = contentView.findViewById(2131296826);
        AlertDialog dialog = DialogFactory2.createDialog(this, contentView, 17, 0.0F, 0.0F, 0.872F, 1.0F);
        if (dialog != null) {
            dialog.show();
            cancelTV.setOnClickListener((v) -> {
                dialog.dismiss();
            });
            okTV.setOnClickListener((v) -> {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                Router.buildPostcard(this, "/LoginModule/BindAccountActivity").withBundle(bundle).withRequestCode(3000).navigate();
            });
        }

    }

    /**
     * The protocol page opens only when a network is connected; otherwise a toast is shown.
     */
    void toProtocol() {
        JdmaTracker.sendEventWithPage(this, "Start_LoginPic_PrivacyAgreements", "BussinessLogin");
        if (NetworkUtils.isAnyNetworkConnected(this)) {
            MutualRouter.open(this.mSelf, "mineLicense");
        } else {
            ToastUtils2.showIconToast(this, 2131232868, this.getString(2131823034));
        }

    }

    /**
     * Identity auth needs the agreement first; without it the privacy dialog opens in auto-login
     * mode and starts the auth after consent.
     */
    void wAuthClick() {
        if (!this.cb_reject.isChecked()) {
            showPrivacyDialog(false, true);
        } else {
            getAuthFromIntent();
        }

    }

}
