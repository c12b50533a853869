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

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;

/**
 * Six-digit password screen using the secure input with its own keyboard.
 */
public class SafePasswordFragment extends CheckPasswordFragment {

    private CPSecureMobilePwdInput password;
    private TextView marquee;

    private SafePasswordFragment(final int recordKey, @NonNull final BaseActivity baseActivity,
                                 @Nullable final String forgetUrl, @Nullable final String backgroundUrl,
                                 @NonNull final PasswordCallback callback) {
        super(recordKey, baseActivity, forgetUrl, backgroundUrl, callback);
    }

    public static void startNew(final int recordKey, @NonNull final BaseActivity baseActivity, @Nullable final String forgetUrl,
                                @Nullable final String backgroundUrl, @NonNull final PasswordCallback callback) {
        new SafePasswordFragment(recordKey, baseActivity, forgetUrl, backgroundUrl, callback).start();
    }

    @Override
    protected boolean onBackPressed() {
        // Back first hides a visible keyboard.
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

    @Override
    protected void unfreezeKeyBoardBg() {
        if (null != password) {
            password.showKeyPressBg(true);
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                @Nullable final Bundle savedInstanceState, @Nullable final Void param) {
        return inflater.inflate(R.layout.jdpay_safe_password_fragment, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayBackground((BackgroundImageView) view.findViewById(R.id.jdpay_safe_password_background));
        initCloseBtn(view.findViewById(R.id.jdpay_safe_password_close_btn));
        marquee = view.findViewById(R.id.jdpay_safe_password_marquee);
        password = view.findViewById(R.id.jdpay_safe_password_input);
        password.showKeyboard();
        password.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
            @Override
            public void onFinish(final String securePwd) {
                // The sixth digit sends the password; the field is cleared so it is not sent twice.
                if (!TextUtils.isEmpty(securePwd)) {
                    callback.onReceive(SafePasswordFragment.this, securePwd, serviceCheckCallback);
                    password.clearContent();
                }
            }
        });
        displayForget((TextView) view.findViewById(R.id.jdpay_safe_password_forget));
    }

    @Nullable
    @Override
    protected TextView getMarqueeView() {
        return marquee;
    }
}
