/*
 * Shows a dialog with a title, a message, one edit box and cancel/confirm buttons, and hands the
 * typed text to an OnInputListener when confirm is pressed. The constructors chain down to the
 * three-argument form, whose setContentView makes Dialog call onContentChanged. That callback
 * looks up the view fields and attaches the click listeners and a text watcher, so the setters
 * need the given layout to contain those ids. The watcher removes a fixed set of characters from
 * the text each time it changes.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;

import jd.dd.waiter.util.InputMethodUtils;

/**
 * 包含一个编辑框的对话框
 * 同时提供了一些基本的方法设置Title和Content
 */
@Deprecated
public class InputDialog extends Dialog implements View.OnClickListener {

    public InputDialog(Context context) {
        // Uses the fixed default theme.
        this(context, 2131886349);
    }

    public InputDialog(Context context, int theme) {
        // Uses the default layout; a custom layout passed to the three-argument form must hold the
        // same view ids.
        this(context, 2131493140, theme);

    }

    /**
     * setContentView runs onContentChanged before the rest of the constructor, so the view fields
     * are set by the time it returns. Only the width is forced, e.g. 1080 pixels becomes 864, and
     * the height is left to the theme and layout.
     */
    public InputDialog(Context context, int layoutResID, int theme) {
        super(context, theme);
        setContentView(layoutResID);

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int width = dm.widthPixels * 4 / 5; //实际是80%
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;
        w.setAttributes(lp);
        // 清除不可获取焦点的标志，使编辑框可以弹出输入法
        w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Receives the edit box's Editable itself, so copy it with toString if its value must outlive
     * later edits.
     */
    public interface OnInputListener {
        void onInput(CharSequence content);
    }

    private TextView mTitle;
    private TextView mContent;
    private EditText mInput;
    /**
     * Set only by setMaxLength. Zero means setCurrentPosition applies no cap.
     */
    private int mMaxCount = 0;

    private Button mCancel;
    private Button mConfirm;

    private OnInputListener mListener;


    @Override
    public void dismiss() {
        InputMethodUtils.hideImm(getContext(), mInput);
        super.dismiss();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dismisses first on any click, so the keyboard is hidden before the listener runs. The
        // text can still be read after dismiss.
        dismiss();
        if (v.getId() == 2131297523) {
            if (mListener != null) {
                mListener.onInput(mInput.getText());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's window title to write into the layout's title view instead.
        mTitle.setText(title);
    }

    /**
     * 设置标题
     *
     * @param id
     */
    @Override
    public void setTitle(int id) {
        mTitle.setText(id);
    }

    /**
     * 设置编辑框内容高亮
     */
    public void setContentSelected() {
        // Selecting all text means the first keystroke replaces the prefilled content.
        if (null != mInput)
            mInput.selectAll();
    }

    public InputDialog setMessage(int id) {
        mContent.setText(id);
        return this;
    }

    public InputDialog setOnInputListener(OnInputListener listener) {
        mListener = listener;
        return this;
    }

    public InputDialog setInputContent(String content) {
        mInput.setText(content);
        return this;
    }

    public InputDialog setInputHint(int id) {
        mInput.setHint(id);
        return this;
    }

    public InputDialog setInputHint(String hint) {
        mInput.setHint(hint);
        return this;
    }

    public InputDialog setInputType(int type) {
        mInput.setInputType(type);
        return this;
    }

    /**
     * 设置最多字符
     *
     * @param max
     */
    public InputDialog setMaxLength(int max) {
        mMaxCount = max;
        // Replaces all existing filters. With max 0 the LengthFilter accepts no characters at all,
        // while setCurrentPosition treats 0 as no cap.
        InputFilter[] filters = {new InputFilter.LengthFilter(mMaxCount)};
        mInput.setFilters(filters);
        return this;
    }

    public void setCurrentPosition(int position) {
        // An empty box is left alone, since any non-zero selection would fall outside the text.
        if (mInput == null || mInput.length() == 0) {
            return;
        }
        // Clamps first to the text length, then to the limit. Example: 8 chars, mMaxCount 5,
        // position 10 becomes 8, then 5.
        int len = mInput.length();
        if (position > len) {
            position = len;
        }
        if (mMaxCount > 0 && position > mMaxCount) {
            position = mMaxCount;
        }
        mInput.setSelection(position);
    }


    /**
     * 设置左边按钮名称
     *
     * @param info
     */
    public void setCancelButtonText(String info) {
        if (null != mCancel) {
            mCancel.setText(info);
        }
    }

    /**
     * 设置右边按钮名称
     *
     * @param info
     */
    public void setConfirmButtonText(String info) {
        if (null != mConfirm) {
            mConfirm.setText(info);
        }
    }

    /**
     * 设置确定按钮是否可用
     *
     * @param enable true/false
     */
    public void setConfirmBtnEnable(boolean enable) {
        // No null check; this relies on onContentChanged having found the confirm button.
        mConfirm.setEnabled(enable);
    }


    @Override
    public void onContentChanged() {
        // If the layout lacks any of these ids, a field stays null and the setOnClickListener
        // calls below throw.
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        mInput = (EditText) findViewById(2131298789);
        mCancel = (Button) findViewById(2131296903);
        mConfirm = (Button) findViewById(2131297523);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        // Reset to enabled every time the content view changes.
        mConfirm.setEnabled(true);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Any exception during the rewrite is swallowed, and the text stays as typed.
                try {
                    String inputing = cs.toString();

                    String inputingTrim = inputing.trim();

                    // Example: " a:b? " is trimmed to "a:b?", then stripped to "ab".
                    String fixStr = inputingTrim.replace(":", "")
                            .replace("/", "")
                            .replace("\\", "")
                            .replace("*", "")
                            .replace("?", "")
                            .replace("<", "")
                            .replace(">", "")
                            .replace("|", "")
                            .replace("：", "")
                            .replace("？", "");
                    // Trimmed again because removing characters can expose spaces: "a :" becomes
                    // "a " and then "a".
                    fixStr = fixStr.trim();
                    //当前输入内容和处理后内容不一致时，更新input后让光标位于末尾
                    if (!inputingTrim.equals(fixStr)) {
                        mInput.setText(fixStr);
                        mInput.setSelection(fixStr.length());
                    }

                    String ext = "";
                    ext = mInput.getText().toString().trim();
                } catch (Exception e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }
}
