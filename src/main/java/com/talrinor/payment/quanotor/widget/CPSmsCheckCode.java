package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.SMSCodeEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * The SMS check code row: the code's input on the cashier's own keyboard, the button that asks for
 * (another) code with its 60-second wait, and the tip under them.
 */
public class CPSmsCheckCode extends LinearLayout {

    private static final long WAIT_MILLIS = 60_000L;
    private static final String TEXT_SEND = "获取验证码";
    private static final String TEXT_RESEND = "重新获取";

    @NonNull
    private final CodeInput checkCodeEdit;
    @NonNull
    private final TextView sendButton;
    @NonNull
    private final TextView smsTip;
    @Nullable
    private CountDownTimer countDownTimer;

    public CPSmsCheckCode(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        checkCodeEdit = new CodeInput(context, null);
        row.addView(checkCodeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(context);
        sendButton.setText(TEXT_SEND);
        sendButton.setTextColor(0xFFE1251B);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendButton.setGravity(Gravity.CENTER);
        row.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        smsTip = new TextView(context);
        smsTip.setTextColor(0xFF999999);
        smsTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(smsTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public CodeInput getCheckCodeEdit() {
        return checkCodeEdit;
    }

    /**
     * The listener asks for (another) code; it hears taps on the send button while no wait runs.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /**
     * A code was sent: the send button waits 60 seconds, counting down.
     */
    public void start() {
        cancelCountDown();
        sendButton.setEnabled(false);
        sendButton.setTextColor(0xFF999999);
        countDownTimer = new CountDownTimer(WAIT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    /**
     * Ends the wait: another code can be asked for.
     */
    public void finish() {
        cancelCountDown();
        sendButton.setEnabled(true);
        sendButton.setTextColor(0xFFE1251B);
        sendButton.setText(TEXT_RESEND);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void hideSmsTip() {
        smsTip.setVisibility(View.GONE);
    }

    public void setCheckCode(@Nullable String checkCode) {
        checkCodeEdit.setText(checkCode == null ? "" : checkCode);
    }

    @Nullable
    public String getCheckCode() {
        return checkCodeEdit.getText();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    /**
     * The SMS code: six letters or digits, typed with the cashier's own number keyboard.
     */
    public static class CodeInput extends AbsSelfKeyboardInput<SMSCodeEditText> {

        // The keyboard mode of digits only.
        private static final int KEYBOARD_MODE_NUMBER = 3;
        private static final int CODE_LENGTH = 6;

        public CodeInput(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onInit() {
        }

        @NonNull
        @Override
        protected SMSCodeEditText createKeyboardInputView(@NonNull Context context) {
            return new SMSCodeEditText(context);
        }

        @Override
        protected int getDefaultKeyboardMode() {
            return KEYBOARD_MODE_NUMBER;
        }

        @Override
        protected boolean onVerify() {
            String text = getText();
            return text != null && text.matches("[A-Za-z0-9]{" + CODE_LENGTH + "}");
        }

        @Override
        protected boolean onVerifyWithMsg() {
            return onVerify();
        }
    }
}
