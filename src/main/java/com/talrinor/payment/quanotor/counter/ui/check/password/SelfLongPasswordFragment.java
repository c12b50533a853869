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
import com.talrinor.payment.quanotor.widget.input.CPLongPwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardCallback;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

/**
 * Long password screen on the cashier's own keyboard: the keyboard's finish key sends it.
 */
public class SelfLongPasswordFragment extends CheckPasswordFragment {

    private CPLongPwdInput password;
    private KeyboardContainer keyboard;
    private TextView marquee;

    private SelfLongPasswordFragment(final int recordKey, @NonNull final BaseActivity baseActivity,
                                     @Nullable final String forgetUrl, @Nullable final String backgroundUrl,
                                     @NonNull final PasswordCallback callback) {
        super(recordKey, baseActivity, forgetUrl, backgroundUrl, callback);
    }

    public static void startNew(final int recordKey, @NonNull final BaseActivity baseActivity, @Nullable final String forgetUrl,
                                @Nullable final String backgroundUrl, @NonNull final PasswordCallback callback) {
        new SelfLongPasswordFragment(recordKey, baseActivity, forgetUrl, backgroundUrl, callback).start();
    }

    @Override
    protected boolean onBackPressed() {
        // Back first hides a visible keyboard.
        if ((keyboard != null) && keyboard.isShow()) {
            keyboard.hide();
            return true;
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                @Nullable final Bundle savedInstanceState, @Nullable final Void param) {
        return inflater.inflate(R.layout.jdpay_self_long_password_fragment, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayBackground((BackgroundImageView) view.findViewById(R.id.jdpay_self_long_password_background));
        initCloseBtn(view.findViewById(R.id.jdpay_self_long_password_close_btn));
        marquee = view.findViewById(R.id.jdpay_self_long_password_marquee);
        password = view.findViewById(R.id.jdpay_self_long_password_input);
        keyboard = view.findViewById(R.id.jdpay_self_long_password_keyboard);
        password.bindKeyboard(keyboard);
        keyboard.setKeyboardCallback(new KeyboardCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onKeyFinish() {
                // Empty input is ignored; after a submit the field is cleared so the same text is
                // not sent twice.
                final String passwordText = password.getText();
                if (!TextUtils.isEmpty(passwordText)) {
                    callback.onReceive(SelfLongPasswordFragment.this, passwordText, serviceCheckCallback);
                    password.setText("");
                }
            }
        });
        password.showKeyboard();
        displayForget((TextView) view.findViewById(R.id.jdpay_self_long_password_forget));
    }

    @Nullable
    @Override
    protected TextView getMarqueeView() {
        return marquee;
    }
}
