/*
 * Runs the security settings screen around a gesture-lock switch whose state is stored per account
 * under JM_LOCK_OPEN in SettingsStore, read with true as its default. Turning the switch on with
 * no saved gesture password opens LockSetActivity, and the on state is stored only when that
 * activity returns RESULT_OK. Turning it off clears the saved password, behind a confirm dialog
 * the first time, which JM_LOCK_FIRST_CLOSE tracks. The modify row and its divider are visible
 * only while the lock is on.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.login.db.PinUserCache;

import settings.store.SettingsStore;

public class JMSecuritySetActivity extends JMTopbarBaseActivity implements View.OnClickListener,
        SwitchView.OnStateChangedListener {

    @BindView(R.id.sv_lock_set)
    SwitchView svLockSet;
    @BindView(R.id.rel_set_lock_open)
    RelativeLayout relSetLockOpen;
    @BindView(R.id.rel_set_lock)
    RelativeLayout relSetLock;
    /**
     * The user pin captured in onCreate, used as the SettingsStore namespace; the gesture-password
     * calls re-read the current pin from PinUserCache each time instead.
     */
    private String account;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.sv_set_single_login_open)
    SwitchView svSetSingleLoginOpen;

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.setsecurity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitleResource(R.string.set_security_title);
        mNavigationBarDelegate.showAppBar();
        relSetLock.setOnClickListener(this);

        account = PinUserCache.getInstance().getCurrentUserPin();
        // Without a pin, the switch and rows keep their layout defaults and no state listener is
        // attached, so toggling fires none of the callbacks below.
        if (!TextUtils.isEmpty(account)) {
            boolean gestureLockOpen = SettingsStore.getBoolean(account, "JM_LOCK_OPEN", true);
            svLockSet.setOpened(gestureLockOpen);
            relSetLock.setVisibility(gestureLockOpen ? View.VISIBLE : View.GONE);
            line.setVisibility(gestureLockOpen ? View.VISIBLE : View.GONE);
            svLockSet.setOnStateChangedListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // With no saved password, from=1 sends the user to create one; otherwise from=2 passes the
        // existing password as an extra. Both use REQUEST_MODIFY_LOCK, and onActivityResult acts
        // only on REQUEST_OPEN_LOCK.
        switch (view.getId()) {
            case R.id.rel_set_lock:
                JdmaTracker.sendEvent(mSelf, "MyJM_SafetySetting_GesturePasswordModify");
                String gesturePassword = GestureLockManager.getInstance().getGesturePassword(PinUserCache.getInstance().getCurrentUserPin());
                if (TextUtils.isEmpty(gesturePassword)) {
                    Intent intent = new Intent(mSelf, LockSetActivity.class);
                    intent.putExtra("from", 1);
                    moveNextActivityForResult(intent, GestureLockManager.REQUEST_MODIFY_LOCK);
                } else {
                    Intent intent = new Intent(mSelf, LockSetActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra(GestureLockManager.EXTRA_GESTURE_PASSWORD, gesturePassword);
                    moveNextActivityForResult(intent, GestureLockManager.REQUEST_MODIFY_LOCK);
                }
                break;
        }

    }

    @Override
    public void toggleToOn(SwitchView view) {
        switch (view.getId()) {
            case R.id.sv_lock_set:
                JdmaTracker.sendEvent(mSelf, "MyJM_SafetySetting_GesturePasswordOpen");
                // When a gesture password already exists, this method only sends the tracking
                // event.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils2.showRes(this, R.string.jm_no_login_tip);
                    // Flips the visual toggle back, since there is no account to hold the setting.
                    svLockSet.setOpened(false);
                    break;
                }
                if (TextUtils.isEmpty(GestureLockManager.getInstance().getGesturePassword(PinUserCache.getInstance().getCurrentUserPin()))) {
                    Intent intent = new Intent(mSelf, LockSetActivity.class);
                    intent.putExtra("from", 1);
                    moveNextActivityForResult(intent, GestureLockManager.REQUEST_OPEN_LOCK);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as the user backing out of LockSetActivity, puts
        // the switch back to off and stores nothing.
        if (requestCode == GestureLockManager.REQUEST_OPEN_LOCK) {
            if (resultCode == RESULT_OK) {
                svLockSet.setOpened(true);
                // isShown is also false when any ancestor is hidden, so the row is made visible
                // whenever it or a parent is not shown.
                if (!relSetLock.isShown()) {
                    relSetLock.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                SettingsStore.putBoolean(account, "JM_LOCK_OPEN", true);
            } else {
                svLockSet.setOpened(false);
            }
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        switch (view.getId()) {
            case R.id.sv_lock_set:
                JdmaTracker.sendEvent(mSelf, "MyJM_SafetySetting_GesturePasswordClose");
                if (!TextUtils.isEmpty(account)) {
                    disableGestureLock();
                } else {
                    // Without an account, the switch is flipped back on and the user is told to
                    // log in.
                    svLockSet.setOpened(true);
                    ToastUtils2.showRes(this, R.string.jm_no_login_tip);
                }
                break;
        }
    }

    /**
     * On the first close for an account a confirmation is required, and confirming also sets
     * JM_LOCK_FIRST_CLOSE to false so later closes skip the dialog. Both paths then turn the
     * switch off, hide the modify row, store JM_LOCK_OPEN as false and clear the saved gesture
     * password.
     */
    private void disableGestureLock() {
        boolean isFirstTimeClose = SettingsStore.getBoolean(account, "JM_LOCK_FIRST_CLOSE", true);
        if (isFirstTimeClose) {

            DialogHelper.showConfirmDialog(mSelf, false,
                    mSelf.getString(R.string.jm_ss_close_gesture_title),
                    mSelf.getString(R.string.jm_ss_close_gesture_tip),
                    mSelf.getString(R.string.confirm), mSelf.getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            svLockSet.setOpened(false);
                            if (relSetLock.isShown()) {
                                relSetLock.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                            }
                            SettingsStore.putBoolean(account, "JM_LOCK_OPEN", false);
                            SettingsStore.putBoolean(account, "JM_LOCK_FIRST_CLOSE", false);
                            GestureLockManager.getInstance().clearGesturePassword(PinUserCache.getInstance().getCurrentUserPin());
                        }
                    }, new View.OnClickListener() {
                        // Cancelling leaves all stored state untouched and only restores the
                        // switch, which the user had already flipped off.
                        @Override
                        public void onClick(View view) {
                            svLockSet.setOpened(true);
                        }
                    });
        } else {
            svLockSet.setOpened(false);
            if (relSetLock.isShown()) {
                relSetLock.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            SettingsStore.putBoolean(account, "JM_LOCK_OPEN", false);
            GestureLockManager.getInstance().clearGesturePassword(PinUserCache.getInstance().getCurrentUserPin());
        }
    }

}
