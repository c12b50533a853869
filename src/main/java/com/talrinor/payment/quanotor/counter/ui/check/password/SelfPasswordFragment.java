package com.talrinor.payment.quanotor.counter.ui.check.password;

import android.os.Bundle;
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
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

/**
 * Six-digit password screen on the cashier's own keyboard: the sixth digit sends it.
 */
public class SelfPasswordFragment extends CheckPasswordFragment {

    private CPMobilePwdInput password;
    private KeyboardContainer keyboard;
    private TextView marquee;

    private SelfPasswordFragment(final int recordKey, @NonNull final BaseActivity baseActivity,
                                 @Nullable final String forgetUrl, @Nullable final String backgroundUrl,
                                 @NonNull final PasswordCallback callback) {
        super(recordKey, baseActivity, forgetUrl, backgroundUrl, callback);
    }

    public static void startNew(final int recordKey, @NonNull final BaseActivity baseActivity, @Nullable final String forgetUrl,
                                @Nullable final String backgroundUrl, @NonNull final PasswordCallback callback) {
        new SelfPasswordFragment(recordKey, baseActivity, forgetUrl, backgroundUrl, callback).start();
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
        return inflater.inflate(R.layout.jdpay_self_password_fragment, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayBackground((BackgroundImageView) view.findViewById(R.id.jdpay_self_password_background));
        initCloseBtn(view.findViewById(R.id.jdpay_self_password_close_btn));
        marquee = view.findViewById(R.id.jdpay_self_password_marquee);
        password = view.findViewById(R.id.jdpay_self_password_input);
        keyboard = view.findViewById(R.id.jdpay_self_password_keyboard);
        password.bindKeyboard(keyboard);
        password.setTextInputListener(new CPMobilePwdInput.TextInputListener() {
            @Override
            public void onTextInputFinished(@NonNull final CharSequence text) {
                // After a submit the field is cleared so the same digits are not sent twice.
                callback.onReceive(SelfPasswordFragment.this, text.toString(), serviceCheckCallback);
                password.setText("");
            }
        });
        password.showKeyboard();
        displayForget((TextView) view.findViewById(R.id.jdpay_self_password_forget));
    }

    @Nullable
    @Override
    protected TextView getMarqueeView() {
        return marquee;
    }
}
