/*
 * Shows whether system auto-rotate is locked, the current device orientation, and a button that
 * flips between portrait and landscape. A SystemRotationObserver, given this activity as its
 * RotationHost, is registered in onResume and unregistered in onPause. doSystemRotationLocked
 * switches the requested orientation and the OrientationLockHelper's listener together. The
 * rotateRequested flag connects a button press to the configuration change that follows it.
 */
package com.ixvono.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.R;
import com.ixvono.helper.DecorationHelper;
import com.ixvono.helper.LiveDeviceHelper;
import com.ixvono.listener.OrientationLockHelper;
import com.ixvono.listener.RotationHost;
import com.ixvono.listener.SystemRotationObserver;

import logging2.LogFacade;

/**
 * Mtt横竖屏页面
 */

public class AutoRotateActivity extends JMBaseActivity implements View.OnClickListener, RotationHost {

    private TextView tvRotateStatus;
    private TextView tvRotateButtonHint;
    private TextView tvOrientationHint;

    /**
     * Created in initView; it listens only between onResume and onPause.
     */
    private SystemRotationObserver orientationListener;
    /**
     * Created in initView but null-checked at every use. The button sets its portraitMode and
     * landscapeMode flags, and nothing here clears them.
     */
    private OrientationLockHelper rotationLockHelper;
    /**
     * Set by the button. It is cleared in onConfigurationChanged only while system rotation is
     * locked; when unlocked it stays true.
     */
    private boolean rotateRequested = false;
    @Override
    public void doSystemRotationLocked(boolean locked) {
        LogFacade.debug("tester", "doSystemRotationLocked------" + locked);
        tvRotateStatus.setText(getString(R.string.msg_mtt_auto_rotate_hint)
                + getString(locked ? R.string.msg_screen_rotation_lock : R.string.msg_screen_rotation_unlock));
        if (locked) {
            // SCREEN_ORIENTATION_LOCKED exists from API 18. Below that, the requested orientation
            // is left unchanged while the helper is still disabled.
            if (Build.VERSION.SDK_INT >= 18) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }

            if (rotationLockHelper != null) {
                rotationLockHelper.disableListener();
                tvRotateButtonHint.setText(R.string.msg_rotate_trigger_unavailable);
            }
        } else {
            // FULL_SENSOR lets all four orientations follow the sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            if (rotationLockHelper != null) {
                rotationLockHelper.enableListener();
                tvRotateButtonHint.setText(R.string.msg_rotate_trigger_available);
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Supplies this activity's instance to RotationHost users.
        return mSelf;
    }

    @Override
    public void initView() {
        DecorationHelper.setTransparentStatusBar(mSelf);
        ((Button) findViewById(R.id.btn_rotate_action)).setOnClickListener(this);
        tvRotateButtonHint = (TextView) findViewById(R.id.hint_rotate_trigger_button);
        tvRotateStatus = (TextView) findViewById(R.id.tv_system_rotate_status);
        tvOrientationHint = (TextView) findViewById(R.id.tv_device_orientation_hint);
        rotationLockHelper = new OrientationLockHelper(this);
        // The Handler is bound to the looper of the thread running initView.
        orientationListener = new SystemRotationObserver(mSelf, new Handler(), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rotate_action:
                // Set before requesting the new orientation so the resulting configuration change
                // updates the hint even when rotation is locked.
                rotateRequested = true;
                // Flips the orientation: portrait goes to landscape, and anything else goes to
                // portrait. The helper gets the flag for the target mode.
                if (LiveDeviceHelper.isPortrait(mSelf)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (rotationLockHelper != null) {
                        rotationLockHelper.landscapeMode = true;
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (rotationLockHelper != null) {
                        rotationLockHelper.portraitMode = true ;
                    }
                }

                // With system rotation unlocked, the helper's listener is enabled. When locked,
                // its state is left as it was.
                if (!LiveDeviceHelper.isSystemRotationLocked(mSelf)) {
                    if (rotationLockHelper != null) {
                        rotationLockHelper.enableListener();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
        // While locked, only a change caused by the button updates the hint, and the flag is
        // consumed. While unlocked, every change updates it.
        if (LiveDeviceHelper.isSystemRotationLocked(mSelf)) {
            if (rotateRequested) {
                tvOrientationHint.setText(isPortrait
                        ? getString(R.string.msg_orientation_portrait)
                        : getString(R.string.msg_orientation_landscape));
                rotateRequested = false;
            }
        } else {
            tvOrientationHint.setText(isPortrait
                    ? getString(R.string.msg_orientation_portrait)
                    : getString(R.string.msg_orientation_landscape));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注销监听器
        if (orientationListener != null) {
            orientationListener.unregister();
        }

        // While paused the helper stops listening, and the hint says the trigger is unavailable.
        if (rotationLockHelper != null) {
            rotationLockHelper.disableListener();
            tvRotateButtonHint.setText(R.string.msg_rotate_trigger_unavailable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册监听器
        if (orientationListener != null) {
            orientationListener.register();
        }

        // The hint is recomputed from the current orientation on every resume.
        boolean isPortrait = LiveDeviceHelper.isPortrait(mSelf);
        tvOrientationHint.setText(isPortrait
                ? getString(R.string.msg_orientation_portrait)
                : getString(R.string.msg_orientation_landscape));

        boolean isSystemLocked = LiveDeviceHelper.isSystemRotationLocked(mSelf);
        if (isSystemLocked) {
            if (Build.VERSION.SDK_INT >= 18) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            if (rotationLockHelper != null) {
                // This disable is undone by the block below, which decides the helper's final
                // state: enabled when unlocked, disabled when locked.
                rotationLockHelper.disableListener();
            }
        }
        // The status line uses the same lock and unlock strings that
        // doSystemRotationLocked uses.
        tvRotateStatus.setText(getString(R.string.msg_mtt_auto_rotate_hint)
                + (isSystemLocked
                ? getString(R.string.msg_screen_rotation_lock)
                : getString(R.string.msg_screen_rotation_unlock)));

        if (rotationLockHelper != null) {
            if (isSystemLocked) {
                rotationLockHelper.disableListener();
                tvRotateButtonHint.setText(R.string.msg_rotate_trigger_unavailable);
            } else {
                rotationLockHelper.enableListener();
                tvRotateButtonHint.setText(R.string.msg_rotate_trigger_available);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_autorotate;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }
}
