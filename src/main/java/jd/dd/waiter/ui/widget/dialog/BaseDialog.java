/*
 * Wraps an AlertDialog and replaces its window content with a custom layout. It offers setters for
 * a title, a message or editable field, and either a two-button or a single-button footer. Both
 * constructors show the dialog at once and then look up views in its window, so callers configure
 * text and listeners after construction. The context must be an Activity, because the width is
 * taken from its display. setTextWatcher strips listed characters from the edit field and enables
 * the confirm button only when the trimmed text is non-empty.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jd.dd.waiter.R;

import jd.dd.waiter.util.LogUtils;

/**
 * 对话框View
 */
@Deprecated
public class BaseDialog {

    public static final String TAG = "BaseDialog";

    /**
     * The wrapped dialog; show, dismiss, cancelability and focus all go through it.
     */
    private AlertDialog ad;

    private TextView titleView;

    private TextView messageView;

    private EditText messageEditText;

    /**
     * Buttons are protected so subclasses can restyle or rewire them.
     */
    protected TextView confirmBtn;

    protected TextView cancelBtn;

    protected TextView single_confirmBtn;

    private LinearLayout bottom_layout;

    private LinearLayout single_bottom_layout;

    private TextChangeListener listener;


    public BaseDialog(Context context) {
        ad = new AlertDialog.Builder(context).create();
        try {
            // The dialog is shown before its window content is set, so the later setContentView
            // replaces what the AlertDialog sets up by itself.
            ad.show();
        } catch (Exception e) {
            // If showing fails, detached placeholder views are created so the setters can still be
            // called on non-null fields, but nothing is displayed.
            LogUtils.e(TAG, "AlertDialog show Exception" + e.toString());
            titleView = new TextView(context);
            messageView = new TextView(context);
            messageEditText = new EditText(context);
            confirmBtn = new TextView(context);
            cancelBtn = new TextView(context);
            single_confirmBtn = new TextView(context);
            bottom_layout = new LinearLayout(context);
            single_bottom_layout = new LinearLayout(context);
            return;
        }
        Window window = ad.getWindow();
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(2131493096);
        // The width is four fifths of the screen, e.g. 1080 * 4 / 5 = 864 px; the height wraps its
        // content.
        window.setLayout(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageEditText = (EditText) window.findViewById(R.id.messageEditText);
        messageEditText.setBackgroundResource(2131232681);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.positiveBtn);
        confirmBtn.setBackgroundResource(2131232206);
        cancelBtn = (TextView) window.findViewById(R.id.negativeBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_positiveBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
    }
    /**
     * Uses the caller's layout at 70% of screen width, e.g. 1080 * 0.7 = 756 px. This constructor
     * has no fallback when showing fails, and it never looks up messageEditText, so that field
     * stays null and setTextWatcher does nothing.
     */
    public BaseDialog(Context context, int layoutRes) {
        ad = new AlertDialog.Builder(context).create();
        ad.show();
        Window window = ad.getWindow();
        int screenWidth = (int) (
            ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(layoutRes);
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) window.findViewById(R.id.message);
        confirmBtn = (TextView) window.findViewById(R.id.positiveBtn);
        confirmBtn.setBackgroundResource(2131232206);
        cancelBtn = (TextView) window.findViewById(R.id.negativeBtn);
        single_confirmBtn = (TextView) window.findViewById(R.id.single_positiveBtn);
        bottom_layout = (LinearLayout) window.findViewById(R.id.bottom_layout);
        single_bottom_layout = (LinearLayout) window.findViewById(R.id.single_bottom_layout);
    }

    public void dismiss() {
        // Before closing, the keyboard is hidden using the focused view's window token. Only a
        // focused TextView, which includes EditText, counts.
        View v = ad.getCurrentFocus();
        if (v != null && v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        0); //隐藏键盘
            }
        }
        ad.dismiss();
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    public boolean isShowing() {
        return ad.isShowing();
    }

    public void setCancel(boolean canShow) {
        // One flag controls both the back key and touches outside the dialog.
        ad.setCancelable(canShow);
        ad.setCanceledOnTouchOutside(canShow);
    }

    /**
     * 设置中间编辑栏的确定按钮操作
     */
    public void setEditPositiveButton(final String text,
            final OnEditTypePositiveClickListener listener) {
        confirmBtn.setText(text);
        // The listener must be non-null when the button is clicked; it receives the edit field's
        // text as typed, without trimming.
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(
                        messageEditText.getText().toString());
            }
        });
    }

    /**
     * 设置中间的编辑栏视图
     */
    public void setEditText(String text, String hint) {
        //允许输入框弹出软键盘
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Swaps the read-only message for the edit field and puts the cursor after any preset
        // text.
        messageView.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        messageEditText.setText(text);
        messageEditText.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            messageEditText.setSelection(text.length());
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    /**
     * 设置按下事件
     */
    public void setMessageAndListener(String message, View.OnClickListener listener) {
        // The message is parsed as HTML, and the whole message view becomes clickable.
        messageView.setText(Html.fromHtml(message));
        messageView.setOnClickListener(listener);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setNegativeBtn(String string, View.OnClickListener listener) {
        cancelBtn.setText(string);
        cancelBtn.setOnClickListener(listener);
    }

    public void setPositiveBtn(String string, View.OnClickListener listener) {
        confirmBtn.setText(string);
        confirmBtn.setOnClickListener(listener);
    }

    public void setSingleButton(boolean isSingleButton) {
        // Exactly one footer is visible: the single-button row or the two-button row.
        if (isSingleButton) {
            single_bottom_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
        } else {
            single_bottom_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine(boolean isSingleLine) {
        messageView.setSingleLine(isSingleLine);
    }

    public void setSinglePositiveButton(String string, View.OnClickListener listener) {
        single_confirmBtn.setText(string);
        single_confirmBtn.setOnClickListener(listener);
    }

    /**
     * 监听编辑框输入，过滤非法字符
     */
    public void setTextWatcher(TextChangeListener listener) {
        // Only the listener field is replaced on each call. Each call adds one more watcher to the
        // same field.
        if (messageEditText != null) {
            this.listener = listener;
            messageEditText.addTextChangedListener(new TextWatcher() {
                String reg = "/ \\ : * ? * < > |：？";

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Removes the ASCII characters : / \ * ? < > | and the full-width colon and
                    // question mark, then trims. For example, " a:b? " gives content "a:b?" and
                    // str "ab", so the field is rewritten to "ab". The setText call re-enters this
                    // method once, and it stops because the content then matches. Typed spaces at
                    // the ends stay in the field, since both strings are trimmed before comparing.
                    String content = s.toString().trim();
                    String str = content.replace(":", "")
                            .replace("/", "").replace("\\", "").replace("*", "").replace("?", "")
                            .replace("<", "").replace(">", "").replace("|", "").replace("：", "")
                            .replace("？", "").trim();
                    if (!content.equals(str)) {
                        messageEditText.setText(str);
                        messageEditText.setSelection(str.length());
                    }
                    // The field is read again after any rewrite, so whitespace-only input disables
                    // confirm.
                    String name = messageEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        confirmBtn.setEnabled(false);
                    } else {
                        confirmBtn.setEnabled(true);
                    }
                    if (BaseDialog.this.listener != null) {
                        BaseDialog.this.listener.onTextChanged(name);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public void setTitle(int title) {
        // The title view is made visible here because both constructors hide it.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void show() {
        // Shows the dialog again, for example after dismiss.
        ad.show();
    }

    public interface OnEditTypePositiveClickListener {

        void onClick(String name);
    }

    /**
     * 监听编辑框变化的回调接口
     */
    public interface TextChangeListener {

        void onTextChanged(CharSequence s);
    }
}
