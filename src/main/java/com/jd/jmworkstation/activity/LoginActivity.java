/*
 * Runs the sign-in screen. It reads launch flags from the intent, restores the last saved account
 * from PinUserCache and may sign in with that account's stored password token, or validates what
 * the user typed. Login outcomes arrive by three paths: the login helper's listener in doLogin,
 * app messages dispatched by handleMessage, and network replies in onNetResponse. Each path ends
 * in a verify code, an error toast or dialog, an SMS check, a web page, or checkLockAndEnter. On
 * success the account is saved and the user goes to gesture unlock, gesture setup or the main tab,
 * depending on the persisted lock flag.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.ActionConstants;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.login.AuthorityManager;
import com.jd.jmworkstation.constants.login.ExtraKeys;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.store.CacheStore;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.AccountDropdown;
import com.jd.jmworkstation.view.CommonDialog;
import com.jm.performance.buried.APMLoginLinkNode;
import com.jm.performance.util.BaseInfoHelper;
import com.meltatix.application.AppActivityManager;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.helper.BaseLoginHelper;
import com.meltatix.login.helper.JdLoginHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.fenlevo_sdk.util.MD5;

import settings.store.SettingsStore;

/**
 * Clicks from every view registered with setOnClickListener(this) arrive in onClick and are told
 * apart by view id. As the dropdown's dismiss listener, onDismiss puts the arrow icon back after
 * the account list closes.
 */
public class LoginActivity extends SystemBasicActivity implements PopupWindow.OnDismissListener {

    private EditText usernameInput;

    private EditText passwordInput;

    private EditText verifyCodeInput;

    private View verifyCodeLayout;

    private View verifyCodeDivider;

    private TextView changeImageView;

    private View pulldownButton;

    private ImageView verifyCodeImage;

    private View loginButton;

    private TextView cmdText;

    private AccountDropdown accountDropdown;

    private View dropGoIcon;

    /**
     * Saved accounts read from PinUserCache. Dropdown positions are used directly as indexes into
     * this array, by fillInputAt and by the delete listeners.
     */
    private PinUserInfo[] accounts;

    /**
     * Names shown in the account dropdown, built from accounts with null or blank names skipped,
     * so it can be shorter than accounts. It is null when the cache holds no account.
     */
    private List<String> usernameList;

    /**
     * Starts from the "is_logout" extra. fillAccountInfo auto-logs in only while this is false and
     * sets it to true right after, so autoLogin runs at most once per screen instance.
     */
    private boolean isLogout;

    /**
     * From "is_relogin": the add-account title bar is shown, no saved user is prefilled, and a
     * login first ends the current session.
     */
    private boolean isRelogin;

    /**
     * From "is_delete_logout": saved accounts stay in the dropdown but none is prefilled.
     */
    private boolean isDeleteLogout;

    /**
     * From "switch_deploy": onResume flips the environment and auto-clicks login once, then clears
     * this flag so later resumes do nothing.
     */
    private boolean switchDeploy;

    private View titleLayout;

    private View lockCheckBox;

    /** 用户名称Clear布局 **/
    private View clearUserNameLayout;

    /** 密码清空布局 **/
    private View clearPasswordLayout;

    /** 用户名焦点线 **/
    private View usernameFocusLine;

    /** 密码焦点线 **/
    private View passwordFocusLine;

    /**
     * The same view id as verifyCodeDivider, looked up again in updateThemeColors only to color
     * it.
     */
    private View verifyDividerAlt;

    /**
     * Account chosen by restoreLastUser: the one whose user name equals the cached current pin,
     * else the first saved one.
     */
    private PinUserInfo currentAccount = null;

    /**
     * Delete confirmation dialog, created per delete request and shared with deleteCancelListener
     * and deleteConfirmListener so both can dismiss it.
     */
    private CommonDialog confirmDialog;

    /**
     * Index into accounts of the entry awaiting deletion, written by accountDeleteListener and
     * read by deleteConfirmListener.
     */
    private int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    /**
     * The launch flags are read before initTitleBar, because it branches on isRelogin.
     * restoreLastUser runs after both text watchers are attached, so the username and mask it
     * writes already trigger them.
     */
    @Override
    public void initViews() {

        Intent createIntent = getIntent();
        this.isLogout = createIntent.getBooleanExtra("is_logout", false);
        this.isRelogin = createIntent.getBooleanExtra("is_relogin", false);
        this.isDeleteLogout = createIntent.getBooleanExtra("is_delete_logout", false);
        this.switchDeploy = createIntent.getBooleanExtra("switch_deploy", false);
        // Announces through an ACTION_STATE broadcast that the app has entered the login state.
        sendStartBroadcast();

        initTitleBar();

        usernameInput = (EditText)findViewById(R.id.username_input_id);
        passwordInput = (EditText)findViewById(R.id.passsword_input_id);
        TextView tvVersionName = (TextView)findViewById(R.id.tv_versionName);
        tvVersionName.setText("v" + BaseInfoHelper.getAppVersionName());

        verifyCodeInput = (EditText)findViewById(R.id.verifycode_input_id);
        verifyCodeLayout = findViewById(R.id.verify_code_layout);
        verifyCodeDivider = findViewById(R.id.verify_code_divider);
        verifyCodeImage = (ImageView)findViewById(R.id.verifycode_img);
        verifyCodeImage.setTag("verifycode_img");
        changeImageView = (TextView)findViewById(R.id.change_img);
        loginButton = findViewById(R.id.loginbtn);
        loginButton.setTag("loginbtn");
        pulldownButton = findViewById(R.id.pulldownBtn);
        dropGoIcon = findViewById(R.id.drop_go_iv);
        pulldownButton.setTag("pulldownBtn");

        clearUserNameLayout = findViewById(R.id.clearUserNameLayout);
        clearUserNameLayout.setOnClickListener(this);
        clearPasswordLayout = findViewById(R.id.clearPasswordLayout);
        clearPasswordLayout.setOnClickListener(this);

        usernameInput.addTextChangedListener(usernameWatcher);
        // The username clear button shows only while the field has focus and holds text.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(usernameInput.getText().toString())) {
                    clearUserNameLayout.setVisibility(View.VISIBLE); // 用户名置空
                } else {
                    clearUserNameLayout.setVisibility(View.GONE);
                }
            }
        });

        passwordInput.addTextChangedListener(passwordWatcher);
        // The password clear button also needs the username clear button to be gone, so the two
        // are never shown at once.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(passwordInput.getText().toString())
                        && clearUserNameLayout.getVisibility() == View.GONE) {
                    clearPasswordLayout.setVisibility(View.VISIBLE); // 密码置空
                } else {
                    clearPasswordLayout.setVisibility(View.GONE);
                }
            }
        });

        loginButton.setOnClickListener(this);
        pulldownButton.setOnClickListener(this);
        verifyCodeImage.setOnClickListener(this);
        changeImageView.setOnClickListener(this);

        LogUtils.d("JM_LoginInfo", "--login--LoginActivity.setViewsProperty()--");
        // Filling the fields here fires usernameWatcher and passwordWatcher. fillAccountInfo
        // therefore sets the password tag only after writing the mask, because the mask write
        // clears the tag.
        restoreLastUser();
        cmdText = (TextView)findViewById(R.id.cmd_id);
        cmdText.setOnClickListener(this);

        // When the intent carries verify image bytes, they only decide whether the verify rows
        // appear. showVerifyLayout then clears the input and asks AuthorityManager for a fresh
        // code instead of decoding these bytes.
        if (isLogout) {
            byte[] verifydata = getIntent().getByteArrayExtra(ExtraKeys.VERIFY_IMAGE);
            // 登出时携带验证码数据则显示验证码
            if (verifydata != null) {
                verifyCodeLayout.setVisibility(View.VISIBLE);
                verifyCodeDivider.setVisibility(View.VISIBLE);
                showVerifyLayout();
            }
        }

        updateThemeColors();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("LoginActivity", "-----------LoginActivity---onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume after creation, so the flip and the 500 ms auto-click happen
        // once the views are ready.
        if (switchDeploy) {
            switchEnvironment(true);
            switchDeploy = false;
        }
    }

    /**
     * Apply current theme colors.
     */
    private void updateThemeColors() {
        // A value of -1 is mapped to the day theme 1. Any other value except 1, for example 0 or
        // 2, takes the night branch.
        int theme = SettingsStore.getInt("theme");
        if (theme == -1) {
            theme = 1; // default day
        }

        View rootView = findViewById(R.id.main_layout);
        usernameFocusLine = findViewById(R.id.username_foucus);
        passwordFocusLine = findViewById(R.id.password_foucus);
        verifyDividerAlt = findViewById(R.id.verify_code_divider);
        TextView copyrightText = (TextView)findViewById(R.id.copyright);
        TextView cmdIdText = (TextView)findViewById(R.id.cmd_id);

        // Both color lists are loaded every time, and only the one matching the theme is applied.
        ColorStateList dayColor = getResources().getColorStateList(R.color.login_color);
        ColorStateList nightColor = getResources().getColorStateList(R.color.login_color_night);

        if (theme == 1) {
            // Day theme
            rootView.setBackgroundResource(R.drawable.login_bg);
            usernameInput.setTextColor(dayColor);
            usernameInput.setHintTextColor(dayColor);
            passwordInput.setTextColor(dayColor);
            passwordInput.setHintTextColor(dayColor);
            verifyCodeInput.setTextColor(dayColor);
            verifyCodeInput.setHintTextColor(dayColor);
            usernameFocusLine.setBackgroundResource(R.color.login_color);
            passwordFocusLine.setBackgroundResource(R.color.login_color);
            verifyDividerAlt.setBackgroundResource(R.color.login_color);
            copyrightText.setTextColor(dayColor);
            cmdIdText.setTextColor(dayColor);
            loginButton.setBackgroundResource(R.drawable.login_btn_selector);
        } else {
            // Night theme
            rootView.setBackgroundResource(R.color.login_bg_night);
            usernameInput.setTextColor(nightColor);
            usernameInput.setHintTextColor(nightColor);
            passwordInput.setTextColor(nightColor);
            passwordInput.setHintTextColor(nightColor);
            verifyCodeInput.setTextColor(nightColor);
            verifyCodeInput.setHintTextColor(nightColor);
            usernameFocusLine.setBackgroundResource(R.color.login_color_night);
            passwordFocusLine.setBackgroundResource(R.color.login_color_night);
            verifyDividerAlt.setBackgroundResource(R.color.login_color_night);
            copyrightText.setTextColor(nightColor);
            cmdIdText.setTextColor(nightColor);
            loginButton.setBackgroundResource(R.drawable.login_btn_selector_night);
        }
    }

    private void sendStartBroadcast() {
        Intent intent = new Intent(ActionConstants.ACTION_STATE);
        intent.putExtra(ActionConstants.EXTRA_STATE, ActionConstants.STATE_LOGIN);
        sendBroadcast(intent);

    }

    /**
     * The title bar is visible only in add-account mode. onKeyDown checks that visibility to
     * decide whether Back exits the app, and onClick checks it to decide whether to log out before
     * signing in.
     */
    private void initTitleBar() {
        titleLayout = findViewById(R.id.titleLayout);
        if (isRelogin) {
            findViewById(R.id.backBtn).setOnClickListener(this);
            titleLayout.setVisibility(View.VISIBLE);
            TextView title = (TextView)findViewById(R.id.toptext);
            title.setText(getString(R.string.add_account));
        } else {
            titleLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles CacheStore's pre-release flag and shows the name of the environment just switched
     * to. If the flag was on, the text reads "online" and the flag is turned off; otherwise it
     * reads "pre-release" and the flag is turned on. With autologin, a login click is posted after
     * 500 ms and passes through the usual validation in onClick.
     */
    private void switchEnvironment(boolean autologin) {
        TextView ceshinotice = (TextView)findViewById(R.id.tv_ceshiNotice);
        if (CacheStore.isPreRelease(this)) {
            ceshinotice.setText("当前是线上环境！");
            CacheStore.setPreRelease(this, false);
        } else {
            ceshinotice.setText("当前是预发环境！");
            CacheStore.setPreRelease(this, true);
        }

        if (autologin) {
            loginButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClick(loginButton);
                }
            }, 500);
        }
    }

    @Override
    public void registerMessageTypes() {
        // These seven type numbers match exactly the cases handled in handleMessage. A type that
        // is not registered here never reaches that switch.
        App.getInstance().registerMessages(this, 7, 3, 8, 9, 10, 4, 2);
    }

    @Override
    protected void handleMessage(int type, Bundle extras) {
        // Each message type goes to one handler: 2 web page, 3 SMS check, 4 shop dialog, 7 show
        // verify rows, 8 verify error, 9 verify image, 10 hide verify with error.
        switch (type) {
            case 2:
                openWebPage(extras);
                break;
            case 3:
                startSecuritySms(extras);
                break;
            case 4:
                showGoToShopDialog(extras);
                break;
            case 7:
                showVerifyCode();
                break;
            case 8:
                onVerifyCodeError(extras);
                break;
            case 9:
                showVerifyImage(extras);
                break;
            case 10:
                hideVerifyAndShowError(extras);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-button dialog from the MESSAGE extra. The negative button, labelled for the
     * merchant back office, opens the fixed address with ACTION_VIEW and dismisses. The positive
     * "back" button only dismisses. extras is read without a null check, so every caller passes a
     * Bundle.
     */
    private void showGoToShopDialog(Bundle extras) {
        final String GOTO_SHOP_V_URL = "http://shop.example";
        String message = extras.getString(BundleKeys.MESSAGE);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.dialog_title01));
        dialog.setMessage(message);
        dialog.setNegativeButton("去商家后台", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(GOTO_SHOP_V_URL));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        hideProgress();
    }

    /**
     * 隐藏验证码并显示错误信息
     */
    private void hideVerifyAndShowError(Bundle extras) {
        hideProgress();

        // The divider is hidden together with the layout, so no empty separator row is left
        // behind.
        verifyCodeLayout.setVisibility(View.GONE);
        verifyCodeDivider.setVisibility(View.GONE);

        String errorMessage = extras.getString(BundleKeys.MESSAGE);
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.show(this, errorMessage);
        }
    }

    /**
     * 用户输入验证码错误弹出错误信息
     */
    private void onVerifyCodeError(Bundle extras) {
        // The typed code is cleared but the verify rows stay visible. When MESSAGE is empty, a
        // fixed "failed to get verify code" toast is shown.
        if (verifyCodeInput != null) {
            verifyCodeInput.setText("");
        }
        String errorMessage = extras.getString(BundleKeys.MESSAGE);
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.show(this, errorMessage);
        } else {
            ToastUtil.show(this, "获取验证码失败");
        }
    }

    /**
     * 跳转到短信验证界面
     */
    private void startSecuritySms(Bundle extras) {
        // Progress is hidden even when extras is null, and then no screen opens. The result comes
        // back under REQUEST_SECURITY_SMS, where onActivityResult only resets a visible verify
        // code.
        hideProgress();
        if (extras != null) {
            String phoneNum = extras.getString(ExtraKeys.PHONE_NUMBER);
            String session = extras.getString(ExtraKeys.SESSION_ID);
            String jdus = extras.getString(ExtraKeys.SERVER_PIN);
            Intent i = new Intent();
            i.putExtra(ExtraKeys.PHONE_NUMBER, phoneNum);
            i.putExtra(ExtraKeys.SESSION_ID, session);
            i.putExtra(ExtraKeys.SERVER_PIN, jdus);
            // The SMS screen receives the lowercased username from getInputUsername, not the raw
            // text.
            i.putExtra(ExtraKeys.USER_NAME, getInputUsername());
            i.setClass(this, LoginSecuritySmsActivity.class);
            startActivityForResult(i, ExtraKeys.REQUEST_SECURITY_SMS);
        }

    }

    private void showVerifyImage(Bundle extras) {
        hideProgress();
        byte[] verifydata = extras.getByteArray(ExtraKeys.VERIFY_IMAGE);
        // Missing bytes leave the rows as they are. Bytes that BitmapFactory cannot decode show
        // the rows but keep the previous image.
        if (verifydata != null) {
            verifyCodeLayout.setVisibility(View.VISIBLE);
            verifyCodeDivider.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(verifydata, 0, verifydata.length);
            if (bitmap != null) {
                verifyCodeImage.setImageBitmap(bitmap);
            }
        }
        String message = extras.getString(BundleKeys.MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(this, message, 1, false);
        }
    }

    /**
     * Unlike showVerifyLayout, this keeps any typed code and does not request a new image.
     */
    private void showVerifyCode() {
        hideProgress();
        verifyCodeLayout.setVisibility(View.VISIBLE);
        verifyCodeDivider.setVisibility(View.VISIBLE);
    }

    /**
     * 检查用户是否启用了手势密码，或者弹出手势密码创建
     */
    private void checkLockAndEnter(Bundle param) {
        String userName = "";
        if (param != null) {
            // 绑定
            int isBinded = param.getInt(ExtraKeys.BIND_STATE);
            if (isBinded == 1) {
                return;
            }
            userName = param.getString(ExtraKeys.USER_NAME);
        }
        if (!TextUtils.isEmpty(userName)) {
            String drawpass = GestureLockManager.getInstance().getGesturePassword(userName);
            routeAfterLogin(drawpass);
        }
    }

    /**
     * 根据是否开启锁来进入锁页面或到首页
     */
    private void routeAfterLogin(String drawpass) {
        if (!CacheStore.isLockEnabled(this)) {
            enterMainTab();
            return;
        }
        if (TextUtils.isEmpty(drawpass)) {
            Intent intent = new Intent(this, LockSetActivity.class);
            startActivityForResult(intent, ExtraKeys.REQUEST_LOCK_SET);
        } else {
            Intent intent = new Intent(this, LockActivity.class);
            intent.putExtra(ExtraKeys.GESTURE_PASSWORD, drawpass);
            intent.putExtra(ExtraKeys.LOCK_FLAG, false);
            startActivityForResult(intent, ExtraKeys.REQUEST_LOCK);
        }
    }

    /**
     * 进入主界面
     */
    private void enterMainTab() {
        // The account is saved before leaving, so the next launch restores it. finish() keeps Back
        // from returning to this screen.
        saveCurrentAccount();
        hideProgress();
        // the app's main tab host (the old one, SystemMainTabActivity, stands held under its name)
        startActivity(new Intent(this, JmActivity.class));
        finish();
    }

    /**
     * 登陆错误信息回调
     */
    private void onLoginError(Bundle extras) {
        hideProgress();
        if (extras != null) {
            int errorCode = extras.getInt(BundleKeys.errorCode, 0);
            // Codes -102 and -80 only reveal the verify rows and request a fresh code, returning
            // before any toast or input clearing. For example, onLoginRefused with replyCode -80
            // and no url shows the verify rows with no message.
            if (errorCode == -102 || errorCode == -80) {
                if (verifyCodeLayout != null) {
                    verifyCodeLayout.setVisibility(View.VISIBLE);
                    showVerifyLayout();
                }
                return;
            }
        }
        // From here on it is a plain failure: clear the code, show the message or the generic
        // login_failed text, and optionally empty both fields.
        if (verifyCodeInput != null) {
            verifyCodeInput.setText("");
        }
        if (extras != null) {
            String message = extras.getString(BundleKeys.MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message, 1, false);
            } else {
                ToastUtil.show(this, R.string.login_failed, 0, false);
            }
            if (extras.getBoolean(ExtraKeys.CLEAR_INPUT, false)) {
                if (usernameInput != null) {
                    usernameInput.setText("");
                }
                if (passwordInput != null) {
                    passwordInput.setText("");
                }
            }
            // resultType is read with default 0, so only a Bundle that sets 2 (the 1001 reply code
            // 2 in onNetResponse) opens the clear-password dialog with the same message.
            int errorCode = extras.getInt(BundleKeys.resultType);
            if (2 == errorCode) {
                showClearPasswordDialog(message);
            }
        }
    }

    /**
     * sso单点登录，跳转页面
     */
    private void openWebPage(Bundle extras) {
        // The refusal text is always shown first. The plugin web screen then opens with open_mode
        // 7, but only when a URL is present.
        hideProgress();
        if (extras != null) {
            String message = extras.getString(BundleKeys.MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message, 1, false);
            } else {
                ToastUtil.show(this, R.string.login_failed, 0, false);
            }
            String webUrl = extras.getString(BundleKeys.webUrl);
            if (!TextUtils.isEmpty(webUrl)) {
                Intent pluginIntent = new Intent();
                pluginIntent.putExtra("url", webUrl);
                pluginIntent.putExtra("open_mode", 7);
                pluginIntent.setClass(this, CommonPluginWebActivity.class);
                startActivity(pluginIntent);
            }

        }
    }

    /**
     * 服务器下发有效期失效提示框
     */
    private void showClearPasswordDialog(String message) {
        // The dialog is built on whatever activity is on top, not necessarily this one. It cannot
        // be cancelled and has one confirm button.
        final Activity topAct = AppActivityManager.getInstance().getTopActivity();
        final CommonDialog dialog = new CommonDialog(topAct);
        dialog.setCancelable(false);
        dialog.setSingleButton(true);
        dialog.setTitle(App.getInstance().getString(R.string.dialog_title01));
        dialog.setMessage(TextUtils.isEmpty(message) ? App.getInstance().getString(R.string.login_efficacy_error) : message);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The pin comes from the stored login info, not from the typed username. Its
                // cached login state is updated and its gesture password removed.
                LoginInfo loginInfo = AppUtils.getLoginInfo(App.getContext());
                if (loginInfo != null) {
                    String pin = loginInfo.getPin();
                    LogUtils.d("clear_password", "登陆页面登陆失效清空密码" + pin);
                    PinUserCache.getInstance().updateUserLoginState(pin, true);
                    GestureLockManager.getInstance().clearGesturePassword(pin);
                }
                // Emptying the field already clears the tag through passwordWatcher; the explicit
                // setTag(null) does the same regardless.
                passwordInput.setText("");
                passwordInput.setTag(null);
                passwordInput.requestFocus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loginbtn) {
            String username = getInputUsername();
            Analytics.logEvent("", "100001");
            String password = passwordInput.getText().toString();
            String verifycode = null;
            // The code is read only while its rows are visible. Otherwise it stays null, and
            // validateInput skips the code check.
            if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
                verifycode = verifyCodeInput.getText().toString();
            }
            boolean verify = validateInput(username, password, verifyCodeLayout, verifycode);
            LogUtils.d("LoginEventImpl", "onClickLoginbtn not test, verify=" + verify);
            if (verify) {
                // 隐藏键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // A non-empty tag on the password field holds a stored password token, and the
                // field text is only a mask of asterisks. That token is sent as is. Only freshly
                // typed text is passed through the MD5 digest, because any edit clears the tag in
                // passwordWatcher.onTextChanged.
                Object tag = passwordInput.getTag();
                String realpass = null;
                if (tag != null && tag.toString().length() > 0) {
                    realpass = tag.toString();
                } else {
                    realpass = MD5.encrypt32(password.toString().trim());
                }
                // In add-account mode with the title still shown, the title is hidden so Back now
                // exits the app and this teardown cannot repeat. All other activities are finished
                // and the current session is logged out before the new sign-in.
                showProgress(0);
                if (isRelogin && titleLayout.getVisibility() == View.VISIBLE) {
                    titleLayout.setVisibility(View.GONE);
                    AppActivityManager.getInstance().finishAllExcept(LoginActivity.class);
                    App.getInstance().logout();
                }

                doLogin(username, realpass, verifycode, 2);
            }
        } else if (v.getId() == R.id.verifycode_img || v.getId() == R.id.change_img) {
            // The image and the "change" text both call showVerifyLayout, which clears the input
            // and requests a new code.
            showVerifyLayout();
        } else if (v.getId() == R.id.pulldownBtn) {
            // The arrow switches to its open state here, and onDismiss switches it back.
            dropGoIcon.setBackgroundResource(R.drawable.drop_go1);
            // The dropdown is created once and reused. Its listeners are attached only at
            // creation.
            if (accountDropdown == null) {
                accountDropdown = new AccountDropdown(this);
                accountDropdown.setOnDismissListener(this);
                accountDropdown.setOnAccountSelectListener(usernameSelectListener);
                accountDropdown.setOnAccountDeleteListener(accountDeleteListener);
            }
            if (usernameFocusLine == null) {
                usernameFocusLine = findViewById(R.id.username_foucus);
            }
            // The account list is reread from the cache on every opening, so deletions and new
            // logins are reflected.
            loadAccounts(true);
            // Moves the typed name to the front. For example, with [a, b, c] and input "c", the
            // index is 2: the loop builds [a], then [a, b], then inserts c at 0 to give [c, a, b].
            // An index of -1 keeps the order.
            int index = findUsernameIndex(this);
            // 把当前输入的帐号移到列表首位
            if (usernameList != null) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < usernameList.size(); i++) {
                    if (i == index) {
                        list.add(0, usernameList.get(i));
                    } else {
                        list.add(usernameList.get(i));
                    }
                }
                usernameList.clear();
                usernameList.addAll(list);
            }
            try {
                // accounts is reordered to match the list only when the two have the same length,
                // so a dropdown position picks the same account. The inner loop does not break, so
                // the last case-insensitive match wins. accounts is replaced only after the loop,
                // so an exception leaves the order as loaded.
                if (accounts != null && accounts.length == usernameList.size()) {
                    PinUserInfo[] sortAccount = new PinUserInfo[accounts.length];
                    for (int i = 0; i < usernameList.size(); i++) {
                        String userName = usernameList.get(i);
                        for (int j = 0; j < accounts.length; j++) {
                            if (userName.equalsIgnoreCase(accounts[j].getUserName())) {
                                sortAccount[i] = accounts[j];
                            }
                        }
                    }
                    accounts = sortAccount;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Selection 0 is the typed account whenever it was found and moved to the front.
            accountDropdown.setData(usernameList, 0, true);
            accountDropdown.showBelow(usernameFocusLine);

        } else if (v.getId() == R.id.cmd_id) {
            Analytics.logEvent("", "100002");
            // The cmd text opens the plugin web screen in open_mode 3, with no URL extra.
            Intent postponeIntent = new Intent();
            postponeIntent.putExtra("open_mode", 3);
            postponeIntent.setClass(this, CommonPluginWebActivity.class);
            startActivity(postponeIntent);
        } else if (v.getId() == R.id.backBtn) {
            goBack();
        } else if (v.getId() == R.id.clearUserNameLayout) {
            usernameInput.setText("");
        } else if (v.getId() == R.id.clearPasswordLayout) {
            passwordInput.setText("");
        } else if (v.getId() == R.id.swLock) {
            toggleLock();
        }
    }

    private void toggleLock() {
        // The inverted flag is persisted through CacheStore, which routeAfterLogin reads after a
        // successful sign-in.
        boolean newstate = !CacheStore.isLockEnabled(this);
        if (newstate) {
            lockCheckBox.setBackgroundResource(R.drawable.checkbox_pres);
        } else {
            lockCheckBox.setBackgroundResource(R.drawable.checkbox_nor);
        }
        CacheStore.setLockEnabled(this, newstate);
    }

    /**
     * Only the pin and password are handed to JdLoginHelper.startLogin. The listener sends a
     * verify request to showVerifyCode and a refusal to onLoginRefused. Success marks the login in
     * LoginModelManager and continues in checkLockAndEnter.
     */
    private void doLogin(String pin, String password, String code, int type) {
        LogUtils.d("", "--login--LoginActivity.login()--this=" + this);
        // The sign-in goes through the login part's account sign-in (the sign-in SDK); its answer
        // comes back to this screen's handlers. A screen that has closed meanwhile takes none.
        new JdLoginHelper().startLogin((Context) this, pin, password, new BaseLoginHelper.LoginListener() {
            @Override
            public void onVerifyRequired() {
                showVerifyCode();
            }

            @Override
            public void onLoginResult(String a2Sid, String loginPin) {
            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int replyCode, String failedInfo, String url, boolean isOpenUrlDir) {
                onLoginRefused(replyCode, failedInfo, url);
            }

            @Override
            public void onCompanyLoginSuccess(int intVal, String supplierId) {
                if (isFinishing()) {
                    return;
                }
                hideProgress();
                LoginModelManager.getInstance().onLoginSucceed();
                Bundle params = new Bundle();
                // The username given to doLogin is used, and no BIND_STATE is set, so
                // checkLockAndEnter always routes when the name is non-empty.
                params.putString(ExtraKeys.USER_NAME, pin);
                checkLockAndEnter(params);
            }

            @Override
            public void onDismissVerifyDialog() {
            }
        });
    }

    /**
     * Read user info from local store
     */
    private void loadAccounts(boolean onlyAccount) {
        // With onlyAccount true the cache is always reread. With false, a non-empty accounts array
        // is kept and only the name list is rebuilt. An empty cache sets usernameList to null and
        // returns early.
        if (onlyAccount || accounts == null || accounts.length == 0) {
            accounts = PinUserCache.getInstance().getAllUserInfos().toArray(new PinUserInfo[0]);
            if (accounts == null || accounts.length == 0) {
                usernameList = null;
                return;
            }
        }
        if (usernameList == null) {
            usernameList = new ArrayList<String>();
        } else {
            usernameList.clear();
        }
        for (int i = 0; i < accounts.length; i++) {
            if (accounts[i] != null && !TextUtils.isEmpty(accounts[i].getUserName())) {
                usernameList.add(accounts[i].getUserName());
            }
        }
    }

    /**
     * Returns -1 for empty input or no match. The lowercased input is compared case-sensitively,
     * so stored "Shop01" against typed "Shop01" (read as "shop01") gives -1. A null usernameInput
     * is found again through the given activity.
     */
    private int findUsernameIndex(SystemBasicActivity activity) {
        int index = -1;
        if (usernameInput == null) {
            usernameInput = (EditText)activity.findViewById(R.id.username_input_id);
        }
        String username = getInputUsername();
        if (TextUtils.isEmpty(username)) {
            return index;
        }
        if (usernameList != null && usernameList.size() != 0) {
            for (int i = 0; i < usernameList.size(); i++) {
                if (username.equals(usernameList.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void fillInputAt(int index) {
        // Positions outside accounts are ignored, so a stale dropdown position cannot fill the
        // fields.
        if (accounts == null || accounts.length == 0 || index < 0 || index >= accounts.length) {
            return;
        }
        PinUserInfo account = accounts[index];
        if (account != null) {
            LogUtils.d("", "--login--LoginActivity.updateInput()--this=" + this);
            fillAccountInfo(account);
        }
    }

    /**
     * The checks run in order (username, password, then code) and only the first failure is shown.
     * The code is required only while codelayout is visible.
     */
    private boolean validateInput(String username, String password, View codelayout, String verifycode) {
        boolean validate = false;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空");
        } else if (codelayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifycode)) {
            ToastUtil.show(this, "验证码不能为空");
        } else {
            validate = true;
        }
        return validate;
    }

    /** 恢复历史登录用户信息,读取数据库中最后一条登录成功记录的用户信息 */
    private void restoreLastUser() {

        // With no saved accounts the pulldown stays hidden and the fields stay empty. Otherwise
        // the pulldown shows, even in relogin or delete-logout mode, which return before
        // prefilling.
        accounts = PinUserCache.getInstance().getAllUserInfos().toArray(new PinUserInfo[0]);
        if (accounts == null || accounts.length == 0) {
            pulldownButton.setVisibility(View.GONE);
            return;
        }

        pulldownButton.setVisibility(View.VISIBLE);
        if (isRelogin) {
            return;
        }

        if (isDeleteLogout) {
            return;
        }

        String lastPin = PinUserCache.getInstance().getCurrentUserPin();

        // The cached current pin is matched against user names, not pins.
        if (!TextUtils.isEmpty(lastPin)) {
            for (int i = 0; i < accounts.length; i++) {
                if (accounts[i] != null && lastPin.equals(accounts[i].getUserName())) {
                    currentAccount = accounts[i];
                    break;
                }
            }
        }

        // If no account matches, the stale default user is cleared and the first saved account is
        // used.
        if (currentAccount == null) {
            PinUserCache.getInstance().clearDefaultUser();
            currentAccount = accounts[0];
        }

        LogUtils.d("", "--login--LoginActivity.readUserInfo()--this=" + this);

        fillAccountInfo(currentAccount);
    }

    /**
     * 用保存的账户信息填充输入框
     */
    public void fillAccountInfo(PinUserInfo account) {
        if (account != null) {
            String username = account.getUserName();
            if (!TextUtils.isEmpty(username)) {
                // The name is written only when it differs. When fillAccountInfo is called from
                // usernameWatcher the name already matches, so the watcher is not re-entered.
                if (!username.equals(usernameInput.getText().toString())) {
                    usernameInput.setText(username);
                    usernameInput.setSelection(username.length());
                }

                String tempPass = account.getExtraCode();
                if (!TextUtils.isEmpty(tempPass)) {
                    int passwordLength = account.getPwdLength();
                    fillPasswordMask(passwordLength);
                    // The tag must be set after fillPasswordMask, because writing the mask fires
                    // passwordWatcher.onTextChanged, which clears the tag.
                    passwordInput.setTag(tempPass);

                    if (!isLogout) {
                        autoLogin(username, tempPass);
                        isLogout = true;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("LoginActivity", "onActivityResult()--requestCode=" + requestCode);
        // Any returning screen resets a visible verify code and requests a new one, whatever the
        // request code.
        if (verifyCodeLayout != null && verifyCodeLayout.getVisibility() == View.VISIBLE) {
            verifyCodeInput.setText("");
            showVerifyLayout();
        }

        if (requestCode == ExtraKeys.REQUEST_LOCK || requestCode == ExtraKeys.REQUEST_LOCK_SET) {
            // On cancel or failure the user stays here. The saved password is cleared only when
            // the result carries "isClearPwd" true.
            if (resultCode == RESULT_OK) { // 输入手势密码成功 || 设置手势密码成功
                saveCurrentAccount();
                enterMainTab();
            } else {
                if (data != null && data.getBooleanExtra("isClearPwd", false)) {
                    clearSavedPassword(getInputUsername());
                }
                hideProgress();
                ToastUtil.show(getApplicationContext(), R.string.login_cancel, 0, false);
            }
        }
    }

    /**
     * 保持当前账户信息
     */
    private void saveCurrentAccount() {
        // Saves the account with remembered set and the password token. An existing tag is reused.
        // Otherwise the typed text is kept as its MD5 digest, as a manual login sends it. The
        // stored length is the length of the visible text, so it equals the mask
        // length when the tag was reused.
        String username = getInputUsername();
        PinUserInfo entry = PinUserCache.getInstance().findUserInfo(username, false);
        entry.setPin(username);
        entry.setUserName(username);
        entry.setAutoLogin(true);

        String tag = null;
        String password = null;
        if (passwordInput.getTag() != null && passwordInput.getTag().toString().length() > 0) {
            tag = passwordInput.getTag().toString();
            entry.setExtraCode(tag);
        } else {
            password = passwordInput.getText().toString();
            tag = MD5.encrypt32(password.trim());
            entry.setExtraCode(tag);
        }
        password = passwordInput.getText().toString();
        // For example, a reused mask of 8 asterisks stores 8, and freshly typed "abc" stores 3.
        entry.setPwdLength(TextUtils.isEmpty(password) ? 0 : password.length());

        PinUserCache.getInstance().saveUserInfo(entry);
        // The saved entry also becomes the default user, using the entry's own biz id and type.
        PinUserCache.getInstance().saveDefaultUser(username, entry.getBelongBizId(), entry.getBelongType(), username);

    }

    /**
     * 清理保存的密码
     */
    private void clearSavedPassword(String username) {
        // Clears the field and its stored token on screen, then updates the cached login state for
        // this username, the same call the clear-password dialog makes.
        passwordInput.setTag(null);
        passwordInput.setText("");
        LogUtils.d("clear_password", "clearLock...清空密码" + username);
        PinUserCache.getInstance().updateUserLoginState(username, true);
    }

    /**
     * 使用指定用户及密码自动登录
     */
    private void autoLogin(String username, String password) {

        // The code is read even while hidden. validateInput ignores it unless the verify rows are
        // visible.
        String verifycode = verifyCodeInput.getText().toString();

        boolean validate = validateInput(username, password, verifyCodeLayout, verifycode);

        if (validate) {

            Object tag = passwordInput.getTag();
            String realpass = null;
            // Called from fillAccountInfo right after the tag is set to this same token, so the
            // tag branch is taken.
            if (tag != null && tag.toString().length() > 0) {
                realpass = tag.toString();
            } else {
                realpass = MD5.encrypt32(password);
            }
            // The lock or main screen is routed to only after the server accepts the login.
            LogUtils.d("", "--login--LoginActivity.autoLogin()--this=" + this);

            doLogin(username, realpass, null, 1);
        }
    }

    /**
     * A length of n writes n asterisks with the cursor at the end, for example 6 gives "******". A
     * length of 0 empties the field. The real token lives in the tag, not in this text.
     */
    private void fillPasswordMask(int length) {
        if (length == 0) {
            passwordInput.setText("");
        } else {
            StringBuffer passBuffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                passBuffer.append("*");
            }
            passwordInput.setText(passBuffer.toString());
            passwordInput.setSelection(passBuffer.length());
        }
    }

    private TextWatcher usernameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String username = s.toString();
            if (!TextUtils.isEmpty(username) && usernameInput.hasFocus()) {
                clearUserNameLayout.setVisibility(View.VISIBLE); // 用户名置空
            } else {
                clearUserNameLayout.setVisibility(View.GONE);
            }

            // 输入的用户名与已保存帐号一致时自动填充，否则清空密码
            if (!TextUtils.isEmpty(username) && accounts != null && accounts.length > 0
                    && TextUtils.isEmpty(passwordInput.getText().toString())) {
                for (int i = 0; i < accounts.length; i++) {
                    if (username.equals(accounts[i].getUserName())) {
                        fillAccountInfo(accounts[i]);
                        return;
                    }
                }
            }
            // Reached when there is no exact match or the password was already filled. Clearing
            // the password also clears its tag through passwordWatcher.
            passwordInput.setText("");
        }

    };

    /** 监听密码改变监听器 */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change, including programmatic ones such as fillPasswordMask, so any
            // edit makes onClick digest the typed text instead of sending a token.
            passwordInput.setTag(null);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            String password = s.toString();
            // The same visibility rule as the password focus listener in initViews.
            if (!TextUtils.isEmpty(password) && passwordInput.hasFocus()
                    && clearUserNameLayout.getVisibility() == View.GONE) {
                clearPasswordLayout.setVisibility(View.VISIBLE); // 密码置空
            } else {
                clearPasswordLayout.setVisibility(View.GONE);
            }

        }
    };

    private AccountDropdown.AccountSelectListener usernameSelectListener = new AccountDropdown.AccountSelectListener() {
        @Override
        public void onAccountSelected(AdapterView<?> parent, View view, int position, long id) {
            if (accountDropdown != null) {
                accountDropdown.dismiss();
            }
            // The position is used as an index into accounts, which onClick reordered to match the
            // list shown.
            fillInputAt(position);
        }
    };

    private AccountDropdown.AccountDeleteListener accountDeleteListener = new AccountDropdown.AccountDeleteListener() {
        @Override
        public void onAccountDelete(int position) {
            // The position is stored for deleteConfirmListener, and nothing is deleted until the
            // user confirms.
            selectedIndex = position;
            confirmDialog = new CommonDialog(LoginActivity.this);
            confirmDialog.setTitle(getString(R.string.dialog_title01));
            confirmDialog.setMessage("您确定删除此用户么？");
            confirmDialog.setNegativeButton("取消", deleteCancelListener);
            confirmDialog.setPositiveButton("确定", deleteConfirmListener);
        }
    };

    private final View.OnClickListener deleteCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
    };

    private final View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }

            if (accounts != null) {
                // Out-of-range positions and null entries are ignored without a toast.
                if (accounts.length > selectedIndex) {
                    if (accounts[selectedIndex] != null) {
                        // Success is decided by the findUserInfo lookup done before removePinUser,
                        // not by the removal itself.
                        boolean result = PinUserCache.getInstance().findUserInfo(accounts[selectedIndex].getPin(), true) != null;
                        LoginModelManager.getInstance().removePinUser(accounts[selectedIndex].getPin());
                        if (result) {
                            String username = getInputUsername();
                            String deletename = accounts[selectedIndex].getUserName();
                            // If the deleted account is the one typed, the name field is emptied,
                            // which also clears the password through usernameWatcher.
                            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(deletename)
                                    && username.equals(deletename)) {
                                usernameInput.setText("");
                            }

                            // After reloading, the dropdown is refreshed with the typed name's
                            // index. When no account is left, it is dismissed and the pulldown
                            // hidden.
                            loadAccounts(true);
                            int lastIndex = findUsernameIndex(LoginActivity.this);
                            if (usernameList != null && !usernameList.isEmpty()) {
                                accountDropdown.setData(usernameList, lastIndex, true);
                                pulldownButton.setVisibility(View.VISIBLE);
                            } else { // 当前没有记住帐号
                                accountDropdown.dismiss();
                                pulldownButton.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.show(LoginActivity.this, "删除用户失败");
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back with no key repeat, outside add-account mode, exits the whole app. In add-account
        // mode it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && titleLayout.getVisibility() == View.GONE) {
            AppActivityManager.getInstance().exitApp();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        LogUtils.d("JMMainTab", "-dev-LoginActivity.onDestroy()--");
        super.onDestroy();
    }

    private String getInputUsername() {
        // Returns "" for a null or empty field, otherwise the lowercased text, for example
        // "Shop01" gives "shop01".
        if (usernameInput == null || TextUtils.isEmpty(usernameInput.getText().toString())) {
            return "";
        }
        return usernameInput.getText().toString().toLowerCase();
    }

    /**
     * Shows the verify rows, empties the code input and asks AuthorityManager to refresh the code.
     * The image view itself changes only in showVerifyImage.
     */
    private void showVerifyLayout() {
        verifyCodeLayout.setVisibility(View.VISIBLE);
        verifyCodeDivider.setVisibility(View.VISIBLE);
        verifyCodeInput.setText("");
        AuthorityManager.getInstance().refreshVerifyCode();
    }

    @Override
    public void onDismiss() {
        dropGoIcon.setBackgroundResource(R.drawable.drop_go);
    }

    @Override
    public boolean onNetResponse(Map<String, Object> response) {
        // The base class handles the response first, and its result is returned unchanged.
        boolean handled = super.onNetResponse(response);

        if (response != null) {
            NetResponse result = (NetResponse)response.get(NetConstants.RESPONSE_KEY);
            // Only replies with CODE_OK are handled, and progress is hidden for every such reply,
            // whatever its type.
            if (result.code == NetResponse.CODE_OK) {
                hideProgress();
                switch (result.request.getType()) {
                    case 1001: {
                        Bundle params = null;
                        if (result.data instanceof LoginBuf.LoginResp) {
                            LoginBuf.LoginResp loginInfo = (LoginBuf.LoginResp)result.data;
                            if (loginInfo != null) {
                                params = new Bundle();
                                // Login reply codes: 1 continues to checkLockAndEnter with bind
                                // state and pin; 2 goes to onLoginError with resultType 2; 112
                                // opens the SMS check; 113 the shop dialog; any other finishes
                                // every other activity and shows the error.
                                switch (loginInfo.getCode()) {
                                    case 1:
                                        params.putInt(ExtraKeys.BIND_STATE, loginInfo.getBindState());
                                        params.putString(ExtraKeys.USER_NAME, loginInfo.getPin());
                                        checkLockAndEnter(params);
                                        break;
                                    case 2:
                                        params.putInt(BundleKeys.resultType, 2);
                                        params.putString(BundleKeys.MESSAGE, loginInfo.getDesc());
                                        onLoginError(params);

                                        break;
                                    case 112:
                                        String phoneNum = loginInfo.getSmsInfo().getPhoneNumber();
                                        String session = loginInfo.getSmsInfo().getSessionId();
                                        params.putString(ExtraKeys.PHONE_NUMBER, phoneNum);
                                        params.putString(ExtraKeys.SESSION_ID, session);
                                        params.putString(ExtraKeys.SERVER_PIN, loginInfo.getPin());
                                        startSecuritySms(params);
                                        break;

                                    case 113:
                                        params.putString(BundleKeys.MESSAGE, loginInfo.getDesc());
                                        showGoToShopDialog(params);
                                        break;
                                    default:
                                        AppActivityManager.getInstance().finishAllExcept(LoginActivity.class);
                                        params.putString(BundleKeys.MESSAGE, loginInfo.getDesc());
                                        onLoginError(params);
                                        break;
                                }
                                LogUtils.d("JMWORKSTATION", "code = " + loginInfo.getCode() + " and desc = "
                                        + loginInfo.getDesc());
                            }
                        }
                        break;
                    }

                    case 1007: {
                        // The verify result is read from the Bundle stored in the response map.
                        // Result 8 reports a code error, 9 shows a new image, and other values are
                        // ignored.
                        Bundle verifyInfo = (Bundle)response.get("JD_Bundle");
                        int res = verifyInfo.getInt("Verify_result");
                        switch (res) {
                            case 8:
                                onVerifyCodeError(verifyInfo);
                                break;
                            case 9:
                                showVerifyImage(verifyInfo);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 1006: {
                        Bundle verifyInfo = (Bundle)response.get("JD_Bundle");

                        // Error code 1 is a login error, 2 opens a web page, 9 shows a verify
                        // image, and other values are ignored.
                        int loginResult = verifyInfo.getInt("JD_ErrorCode");
                        switch (loginResult) {
                            case 1: {
                                onLoginError(verifyInfo);
                                break;
                            }
                            case 2: {
                                // 跳转到第三方页面地址
                                openWebPage(verifyInfo);
                                break;
                            }
                            case 9: {
                                showVerifyImage(verifyInfo);
                                break;
                            }
                            default:
                                break;
                        }

                        break;

                    }

                    case 115: {
                        String errorString = result.msg;
                        ToastUtil.show(LoginActivity.this, errorString, 0, false);
                        break;
                    }
                    // These three request types share the same network tip toast.
                    case 1000:
                    case 1002:
                    case 1008:
                        ToastUtil.show(LoginActivity.this, R.string.login_net_tip, 0, false);
                        break;
                    default:
                        break;
                }
            }

        }

        return handled;
    }

    /**
     * The login part's refusal (its listener's onFailure): a page that it names opens through
     * openWebPage; otherwise onLoginError shows the refusal's text, or the generic load error when it
     * is blank.
     */
    private void onLoginRefused(int replyCode, String message, String url) {
        // Returns before hiding progress or showing anything once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        hideProgress();
        Bundle params = new Bundle();
        // The reply code is stored as errorCode, so -102 or -80 without a url reaches the verify
        // branch in onLoginError. For example, -102 with a blank url shows the verify rows and no
        // message.
        params.putInt(BundleKeys.errorCode, replyCode);
        params.putString(BundleKeys.MESSAGE, TextUtils.isEmpty(message) ? getString(R.string.load_error) : message);
        if (!TextUtils.isEmpty(url)) {
            params.putString(BundleKeys.webUrl, url);
            openWebPage(params);
        } else {
            onLoginError(params);
        }
    }

}
