/*
 * Runs the login screen. It fills the form from the cached saved accounts, offers a dropdown of
 * them, checks the input and hands the sign-in to a login helper. Replies come back through that
 * helper's listener and through handleAsycData, and lead to error toasts or dialogs, a captcha, an
 * SMS check, or the gesture-lock step. The main screen opens, and the account is saved, only after
 * the lock step succeeds or is turned off. Several pieces of shared state link the methods: the
 * launch flags, the password field's tag (which holds a stored digest), and savedAccounts kept in
 * the same order as accountNames.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.protocolbuf.LoginBuf;
import com.jd.jmworkstation.core.ConnectionManager;
import com.jd.jmworkstation.core.ExtraKeys;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.view.AccountPopupWindow;
import com.jd.jmworkstation.view.ErrorDialog;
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

public class JMLoginActivity extends JMTopbarBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.jm_login_layout;
    }

    @Override
    protected int getNavigationBarStyleId() {
        return R.style.BaseNavigationBarStyle_NoNavigationBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch flags are read before setupViews because setupViews already uses isRelogin to
        // decide whether the back arrow shows.
        isLogout = getIntent().getBooleanExtra("is_logout", false);
        isRelogin = getIntent().getBooleanExtra("is_relogin", false);
        isDeleteLogout = getIntent().getBooleanExtra("is_delete_logout", false);
        //true：切换环境
        isSwitchDeploy = getIntent().getBooleanExtra("switch_deploy", false);
        //true：切换账号
        isChangeAccount = getIntent().getBooleanExtra("change_account", false);
        setupViews();

        // The login flow is reset only on a fresh start. Relogin, logout, account switch and
        // account deletion all keep its current state.
        if (!isRelogin && !isLogout && !isChangeAccount && !isDeleteLogout) {
            LoginModelManager.getInstance().resetLoginFlow();
        }

        // The button starts disabled and is enabled only by the text watchers once both fields
        // have text, so fillAccount below can enable it by filling the fields.
        btn_login.setEnabled(false);
        // initSelectedAccount must run first. It leaves selectedAccount null on relogin, on
        // account deletion or with no saved accounts, and fillAccount then does nothing.
        initSelectedAccount();
        // Filling a saved account can also start an automatic login; see fillAccount.
        fillAccount(selectedAccount);
    }

    private void setupViews() {
        iv_back.setVisibility(isRelogin ? View.VISIBLE : View.GONE);
        iv_back.setColorFilter(0xFFFFFFFF);
        StringBuffer sb = new StringBuffer();
        String stringPrivacy = getString(R.string.jm_login_privacy);
        sb.append(stringPrivacy);
        SpannableString spannableString = new SpannableString(sb.toString());
        // The clickable link covers the privacy text from index 7 to its end, so that string must
        // be at least 7 characters long, or setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsUtils.onEvent(JMLoginActivity.this, "Start_LoginPic_PrivacyAgreements");
                Intent intent = new Intent();
                // Opens the in-app web screen with open_mode 3.
                intent.putExtra("open_mode", 3);
                intent.setClass(mSelf, CommonPluginWebActivity.class);
                JMLoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps only the underline; the default link
                // colour is not applied.
                ds.setUnderlineText(true);
            }
        }, 7, stringPrivacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_notice.setText(spannableString);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notice_version.setText(BaseInfoHelper.getAppVersionName() + " Copyright ©Sample Company");
        et_account.addTextChangedListener(accountWatcher);
        // Focus changes only toggle the clear button. Text changes are handled by accountWatcher,
        // which uses the same rule: the button shows only while the field is focused and not
        // empty.
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() { // 输入框出焦点事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_account.getText().toString())) {
                        view_account_remove.setVisibility(View.VISIBLE);
                    } else {
                        view_account_remove.setVisibility(View.GONE);
                    }
                } else {
                    view_account_remove.setVisibility(View.GONE);
                }
            }
        });
        et_password.addTextChangedListener(passwordWatcher);
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() { // 输入框出焦点事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_password.getText().toString())) {
                        view_password_remove.setVisibility(View.VISIBLE);
                    } else {
                        view_password_remove.setVisibility(View.GONE);
                    }
                } else {
                    view_password_remove.setVisibility(View.GONE);
                }
            }
        });

        // Registers a layout listener that lifts the form when the keyboard covers the login
        // button.
        adjustForKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every global layout of the window. It compares the visible frame with the decor
     * view's full height to guess whether the keyboard is up. Example: decor height 2000 and
     * visible height 1400 give 0.7, which is below 0.8, so the keyboard counts as shown. If the
     * button's bottom is at 1500, ll_main moves up by 100.
     */
    public void adjustForKeyboard(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                // the keyboard is considered shown when less than 80% of the window is visible
                boolean showKeyboard = (double) visibleHeight / decorView.getHeight() < 0.8;
                if (showKeyboard) {
                    View view = null;
                    // Whichever of the two login buttons is visible is the one that must stay
                    // above the keyboard.
                    if (btn_login_debug.getVisibility() == View.VISIBLE) {
                        view = btn_login_debug;
                    } else {
                        view = btn_login;
                    }
                    // getTop is relative to the button's parent, so this bottom edge is measured
                    // in the parent's coordinates.
                    int topLoginBtn = view.getTop();
                    int bottomLoginBtn = topLoginBtn + view.getHeight();
                    if (bottomLoginBtn > visibleHeight) {
                        // The form is shifted only when the button would be hidden; otherwise the
                        // current translation stays as it is.
                        ll_main.setTranslationY(-(bottomLoginBtn - visibleHeight));
                    }
                } else {
                    // Once the keyboard is judged hidden, the form returns to its normal position.
                    ll_main.setTranslationY(0);
                }
            }
        });
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_verifycode)
    ImageView iv_verifycode;
    @BindView(R.id.iv_pw_show)
    ImageView ivPwShow;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_login_debug)
    Button btn_login_debug;
    @BindView(R.id.ll_main)
    View ll_main;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.layout_verify)
    View layout_verify;
    @BindView(R.id.tv_change_image)
    TextView tv_change_image;
    @BindView(R.id.et_verifycode)
    EditText et_verifycode;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_notice_version)
    TextView tv_notice_version;
    @BindView(R.id.iv_updown)
    ImageView iv_updown;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.view_account_remove)
    View view_account_remove;
    @BindView(R.id.view_password_remove)
    View view_password_remove;
    @BindView(R.id.view_show_his)
    View view_show_his;

    /**
     * Snapshot of the cached accounts. The dropdown reorders it to match accountNames, so that a
     * popup position indexes both.
     */
    private PinUserInfo[] savedAccounts;
    private PinUserInfo selectedAccount = null;
    /**
     * Saved usernames in dropdown order. It is null when the cache holds no accounts.
     */
    private List<String> accountNames;
    /**
     * Popup position of the account whose deletion waits for confirmation; deleteClickListener
     * reads it.
     */
    private int selectedIndex;
    private boolean isRelogin; // 是否重新登录(返回登录页面标识)
    private boolean isLogout; // 是否退出登陆（退出或者登出为true）
    private boolean isSwitchDeploy;
    /**
     * Set from outside through setWaiting. When true, a successful login only closes the progress
     * dialog instead of going on to the gesture lock.
     */
    private boolean waiting;
    private boolean isChangeAccount; // 切换账号
    /**
     * Together with hasPasswordText, decides whether the login button is enabled.
     */
    private boolean hasAccountText;
    private boolean hasPasswordText;
    private boolean isDeleteLogout; //删除登录账号
    /**
     * True while the password field shows asterisks standing for a saved digest rather than typed
     * text.
     */
    private boolean passwordFromSaved;
    private boolean passwordVisible;
    private ErrorDialog errorDialog;
    private AccountPopupWindow accountPopup;
    /**
     * Records which lock screen was opened, so onActivityResult knows which cancel case to handle.
     */
    private boolean lockSetupPending;

    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the account state from scratch on every change.
            hasAccountText = false;
            String account = s.toString();
            if (!TextUtils.isEmpty(account)) {
                if (et_account.hasFocus()) {
                    view_account_remove.setVisibility(View.VISIBLE);
                } else {
                    view_account_remove.setVisibility(View.GONE);
                }
                hasAccountText = true;
            } else {
                view_account_remove.setVisibility(View.GONE);
                hasAccountText = false;
            }
            btn_login.setEnabled(hasAccountText && hasPasswordText);
            String passwordText = et_password.getText().toString();
            // A typed account that exactly matches a saved username, after trimming and with
            // matching case, is filled from the cache, but only while the password is still empty.
            if (!TextUtils.isEmpty(account) && savedAccounts != null && savedAccounts.length > 0
                    && TextUtils.isEmpty(passwordText)) {
                for (PinUserInfo accountFromDB : savedAccounts) {
                    if (account.trim().equals(accountFromDB.getUserName())) {
                        fillAccount(accountFromDB);
                        return;
                    }
                }
            }
            // Any other account edit empties the password field. This includes a password the user
            // typed, because a non-empty password skips the lookup above. The emptying also clears
            // the stored digest through passwordWatcher.
            et_password.setText("");
        }

    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every password edit drops the stored digest held in the tag. After that, login and
            // save hash whatever text was typed.
            et_password.setTag(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            hasPasswordText = false;
            String password = s.toString();
            if (!TextUtils.isEmpty(password)) {
                if (et_password.hasFocus()) {
                    view_password_remove.setVisibility(View.VISIBLE);
                } else {
                    view_password_remove.setVisibility(View.GONE);
                }
                hasPasswordText = true;
            } else {
                view_password_remove.setVisibility(View.GONE);
                hasPasswordText = false;
                // An emptied field no longer stands for a saved password.
                passwordFromSaved = false;
            }
            btn_login.setEnabled(hasAccountText && hasPasswordText);
        }
    };

    private void initSelectedAccount() {
        // Reloads all cached accounts each time. This is called again after a relogin click.
        savedAccounts = PinUserCache.getInstance().getAllUserInfos().toArray(new PinUserInfo[0]); // 账号列表
        // The history arrow shows only when accounts exist and this is not a relogin. A relogin
        // shows no list and selects nothing.
        if (savedAccounts != null && savedAccounts.length != 0 && !isRelogin) {
            view_show_his.setVisibility(View.VISIBLE);
            // After an account deletion nothing is selected, so the form stays empty.
            if (!isRelogin && !isDeleteLogout) {
                // Prefers the cache's current user. If no saved account matches it, the default
                // user is cleared and the first saved account is used instead.
                String sessionAccount = PinUserCache.getInstance().getCurrentUserPin();
                if (!StringUtils2.isEmpty(sessionAccount)) {
                    for (PinUserInfo account : savedAccounts) {
                        if (account != null && sessionAccount.equals(account.getUserName())) {
                            selectedAccount = account;
                            break;
                        }
                    }
                }
                if (selectedAccount == null) {
                    PinUserCache.getInstance().clearDefaultUser();
                    selectedAccount = savedAccounts[0];
                }
            }
        } else {
            view_show_his.setVisibility(View.GONE);
        }
    }

    /**
     * With reload false, the cached snapshot is reused unless it is empty. When the cache has no
     * accounts, accountNames becomes null and savedAccounts stays an empty array.
     */
    private void loadAccounts(boolean reload) {
        if (reload || savedAccounts == null || savedAccounts.length == 0) {
            savedAccounts = PinUserCache.getInstance().getAllUserInfos().toArray(new PinUserInfo[0]);
            if (savedAccounts == null || savedAccounts.length == 0) {
                accountNames = null;
                return;
            }
        }

        if (accountNames == null) {
            accountNames = new ArrayList<String>();
        } else {
            accountNames.clear();
        }

        // Null entries and accounts without a username are skipped, so accountNames can be shorter
        // than savedAccounts. The dropdown then does not reorder savedAccounts.
        for (PinUserInfo account : savedAccounts) {
            if (account != null && !StringUtils2.isEmpty(account.getUserName())) {
                accountNames.add(account.getUserName());
            }
        }
    }

    //是否自动登录
    public void fillAccount(PinUserInfo accountFromDB) {
        // Fills the form from a saved account and may start a login. It stops early if there is no
        // account, no username or no stored digest.
        if (accountFromDB == null) {
            return;
        }
        try {
            String account = accountFromDB.getUserName();
            if (!StringUtils2.isEmpty(account)) {
                // The text is set only when it differs, so that accountWatcher, which calls this
                // method, is not triggered again for the same name.
                if (!account.equals(et_account.getText().toString())) {
                    et_account.setText(account);
                    et_account.setSelection(account.trim().length());
                }
            } else {
                return;
            }
            // The extra code is the digest stored by saveAccount: either the earlier tag value or
            // the MD5 of the typed password.
            String password = accountFromDB.getExtraCode();
            if (!StringUtils2.isEmpty(password)) {
                fillPasswordMask(accountFromDB.getPwdLength());
                // The tag must be set after the asterisks are written, because passwordWatcher
                // clears the tag on every text change. In the other order the digest would be
                // lost.
                et_password.setTag(password);
                passwordFromSaved = true;
            } else {
                return;
            }
            // Setting isLogout right after each login means at most one of these two branches
            // fires, and later fills do not log in again. Example: if autoLogin and
            // isChangeAccount are both true, only the type-1 login runs.
            if (!isLogout && accountFromDB.isAutoLogin()) { //自动登录
                startLogin(account, password, 1);
                isLogout = true;
            }
            if (!isLogout && isChangeAccount) {
                startLogin(account, password, 2);
                isLogout = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one asterisk per stored password character and switches back to hidden mode. Example:
     * a stored length of 8 gives "********", with the cursor at the end.
     */
    private void fillPasswordMask(int passwordLength) {
        ivPwShow.setBackground(getResources().getDrawable(R.drawable.ic_jm_psw_hide));
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisible = false;
        // A zero length means no length was saved, so the field is left empty instead of masked.
        if (passwordLength == 0) {
            et_password.setText("");
            passwordFromSaved = false;
        } else {
            StringBuffer maskString = new StringBuffer();
            for (int i = 0; i < passwordLength; i++) {
                maskString.append("*");
            }
            et_password.setText(maskString.toString());
            et_password.setSelection(maskString.length());
            passwordFromSaved = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.view_account_remove, R.id.view_password_remove, R.id.btn_login, R.id.btn_login_debug,
            R.id.tv_change_image, R.id.view_show_his, R.id.view_password_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.view_account_remove: {
                et_account.setText("");
                break;
            }
            case R.id.view_password_remove: {
                et_password.setText("");
                break;
            }
            case R.id.btn_login:
            case R.id.btn_login_debug: {
                // The account is trimmed and lowercased; see getAccountText.
                String account = getAccountText();
                AnalyticsUtils.onUserEvent(App.getInstance(), account, "Start_LoginPic_Login", null);
                String password = et_password.getText().toString();
                String verifyCode = null;
                // isShown is false when the captcha row is hidden, so no code is sent and
                // validateInput skips the code check.
                if (layout_verify.isShown()) {
                    verifyCode = et_verifycode.getText().toString();
                }
                if (validateInput(account, password, layout_verify, verifyCode)) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    showProgressDialogAsSquare(getString(R.string.jm_login_tip), true);
                    // A saved digest in the tag is sent as it is. Otherwise the trimmed typed
                    // password is hashed with MD5.
                    String passwordFilled = et_password.getTag() != null && et_password.getTag().toString().length() > 0
                            ? et_password.getTag().toString()
                            : MD5.encrypt32(password.trim());
                    // A relogin clears the old session only once. It closes every other activity,
                    // logs out, hides the back arrow, clears isRelogin so this block cannot
                    // repeat, and reloads the saved accounts.
                    if (isRelogin && iv_back.isShown()) {
                        iv_back.setVisibility(View.GONE);
                        AppActivityManager.getInstance().finishAllExcept(getClass());
                        App.getInstance().logout();
                        isRelogin = false;
                        initSelectedAccount();
                    }
                    dispatchLogin(account, passwordFilled, verifyCode, 2);
                }
                break;
            }
            case R.id.tv_change_image: {
                showVerifyCode();
                break;
            }
            case R.id.view_show_his: {
                // The arrow turns back to 0 degrees in the popup's dismiss listener.
                iv_updown.animate().rotation(180).setDuration(300).start();
                // The popup and its listeners are created once and reused on later opens.
                if (accountPopup == null) {
                    accountPopup = new AccountPopupWindow(mSelf);
                    accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_updown.animate().rotation(0).setDuration(300).start();
                        }
                    });
                    accountPopup.setOnAccountSelectListener(popupItemClickListener);
                    accountPopup.setOnAccountDeleteListener(popupDeleteListener);

                }
                loadAccounts(true); // 选择List列表操作
                // The typed account is moved to the top. Example: names [a, b, c] with b typed
                // give index 1 and [b, a, c]. An index of -1 leaves the order unchanged.
                int index = findAccountIndex(); // 定位list position
                if (accountNames != null) { // List列表账号排序
                    List<String> newaccountNames = new ArrayList<String>(); // 创建集合，用于装载账号
                    for (int i = 0; i < accountNames.size(); i++) {
                        if (i == index) {
                            newaccountNames.add(0, accountNames.get(i));
                        } else {
                            newaccountNames.add(accountNames.get(i));
                        }
                    }
                    accountNames.clear();
                    accountNames.addAll(newaccountNames);
                }
                try {
                    // savedAccounts is rebuilt in the same order as the names, comparing names
                    // without regard to case, so popup position i selects savedAccounts[i]. This
                    // happens only when no entries were skipped and the two counts match.
                    if (savedAccounts != null && savedAccounts.length == accountNames.size()) {
                        PinUserInfo[] accounts = new PinUserInfo[savedAccounts.length];
                        for (int i = 0; i < accountNames.size(); i++) { // 账号排列顺序
                            String accountName = accountNames.get(i);
                            for (int j = 0; j < savedAccounts.length; j++) {
                                PinUserInfo accountEntity = savedAccounts[j];
                                if (accountName.equalsIgnoreCase(accountEntity.getUserName())) {
                                    accounts[i] = savedAccounts[j];
                                }
                            }
                        }
                        savedAccounts = accounts;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Position 0 is highlighted, which after the reordering is the typed account when
                // it was found.
                accountPopup.setAccounts(accountNames, 0, true);
                accountPopup.showAsDropDown(divider);
                break;
            }
            case R.id.view_password_show: {
                // The asterisks are not the real password, so revealing a saved password empties
                // the field. The watcher then drops the digest as well, and the user has to type
                // the password.
                if (passwordFromSaved) {
                    et_password.setText("");
                    passwordFromSaved = false;
                    passwordVisible = true;
                    ivPwShow.setBackground(getResources().getDrawable(R.drawable.ic_jm_psw_show));
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                } else {
                    // A typed password just toggles between hidden and visible.
                    passwordVisible = !passwordVisible;
                    et_password.setTransformationMethod(
                            passwordVisible ? HideReturnsTransformationMethod.getInstance()
                                    : PasswordTransformationMethod.getInstance());

                    ivPwShow.setBackground(getResources()
                            .getDrawable(passwordVisible ? R.drawable.ic_jm_psw_show : R.drawable.ic_jm_psw_hide));
                    // Keeps the cursor at the end after the transformation changes.
                    et_password.setSelection(et_password.getText().toString().length());
                    break;
                }
            }
            default:
                break;
        }
    }

    /**
     * Exact match of the lowercased typed account against the saved names. It returns -1 when the
     * field is empty, the list is empty or nothing matches.
     */
    private int findAccountIndex() {
        int index = -1;

        String sessionKey = getAccountText();
        if (!StringUtils2.isEmpty(sessionKey) && accountNames != null && accountNames.size() != 0) {
            for (int i = 0; i < accountNames.size(); i++) {
                if (sessionKey.equals(accountNames.get(i))) {
                    return i;
                }
            }
        }

        return index;
    }

    private void startLogin(String account, String password, int loginType) {
        // The captcha text is read here but used only for validation; dispatchLogin receives null
        // as the code.
        String code = et_verifycode.getText().toString();
        if (validateInput(account, password, layout_verify, code)) {
            // This uses the same stored-or-derived choice as the button path, but derives the
            // value with the same MD5 digest.
            String passwordFilled = et_password.getTag() != null && et_password.getTag().toString().length() > 0
                    ? et_password.getTag().toString()
                    : MD5.encrypt32(password);
            // A plain login shows the login progress text. An account switch only shows its
            // own progress text.
            if (!TextUtils.isEmpty(account) && !isChangeAccount) {
                this.showProgressDialogAsSquare(this.getString(R.string.jm_login_tip), true);
            } else if (!isChangeAccount) {
                this.showProgressDialogAsSquare(this.getString(R.string.jm_login_tip), true);
            } else {
                // 切换账号提示
                this.showProgressDialogAsSquare(this.getString(R.string.jm_change_account_tip), true);
            }
            dispatchLogin(account, passwordFilled, null, loginType);
        }
    }

    /**
     * Each call creates a new helper whose listener calls back into this screen. A success bundle
     * holds only the account, so LOGIN_TYPE reads as 0 there and handleLoginResult goes on to the
     * gesture lock.
     */
    private void dispatchLogin(String account, String password, String code, int loginType) {
        // The sign-in goes through the login part's account sign-in (the sign-in SDK); its answer
        // comes back to this screen's handlers. A screen that has closed meanwhile takes none.
        new JdLoginHelper().startLogin((Context) this, account, password, new BaseLoginHelper.LoginListener() {
            @Override
            public void onVerifyRequired() {
                // The helper asks for a captcha; the captcha row is shown and a new image is
                // requested.
                showVerifyCode();
            }

            @Override
            public void onLoginResult(String a2Sid, String pin) {
            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int replyCode, String failedInfo, String url, boolean isOpenUrlDir) {
                // Failures are routed through onLoginRefused, which returns early if the screen is
                // finishing.
                onLoginRefused(replyCode, failedInfo);
            }

            @Override
            public void onCompanyLoginSuccess(int intVal, String supplierId) {
                // The screen may have closed while the request was running, so it does nothing if
                // it is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // The login manager is told about the success before the lock step starts.
                LoginModelManager.getInstance().onLoginSucceed();
                Bundle bundle = new Bundle();
                bundle.putString(ConnectionManager.ACCOUNT, account);
                handleLoginResult(bundle);
            }

            @Override
            public void onDismissVerifyDialog() {
            }
        });
    }

    /**
     * Checks account, then password, then code, and shows a toast only for the first missing
     * value. The code is required only while the captcha view is actually on screen.
     */
    private boolean validateInput(String account, String password, View captcha, String code) {
        boolean isValidated = false;
        if (StringUtils2.isEmpty(account)) {
            ToastUtils.showToast(this, "账号不能为空");
        } else if (StringUtils2.isEmpty(password)) {
            ToastUtils.showToast(this, "密码不能为空");
        } else if (captcha.isShown() && StringUtils2.isEmpty(code)) {
            ToastUtils.showToast(this, "验证码不能为空");
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    private void checkGestureLock(String gesture) {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        // The lock is treated as on unless this user has turned it off, and it is also on when
        // there is no current pin.
        boolean isOpenMain = pin != null ? SettingsStore.getBoolean(pin, "JM_LOCK_OPEN", true) : true;
        if (isOpenMain) {
            // With no gesture set, the user is sent to create one, and lockSetupPending marks that
            // a cancel there means giving up the login.
            if (TextUtils.isEmpty(gesture)) {
                lockSetupPending = true;
                Intent intent = new Intent(this, LockSetActivity.class);
                intent.putExtra("from", 1);
                moveNextActivityForResult(intent, ConnectionManager.REQUEST_LOCK_SET);
            } else {
                lockSetupPending = false;
                Intent intent = new Intent(this, LockActivity.class);
                intent.putExtra(ConnectionManager.LOCK_PASSWORD, gesture);
                intent.putExtra(ConnectionManager.CHECK_MODE, false);
                moveNextActivityForResult(intent, ConnectionManager.REQUEST_LOCK_CHECK);
            }
        } else { // 不需要设置手势密码
            goToMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from another screen clears and refreshes a shown captcha, before the result
        // is looked at.
        if (layout_verify.isShown()) {
            et_verifycode.setText("");
            showVerifyCode();
        }
        // Success from either lock screen completes the login. The account is saved only at this
        // point, through goToMain.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ConnectionManager.REQUEST_LOCK_CHECK || requestCode == ConnectionManager.REQUEST_LOCK_SET) {
                this.goToMain();
            }
        } else {
            // A cancelled lock setup cancels the login. A cancelled lock check also removes the
            // account when isClearPwd is true; removeAccount also empties the password field.
            if (lockSetupPending) {
                if (requestCode == ConnectionManager.REQUEST_LOCK_SET) {
                    ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.login_cancel));
                    ConnectionManager.getInstance().cancelLogin();
                }
            } else {
                if (requestCode == ConnectionManager.REQUEST_LOCK_CHECK) {
                    if (data != null && data.getBooleanExtra("isClearPwd", false)) {
                        this.removeAccount(getAccountText());
                    }
                    ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.login_cancel));
                    ConnectionManager.getInstance().cancelLogin();
                }
            }
        }
    }

    /**
     * Shows the captcha row and clears its input. The image itself is set only by showCaptcha.
     */
    private void showVerifyCode() {
        layout_verify.setVisibility(View.VISIBLE);
        et_verifycode.setText("");
        ConnectionManager.getInstance().refreshCaptcha();
    }

    /**
     * Stores the typed account with autoLogin turned on, so a later launch without the logout flag
     * signs in through fillAccount. The digest follows the same tag-or-MD5 rule as the login
     * button.
     */
    private void saveAccount() {
        PinUserInfo accountToDB = PinUserCache.getInstance().findUserInfo(getAccountText(), false);
        accountToDB.setPin(getAccountText());
        accountToDB.setUserName(getAccountText());
        accountToDB.setAutoLogin(true);
        accountToDB.setExtraCode(
                et_password.getTag() != null && et_password.getTag().toString().length() > 0
                        ? et_password.getTag().toString()
                        : MD5.encrypt32(et_password.getText().toString().trim())
        );
        // With a saved password, the field holds the asterisks, so their count stores the same
        // length again. Example: "********" saves 8.
        String rawPassword = et_password.getText().toString();
        accountToDB.setPwdLength(!StringUtils2.isEmpty(rawPassword) ? rawPassword.length() : 0);
        PinUserCache.getInstance().saveUserInfo(accountToDB);
        // Makes this account the cache's current user, which initSelectedAccount preselects next
        // time.
        PinUserCache.getInstance().saveDefaultUser(getAccountText(), accountToDB.getBelongBizId(), accountToDB.getBelongType(), getAccountText());
    }

    /**
     * Clears the field's digest and text, then asks the login manager to forget this account.
     */
    private void removeAccount(String account) {
        et_password.setTag(null);
        et_password.setText("");
        LoginModelManager.getInstance().removePinUser(account);
    }

    /**
     * Example: " User1 " becomes "user1". An empty or all-space field gives "".
     */
    private String getAccountText() {
        String accountText = et_account.getText().toString().trim();
        return !TextUtils.isEmpty(accountText) ? accountText.toLowerCase() : accountText;
    }

    /**
     * The account is saved before finish because saveAccount reads the form fields.
     */
    private void goToMain() {
        saveAccount();
        // the app's main tab host (the old one, JMMainTabActivity, stands held under its name)
        moveNextActivity(JmActivity.class, null);
        this.finish();
    }

    @Override
    public boolean handleAsycData(Map<String, Object> datas) {
        super.handleAsycData(datas);
        // Only responses with CODE_OK are handled, and each of them first closes the progress
        // dialog.
        if (datas != null) {
            NetResponse response = (NetResponse) datas.get(NetConstants.RESPONSE_KEY);
            if (response.code == NetResponse.CODE_OK) {
                this.dismissProgressDialog();
                switch (response.request.getType()) {
                    // These three request types only show the network tip.
                    case 1000:
                    case 1002:
                    case 1008: {
                        ToastUtils.showToast(this, R.string.login_net_tip, Toast.LENGTH_SHORT, false);
                        break;
                    }
                    case 115: {
                        ToastUtils.showToast(this, response.msg, Toast.LENGTH_SHORT, false);
                        break;
                    }
                    case 1001: // 登录回包
                        if (response.data != null && response.data instanceof LoginBuf.LoginResp) {
                            LoginBuf.LoginResp resp = (LoginBuf.LoginResp) response.data;
                            Bundle bundle = new Bundle();
                            // The login reply's code picks the next step.
                            switch (resp.getCode()) {
                                case 1: { //登录成功
                                    // The bind state is put under LOGIN_TYPE. handleLoginResult
                                    // returns early when that value is 1.
                                    bundle.putInt(ConnectionManager.LOGIN_TYPE, resp.getBindState());
                                    bundle.putString(ConnectionManager.ACCOUNT, resp.getPin());
                                    handleLoginResult(bundle);
                                    break;
                                }
                                // Code 2 sets TYPE 2. If the description is empty, showLoginError
                                // then opens the session-expired dialog instead of a toast.
                                case 2: {
                                    bundle.putInt(ExtraKeys.TYPE, 2);
                                    bundle.putString(ExtraKeys.MESSAGE, resp.getDesc());

                                    showLoginError(bundle);
                                    break;
                                }
                                // A second check by SMS: the phone number and session go to the
                                // SMS screen along with the typed account.
                                case 112: { //二级验证
                                    String phoneNumber = resp.getSmsInfo().getPhoneNumber();
                                    String sessionId = resp.getSmsInfo().getSessionId();

                                    bundle.putString(ConnectionManager.PHONE_NUMBER, phoneNumber);
                                    bundle.putString(ConnectionManager.SESSION_ID, sessionId);
                                    bundle.putString(ConnectionManager.ACCOUNT, getAccountText());
                                    moveNextActivity(LoginSecuritySmsActivity.class, bundle);
                                    break;
                                }
                                // Offers to open the shop page in an external viewer.
                                case 113: { //跳转线上
                                    bundle.putString(ExtraKeys.MESSAGE, resp.getDesc());
                                    showGoToShopDialog(bundle);
                                    break;
                                }
                                default: {
                                    // Any other code closes every other activity before showing
                                    // its error.
                                    AppActivityManager.getInstance().finishAllExcept(getClass());
                                    bundle.putString(ExtraKeys.MESSAGE, resp.getDesc());
                                    showLoginError(bundle);
                                    break;
                                }
                            }
                            LogUtils.d("JMWORKSTATION", "code = " + resp.getCode() + " and desc = " + resp.getDesc());
                        }
                        break;
                    case 1006:
                        // The captcha reply's error code picks between a login error (1), an error
                        // dialog (2) and a new captcha image (4). Other codes are ignored.
                        Bundle captchaBundle = (Bundle) datas.get("JD_Bundle");
                        if (captchaBundle != null) {
                            switch (captchaBundle.getInt("JD_ErrorCode")) {
                                case 1:
                                    showLoginError(captchaBundle);
                                    break;
                                case 2:
                                    showErrorFromBundle(captchaBundle);
                                    break;
                                case 4:
                                    showCaptcha(captchaBundle);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 1007:
                        // For the verify reply, 3 shows a verify error toast and 4 shows a new
                        // captcha image.
                        Bundle verifyBundle = (Bundle) datas.get("JD_Bundle");
                        if (verifyBundle != null) {
                            switch (verifyBundle.getInt("Verify_result")) {
                                case 3:
                                    showVerifyError(verifyBundle);
                                    break;
                                case 4:
                                    showCaptcha(verifyBundle);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return super.handleAsycData(datas);
    }

    /**
     * The login part's refusal (its listener's onFailure): showLoginError shows its text, or the
     * generic load error when it is blank.
     */
    private void onLoginRefused(int replyCode, String message) {
        if (isFinishing()) {
            return;
        }
        this.dismissProgressDialog();
        Bundle bundle = new Bundle();
        // The reply code is passed on so that showLoginError can send -102 and -80 to the captcha.
        // Example: -80 shows and refreshes the captcha, and the message is not shown.
        bundle.putInt(ExtraKeys.CODE, replyCode);
        // The message is never blank here, so this path never reaches the session-expired dialog.
        bundle.putString(ExtraKeys.MESSAGE, TextUtils.isEmpty(message) ? getString(R.string.load_error) : message);
        showLoginError(bundle);
    }

    private void showLoginError(Bundle bundle) {
        int code = bundle.getInt(ExtraKeys.CODE, 0);
        // These two codes show a fresh captcha and nothing else, so the user can retry with a
        // code.
        if (code == -102 || code == -80) {
            layout_verify.setVisibility(View.VISIBLE);
            this.showVerifyCode();
        } else {
            // For other errors, a captcha already on screen is cleared and refreshed.
            if (et_verifycode.isShown()) { // 验证码
                et_verifycode.setText("");
                showVerifyCode();
            }
            String msg = bundle.getString(ExtraKeys.MESSAGE);
            if (!StringUtils2.isEmpty(msg)) {
                ToastUtils.showToast(R.drawable.ic_fail, msg);
            } else if (2 == bundle.getInt(ExtraKeys.TYPE)) { // 登录失效
                showSessionExpired();
            } else { // 登录失败
                ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.login_failed));
            }

            // The form is emptied only when the bundle asks for it.
            if (bundle.getBoolean(ConnectionManager.CLEAR_ACCOUNT, false)) {
                et_account.setText("");
                et_password.setText(""); // 清除表单内容
            }
        }
    }

    private void showSessionExpired() {
        // The dialog cannot be cancelled, so its confirm button is the only way out.
        DialogHelper.showAlertDialog(mSelf, false,
                getString(R.string.dialog_title01), getString(R.string.login_efficacy_error),
                getString(R.string.confirm), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // On confirm, the saved account and gesture of the stored login's pin are
                        // removed, and the password is cleared so the user types it again.
                        LoginInfo keyEntity = AppUtils.getLoginInfo(App.getContext());
                        if (keyEntity != null) {
                            String account = keyEntity.getPin();
                            LogUtils.d("clear_password", "登陆页面登陆失效清空密码" + account);
                            LoginModelManager.getInstance().removePinUser(account);
                            GestureLockManager.getInstance().clearGesturePassword(account);
                        }
                        et_password.setText("");
                        et_password.setTag(null);
                        et_password.requestFocus();
                    }
                });
    }

    private void showGoToShopDialog(Bundle bundle) {
        String msg = bundle.getString(ExtraKeys.MESSAGE);
        // Cancelable. The back button has no listener and only closes the dialog.
        DialogHelper.showConfirmDialog(mSelf, true, getString(R.string.dialog_title01), msg,
                getString(R.string.jm_login_toshop), getString(R.string.jm_common_back),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("http://shop.example");
                        intent.setData(uri);
                        JMLoginActivity.this.startActivity(intent);
                    }
                },
                null);
    }

    /**
     * Shows the message in the error dialog, or the generic login failure text when it is empty.
     */
    private void showErrorFromBundle(Bundle bundle) {
        String msg = bundle.getString(ExtraKeys.MESSAGE);
        if (!StringUtils2.isEmpty(msg)) {
            this.showErrorDialog(msg);
        } else {
            this.showErrorDialog(getString(R.string.login_failed));
        }
    }

    /**
     * The captcha row appears whenever image bytes arrive. If decoding fails, the previous image
     * stays. A message, if any, also goes to the error dialog.
     */
    private void showCaptcha(Bundle bundle) {
        byte[] image = bundle.getByteArray(ConnectionManager.CAPTCHA_IMAGE);
        if (image != null) {
            layout_verify.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (bitmap != null) {
                iv_verifycode.setImageBitmap(bitmap);
            }
        }
        String msg = bundle.getString(ExtraKeys.MESSAGE);
        if (!TextUtils.isEmpty(msg)) {
            this.showErrorDialog(msg);
        }
    }

    /**
     * Clears the typed code and shows the message, or a fixed fallback text.
     */
    private void showVerifyError(Bundle bundle) {
        if (et_verifycode != null) {
            et_verifycode.setText("");
        }
        String msg = bundle.getString(ExtraKeys.MESSAGE);
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils.showToast(R.drawable.ic_fail, msg);
        } else {
            ToastUtils.showToast(R.drawable.ic_fail, "获取验证码失败");
        }
    }

    /**
     * A LOGIN_TYPE of 1 stops here. An absent value reads as 0. A null bundle gives an empty
     * account, so nothing happens unless waiting is set.
     */
    private void handleLoginResult(Bundle bundle) {
        String account = "";
        if (bundle != null) {
            if (bundle.getInt(ConnectionManager.LOGIN_TYPE) == 1) {
                return;
            }
            account = bundle.getString(ConnectionManager.ACCOUNT);
        }
        if (waiting) {
            this.dismissProgressDialog();
        } else {
            // The gesture stored for the account decides between lock setup and lock check.
            if (!TextUtils.isEmpty(account)) {
                String gesture = GestureLockManager.getInstance().getGesturePassword(account);
                checkGestureLock(gesture);
            }
        }
    }

    /**
     * A single dialog is reused. If it is already showing the same message, ignoring case, nothing
     * changes, so repeated errors do not reopen it.
     */
    private void showErrorDialog(String msg) {
        if (errorDialog == null) {
            errorDialog = new ErrorDialog(mSelf);
        }
        if (errorDialog.isShowing()) {
            String oldMsg = errorDialog.getMessage();
            if (!TextUtils.isEmpty(oldMsg) && oldMsg.equalsIgnoreCase(msg)) {
                return;
            }
        }
        errorDialog.setTitle(getString(R.string.dialog_title01));
        errorDialog.setMessage(msg);
        errorDialog.setType(1);
        errorDialog.setCancelable(true);
        errorDialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    private AccountPopupWindow.OnAccountSelectListener popupItemClickListener = new AccountPopupWindow.OnAccountSelectListener() {
        @Override
        public void onAccountSelected(AdapterView<?> parent, View view, int position, long id) {
            if (accountPopup != null) {
                accountPopup.dismiss();
            }
            // The position indexes savedAccounts, which the dropdown reordered to match its names.
            selectAccount(position);
        }
    };

    private AccountPopupWindow.OnAccountDeleteListener popupDeleteListener = new AccountPopupWindow.OnAccountDeleteListener() {

        @Override
        public void onAccountDelete(int position) {
            // The position is stored because the confirm button's listener runs later and reads it
            // from this field.
            selectedIndex = position;
            DialogHelper.showConfirmDialog(mSelf, true, getString(R.string.dialog_title01), getString(R.string.jm_login_deleteuser_tip), getString(R.string.confirm), getString(R.string.cancel), deleteClickListener, null);
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bounds check protects against the list having changed since the dropdown opened.
            if (savedAccounts != null && savedAccounts.length > selectedIndex && savedAccounts[selectedIndex] != null) {
                // Success means the account existed before the removal call; the removal itself
                // returns nothing to check.
                boolean deleteFlag = PinUserCache.getInstance().findUserInfo(savedAccounts[selectedIndex].getPin(), true) != null;
                LoginModelManager.getInstance().removePinUser(savedAccounts[selectedIndex].getPin());
                if (deleteFlag) { // 删除用户成功
                    String inputedAccount = getAccountText();
                    String account = savedAccounts[selectedIndex].getUserName();
                    // The form is cleared if it holds the deleted account.
                    if (!StringUtils2.isEmpty(inputedAccount) && !StringUtils2.isEmpty(account) && inputedAccount.equals(account)) {
                        et_account.setText("");
                    }
                    //刷新账号列表
                    loadAccounts(true);
                    int index = findAccountIndex();
                    // Once no names are left, the dropdown closes and the history arrow is hidden.
                    if (accountNames == null || accountNames.isEmpty()) {
                        accountPopup.dismiss();
                        view_show_his.setVisibility(View.GONE);
                    } else {
                        // The typed account is highlighted, or nothing when it is not in the list
                        // (index -1).
                        accountPopup.setAccounts(accountNames, index, true);
                        view_show_his.setVisibility(View.VISIBLE);
                    }

                } else { // 删除失败提示用户
                    ToastUtils.showToast(R.drawable.ic_fail, "删除用户失败");
                }
            }
        }
    };

    /**
     * Out-of-range positions are ignored. A valid pick fills the form and may sign in
     * automatically.
     */
    private void selectAccount(int position) {
        if (savedAccounts == null || savedAccounts.length == 0) {
            return;
        }
        if (position < 0 || position >= savedAccounts.length) {
            return;
        }
        fillAccount(savedAccounts[position]);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The stack is checked after the default back handling; a size of one makes the app exit.
        if (AppActivityManager.getInstance().getActivityStack().size() == 1) {
            AppActivityManager.getInstance().exitApp();
        }
    }
}
