/*
 * Password screen for long passwords, using a secure input widget with its own keyboard.
 * onViewCreated wires the background, close button, forget link and input, and shows the keyboard
 * at once. Non-empty finished input goes to the callback, after which the field is cleared. On
 * back, a showing keyboard is hidden before normal back handling runs. The key-press background is
 * turned off and on through the freeze hooks. Instances are created only through startNew, since
 * the constructor is private.
 */
package com.talrinor.payment.quanotor.counter.ui.check.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.util.theme.APPBinder;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;
import com.talrinor.payment.quanotor.widget.input.CPSecureLongPwdInput;

public class SafeLongPasswordFragment extends CheckPasswordFragment {

    /**
     * Null until onViewCreated, which is why the back and freeze hooks check it before use.
     */
    private CPSecureLongPwdInput password;
    private TextView marquee;

    private SafeLongPasswordFragment(final int recordKey, @NonNull final BaseActivity baseActivity,
                                     @Nullable final String forgetUrl, @Nullable final String backgroundUrl,
                                     @NonNull final PasswordCallback callback) {
        super(recordKey, baseActivity, forgetUrl, backgroundUrl, callback);
    }

    /**
     * Posted rather than run at once. Any Throwable is caught and printed so it does not propagate
     * out of the posted task.
     */
    private void notifyKeyboardUiMode() {
        post(new Runnable() {
            @Override
            public void run() {
                try { // 判断 UiMode 是否为默认（0）的值
                    final APPBinder uiBinder = UiUtil.getAppBinder();
                    // A missing binder counts as non-default, so c is called; only a binder
                    // reporting 0 leads to d.
                    if ((uiBinder == null) || (uiBinder.getUiMode() != 0)) {
                        KeyboardUiMode.c();
                    } else {
                        KeyboardUiMode.d();
                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startNew(final int recordKey, @NonNull final BaseActivity baseActivity, @Nullable final String forgetUrl,
                                @Nullable final String backgroundUrl, @NonNull final PasswordCallback callback) {
        new SafeLongPasswordFragment(recordKey, baseActivity, forgetUrl, backgroundUrl, callback).start();
    }

    @Override
    protected boolean onBackPressed() {
        // The first back press only hides a visible keyboard and is consumed. A later one reaches
        // the normal back handling.
        if ((password != null) && password.isKeyboardShowing()) {
            password.hideKeyboard();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void freezesKeyBoardBg() {
        if (null != password) {
            password.showKeyPressBg(false);
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                @Nullable final Bundle savedInstanceState, @Nullable final Void param) {
        // The layout is inflated without attaching to the container. The view ids looked up in
        // onViewCreated must exist in it.
        return inflater.inflate(2131494370, container, false);
    }

    @Override
    protected void unfreezeKeyBoardBg() {
        if (null != password) {
            password.showKeyPressBg(true);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayBackground((BackgroundImageView) view.findViewById(R.id.jdpay_safe_long_password_background));
        initCloseBtn(view.findViewById(R.id.jdpay_safe_long_password_close_btn));
        marquee = view.findViewById(R.id.jdpay_safe_long_password_marquee);
        password = view.findViewById(R.id.jdpay_safe_long_password_input);
        // The keyboard opens as soon as the view exists, before the keyboard callback is set.
        password.showKeyboard();
        password.setKeyboardCallback(new CPSecureLongPwdInput.KeyboardCallback() {
            @Override
            public void onInputAppend(final String passwordText) {
            }

            @Override
            public void onDeleteAll() {
            }

            @Override
            public void onInputDelete() {
            }

            @Override
            public void onFinish(final String passwordText) {
                // Empty input is ignored. Otherwise the text is sent with the shared service
                // callback and the field is cleared, so a new entry starts empty.
                if (!TextUtils.isEmpty(passwordText)) {
                    callback.onReceive(SafeLongPasswordFragment.this, passwordText, serviceCheckCallback);
                    password.clearContent();
                }
            }
        });
        // Runs after the input is set up; the mode update itself is deferred by post.
        notifyKeyboardUiMode();
        displayForget((TextView) view.findViewById(R.id.jdpay_safe_long_password_forget));
    }

    @Nullable
    @Override
    protected TextView getMarqueeView() {
        // Null before onViewCreated.
        return marquee;
    }
}
