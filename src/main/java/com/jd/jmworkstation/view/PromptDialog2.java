/*
 * Shows a prompt dialog built from one fixed layout, whose title, message, input box, divider and
 * button bar are switched on or off together by a numeric mode. The constructor inflates the
 * layout and caches each child view once, so every setter works on those cached views and is
 * usable right after construction. The text setters ignore null or empty strings and keep the text
 * already shown. The window is sized to 80% of the screen width, given a transparent background
 * and centered when the content view is installed.
 */
package com.jd.jmworkstation.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jrapp.library.legalpermission.R;

public class PromptDialog2 extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private View dividerView;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView neutralButton;
    private View buttonBar;

    /**
     * Mode values accepted by setMode: every mode that shows the button bar hides the divider, and
     * every mode without buttons shows it.
     */
    public final static int MODE_TITLE_MESSAGE = 1; // 显示标题和消息
    public final static int MODE_TITLE_BUTTONS = 2; // 显示标题和按钮
    public final static int MODE_INPUT_TITLE = 3; // 显示标题和输入
    public final static int MODE_INPUT_BUTTONS = 4; // 显示输入和按钮
    public final static int MODE_MESSAGE_DIVIDER = 5; // 显示分割线和消息
    public final static int MODE_BUTTONS_MESSAGE = 6;// 显示按钮和消息

    public PromptDialog2(@NonNull Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        // Installing the content view also triggers onContentChanged below, so the window sizing
        // is applied during construction.
        setContentView(R.layout.activity_promp2);

        // 尝试取消系统默认分割线
        int dividerId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = findViewById(dividerId);
        // The null check skips themes where no title divider view is found, so nothing changes for
        // them.
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each ID must resolve in activity_promp2; a missing one leaves its field null, and the
        // matching setter then throws NullPointerException.
        titleView = findViewById(R.id.textView_Title);
        messageView = findViewById(R.id.textView_Desc);
        inputView = findViewById(R.id.editText_Input);
        dividerView = findViewById(R.id.divider_);
        negativeButton = findViewById(R.id.textView_Cancel);
        positiveButton = findViewById(R.id.textView_OK);
        buttonBar = findViewById(R.id.buttonBar_);
        // setMode never changes the neutral button's visibility, so whether it shows depends only
        // on the layout.
        neutralButton = findViewById(R.id.textView_single);

        // Touches outside the dialog no longer close it; the back key is not affected by this
        // call.
        setCanceledOnTouchOutside(false);

    }

    public void setMessage(String message) {
        // Null or empty input is ignored, so this method cannot clear the message; the previous
        // text stays.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void setMode(int mode) {
        // Each case sets all five toggled views explicitly, so a view from an earlier mode is
        // never left visible. A value that matches no case leaves every visibility as it was.
        switch (mode) {
            case MODE_TITLE_MESSAGE:
                titleView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE); // 分割线
                buttonBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
                break;
            case MODE_TITLE_BUTTONS:
                titleView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE); // 显示按钮时隐藏分割线
                buttonBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
                break;
            case MODE_INPUT_TITLE:
                titleView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE); // 分割线
                buttonBar.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
                break;
            case MODE_INPUT_BUTTONS:
                titleView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE); // 显示按钮时隐藏分割线
                buttonBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
                break;
            case MODE_MESSAGE_DIVIDER:
                titleView.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE); // 分割线
                buttonBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
                break;
            case MODE_BUTTONS_MESSAGE:
                titleView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE); // 显示按钮时隐藏分割线
                buttonBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
                break;

        }
    }

    public void setNegativeText(String text) {
        // As with the other text setters, empty text keeps the button's current label.
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNeutralListener(View.OnClickListener listener) {
        neutralButton.setOnClickListener(listener);
    }

    public void setPositiveText(String text) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
    }

    public void setNeutralText(String text) {
        if (!TextUtils.isEmpty(text)) {
            neutralButton.setText(text);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        // If the window, display or attributes are missing, sizing is skipped and the default
        // dialog size stays.
        if (window == null) {
            return;
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        if (display == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // Width is 80% of the display width in pixels, truncated: a 1080-pixel display gives 864.
        // The height keeps whatever the attributes already hold.
        int width = (int) (display.getWidth() * 0.8F);
        params.width = width;
        // The transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

}
