/*
 * Gesture unlock screen. The expected pattern comes in the intent in its Md5Utils2.md5 form, along
 * with clear-password and logout flags. A drawn pattern goes through the same function and is
 * compared. A match returns RESULT_OK and resets the attempt counter kept in CacheStore, while
 * each miss lowers it. When it reaches zero, the account's kept sign-in code and gesture password
 * are cleared. The app then logs out when either flag is set; otherwise the screen finishes with
 * RESULT_CANCELED and isClearPwd in the result intent.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.data.store.CacheStore;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.view.BaseDialog2;
import com.jd.jmworkstation.view.LockPatternView;
import com.meltatix.security.Md5Utils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import logging.Logger2;
import settings.store.SettingsStore;

import java.util.List;

public class LockActivity extends SystemBasicActivity implements
        LockPatternView.PatternListener {
    private LockPatternView patternView;

    private TextView tipView;

    /**
     * Both fields hold the same extra, and onPatternDetected compares against lockPassword, so the
     * extra must already be in hashed form.
     */
    private String lockString;

    private String lockPassword;

    private View clearButton;

    private BaseDialog2 clearDialog;
    /**
     * When either flag is true, back and the clear dialog end in logout instead of just closing.
     */
    private boolean clearPwdFlag = false;
    private boolean logoutFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockString = getIntent().getStringExtra(GestureLockManager.EXTRA_GESTURE_PASSWORD);
        clearPwdFlag = getIntent().getBooleanExtra(GestureLockManager.EXTRA_CLEAR_PWD,false);
        logoutFlag = getIntent().getBooleanExtra(GestureLockManager.EXTRA_LOGOUT,false);
        // An empty value is only logged; the screen still opens.
        if (TextUtils.isEmpty(lockString)) {
            Logger2.logInfo("LockActivity", "error lockStr is null in LockActivity");
        }
        lockPassword = lockString;
        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(this);

        clearButton = findViewById(R.id.textview_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        tipView = (TextView) findViewById(R.id.textview_tip);

        // The counter is set back to 5 when it is outside 1 to 5, for example the 0 left by a run
        // that used up all attempts.
        int remainingTimes = CacheStore.getLockValidateTimes(this);
        if (remainingTimes <= 0 || remainingTimes > 5) {
            CacheStore.setLockValidateTimes(this, 5);
        }
        applyTheme();
    }

    private void applyTheme() {
        View mainLayout = findViewById(R.id.main_layout);
        int currentTheme = SettingsStore.getInt("theme");
        // -1 is treated as 1. Value 1 uses the login_bg drawable, and any other value uses the
        // night color.
        if (currentTheme == -1) {
            currentTheme = 1;
        }
        if (currentTheme == 1) {
            mainLayout.setBackgroundResource(R.drawable.login_bg);
        } else {
            mainLayout.setBackgroundResource(R.color.login_bg_night);
        }
    }

    private void showClearDialog() {
        clearDialog = new BaseDialog2(this);
        clearDialog.setMessage(getString(R.string.dialog_clear_password_msg));
        clearDialog.setTitle(getString(R.string.dialog_title01));
        clearDialog.setNegativeButton("取消", cancelListener);
        clearDialog.setPositiveButton( "确认", clearConfirmListener);
        clearDialog.show();
    }

    /**
     * Confirming ends the same way as clearPasswordAndExit: logout when a flag is set, otherwise
     * clearing and returning RESULT_CANCELED.
     */
    private final View.OnClickListener clearConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (clearDialog != null) {
                clearDialog.dismiss();
            }
            if (clearPwdFlag || logoutFlag) {
                logout();
            } else {
                clearPasswordAndExit();
            }

        }
    };

    private final View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (clearDialog != null) {
                clearDialog.dismiss();
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a flag set, back cannot leave and only offers the clear dialog. Otherwise back
            // closes without setting a result, so the caller sees RESULT_CANCELED without
            // isClearPwd.
            if (clearPwdFlag || logoutFlag) {
                showClearDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPatternStart() {
        Log.d("LockActivity", "onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Log.d("LockActivity", "onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Log.d("LockActivity", "onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Log.d("LockActivity", "onPatternDetected");

        // The drawn pattern is hashed before comparison, and a null string never matches.
        String patternString = LockPatternView.patternToString(pattern);
        if (patternString != null) {
            patternString = Md5Utils2.md5(patternString);
        }
        if (patternString != null && patternString.equals(lockPassword)) {
            setResult(Activity.RESULT_OK);
            if(clearPwdFlag){

            }
            // On success the lock pattern time is reset to -1 and the attempts to 5, before
            // closing.
            CacheStore.setLockPatternTime(this, -1L);
            CacheStore.setLockValidateTimes(this, 5);
            finish();

        } else {
            // Example: with 5 stored, a miss leaves 4, which is shown in the tip and saved. With 1
            // stored, a miss gives 0 and calls clearPasswordAndExit. The lines after it still run,
            // showing the wrong state and saving 0, and the next onCreate resets that to 5.
            int lock_validate_times = CacheStore.getLockValidateTimes(this) - 1;
            if (lock_validate_times <= 0) {   // 解锁5次都错误之后 清除登录密码和手势密码
                clearPasswordAndExit();
            }
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            tipView.setText(String.format(getResources().getString(R.string.lock_input_error_try), lock_validate_times));
            patternView.clearPattern();
            CacheStore.setLockValidateTimes(this, lock_validate_times);
        }
    }

    private void clearPasswordAndExit(){
        // Either flag turns the clearing into a full logout. Otherwise only the current account's
        // code and gesture are cleared, and the caller learns of it through isClearPwd.
        if (clearPwdFlag || logoutFlag) {
            logout();
        } else {
            clearSavedPassword();
            // The incoming intent is reused as result data, so the caller gets its own extras
            // back, plus isClearPwd.
            Intent intentData = getIntent();
            intentData.putExtra("isClearPwd", true);
            setResult(Activity.RESULT_CANCELED, intentData);
            finish();
        }

    }

    private void clearSavedPassword() {
        PinUserInfo info = PinUserCache.getInstance().getCurrentUserInfo();
        // With no current user nothing is cleared, yet clearPasswordAndExit still reports
        // isClearPwd.
        if (info != null) {
            Logger2.logInfo("clear_password", "清除手势密码清空密码" + info.getPin());
            clearPassword(info);
            String account = info.getPin();
            GestureLockManager.getInstance().clearGesturePassword(account);
        }
    }

    /** Forgets the account's kept sign-in code, so that it signs in with its password again. */
    private void clearPassword(PinUserInfo info) {
        info.setExtraCode("");
        PinUserCache.getInstance().saveUserInfo(info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initView() {

    }

    /**
     * Clears the same account data as clearSavedPassword, then calls App logout even when there is
     * no current user.
     */
    private void logout() {
        PinUserInfo info = PinUserCache.getInstance().getCurrentUserInfo();
        if (info != null) {
            String pin = info.getPin();
            Logger2.logInfo("clear_password", "手势页面退出清空密码" + pin);
            clearPassword(info);
            GestureLockManager.getInstance().clearGesturePassword(pin);
        }

        Logger2.logInfo("", "--login--LockActivity.logout()--");

        App.getInstance().logout();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onMessage(int msgCode, Bundle bundle) {

    }

    @Override
    protected void registerMessages() {

    }
}
