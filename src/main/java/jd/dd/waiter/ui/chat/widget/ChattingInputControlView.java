/*
 * Builds the chat text-input bar. The two-argument constructor inflates a row layout, looks up the
 * edit box and its image buttons, and attaches listeners to the edit box. While the user types,
 * EditChangedListener switches between the send and ext buttons and shows the input button once
 * the text reaches the maximum line count. When the edit box gains focus, the registered
 * OnTextEditHideExtViewLinstener is called. A press on the edit box broadcasts a chat UI change,
 * and an IME send action clicks the send button when it is visible.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.dd.config.SwitchCenter;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class ChattingInputControlView extends LinearLayout implements TextView.OnEditorActionListener {

    private String TAG = ChattingInputControlView.class.getSimpleName();
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private ImageView rightsendImageButton;
    private ImageView rightExtImageButton;
    private ImageView rightInputImageButton;
    private View bottomPanalExtView;

    private ImageView keyboardLeftImageButton;
    private ImageView keyboardRightImageButton;

    public ChattingInputControlView(Context context) {
        super(context);
    }

    /**
     * Set through setOnTextEditHideExtViewLinstener and may stay null, so the focus handler checks
     * it before calling onHide.
     */
    OnTextEditHideExtViewLinstener listener;

    /**
     * Acts only on IME_ACTION_SEND. The send button's own click handler does the work, so the
     * keyboard's send key behaves like tapping the send button, but only while that button is
     * visible.
     */
    private void onActionSend2(int actionId) {
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            try {
                if (rightsendImageButton.getVisibility() == VISIBLE) {
                    rightsendImageButton.callOnClick();
                }
                LogUtils.d(TAG, "--->onEditorAction SDK_INT = " + Build.VERSION.SDK_INT);
            } catch (Exception e) {
            }
        }
    }

    public ImageView getLeftKeyboard()
    {
        return keyboardLeftImageButton;
    }

    public ImageView getRightKeyboard()
    {
        return keyboardRightImageButton;
    }

    class EditChangedListener implements TextWatcher {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When StringUtils.isAllBlankChar returns true for the whole current text, the send
            // button shows and the ext button hides; otherwise the opposite. This runs on every
            // change, so the buttons follow each keystroke.
            if (StringUtils.isAllBlankChar(editeTextWithPastSmily.getText().toString())) {
                rightsendImageButton.setVisibility(VISIBLE);
                rightExtImageButton.setVisibility(GONE);
            } else {
                rightsendImageButton.setVisibility(GONE);
                rightExtImageButton.setVisibility(VISIBLE);
            }
            if (editeTextWithPastSmily.getLineCount() >= editeTextWithPastSmily.getMaxLines()) {
                rightInputImageButton.setVisibility(VISIBLE);
            } else {
                rightInputImageButton.setVisibility(GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onActionSend2(actionId);
        // Returning false leaves the action unconsumed, so the edit box's default editor-action
        // handling still runs after the send click.
        return false;
    }

    public interface OnTextEditHideExtViewLinstener {
        void onHide();
    }

    public void setOnTextEditHideExtViewLinstener(OnTextEditHideExtViewLinstener listener) {
        this.listener = listener;
    }

    public ChattingInputControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initView(View layoutView) {
    }

    //初始化系列控件
    public ChattingInputControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the root view's layout_ attributes are
        // dropped; addView at the end gives it this LinearLayout's default params.
        View layoutView = inflater.inflate(2131493041, null);
        keyboardLeftImageButton = (ImageView) layoutView.findViewById(2131297316);
        keyboardRightImageButton = (ImageView) layoutView.findViewById(2131297318);
        rightsendImageButton = (ImageView) layoutView.findViewById(2131297321);
        rightExtImageButton = (ImageView) layoutView.findViewById(2131297312);
        rightInputImageButton = (ImageView) layoutView.findViewById(2131297315);
        editeTextWithPastSmily = (EditeTextWithParseSmily) layoutView.findViewById(2131297354);
        editeTextWithPastSmily.addTextChangedListener(new EditChangedListener());

        editeTextWithPastSmily.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null && hasFocus) {
                listener.onHide();
            }
        });

        editeTextWithPastSmily.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        BCLocaLightweight.notifyChatUiChange(getContext());
                        break;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the edit box still handles it
                // itself, for example placing the cursor and taking focus.
                return false;
            }
        });

        // The send-key setup applies only when the SwitchCenter switch is on. In that case the
        // edit box is multi-line with a send action key and is capped at 4 lines.
        if (SwitchCenter.getInstance().getKeyboardActionSendSwitch(context)) {
            editeTextWithPastSmily.setImeOptions(EditorInfo.IME_ACTION_SEND);
            editeTextWithPastSmily.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            editeTextWithPastSmily.setSingleLine(false);
            editeTextWithPastSmily.setMaxLines(4);
        }
        // This listener is registered whether or not the switch is on, so any IME send action
        // reaches onActionSend2.
        editeTextWithPastSmily.setOnEditorActionListener(this);

        this.addView(layoutView);
    }

}
