/*
 * Builds a small dialog with a message and up to two buttons, configured through setters that each
 * return the dialog so calls can be chained. The views are bound once in the constructor, and the
 * setters write straight into them. Clicking either button dismisses the dialog and then calls the
 * listener set for that button, if any. show sizes the window to two-thirds of the screen width.
 */
package com.fenrelin.biz;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrelin.biz.common.DeviceHelper;

public class TextDialog extends Dialog implements View.OnClickListener {
    private TextView mContentTv;
    private Button mLeftBtn;
    private View.OnClickListener mLeftClickListener;
    private Button mRightBtn;
    private View.OnClickListener mRightClickListener;

    public TextDialog(@NonNull Context context) {
        // The layout must be set before initView, since findViewById searches it.
        super(context, 2131886422);
        setContentView(2131492984);
        initView();
    }

    private void initView() {
        this.mContentTv = (TextView) findViewById(2131297372);
        this.mLeftBtn = (Button) findViewById(2131300173);
        this.mRightBtn = (Button) findViewById(2131301573);
        this.mLeftBtn.setOnClickListener(this);
        this.mRightBtn.setOnClickListener(this);
    }

    /**
     * Dismisses before calling the listener; a null listener leaves only the dismiss. Clicks on
     * other views are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == 2131300173) {
            dismiss();
            if (this.mLeftClickListener == null)
                return;
            this.mLeftClickListener.onClick(view);
            return;
        }
        if (view.getId() == 2131301573) {
            dismiss();
            if (this.mRightClickListener == null)
                return;
            this.mRightClickListener.onClick(view);
        }
    }

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    public TextDialog setCustemContent(int resId) {
        return setCustemContent(getContext().getString(resId));
    }

    /**
     * Also makes the content view visible, whatever visibility the layout gave it.
     */
    public TextDialog setCustemContent(String content) {
        this.mContentTv.setText((CharSequence) content);
        this.mContentTv.setVisibility(View.VISIBLE);
        return this;
    }

    public TextDialog setLeftBtn(int colorResId, int textResId, View.OnClickListener listener) {
        this.mLeftBtn.setTextColor(getContext().getResources().getColor(colorResId));
        this.mLeftBtn.setText(getContext().getString(textResId));
        this.mLeftClickListener = listener;
        return this;
    }

    /**
     * Turns the left button into the only button, hiding the right button and one more view from
     * the layout.
     */
    public TextDialog setOneBtnOnly(int colorResId, int textResId, View.OnClickListener listener) {
        this.mLeftBtn.setTextColor(getContext().getResources().getColor(colorResId));
        this.mLeftBtn.setText(getContext().getString(textResId));
        this.mLeftClickListener = listener;
        this.mRightBtn.setVisibility(View.GONE);
        findViewById(2131297666).setVisibility(View.GONE);
        return this;
    }

    public TextDialog setRightBtn(int colorResId, int textResId, View.OnClickListener listener) {
        this.mRightBtn.setTextColor(getContext().getResources().getColor(colorResId));
        this.mRightBtn.setText(getContext().getString(textResId));
        this.mRightClickListener = listener;
        return this;
    }

    /**
     * Sizing runs after super.show(), once the window is showing. Width is two-thirds of the
     * screen, e.g. 1080 * 2 / 3 = 720 px; multiplying first keeps integer division from losing
     * more than a pixel. A height of -2 wraps the content.
     */
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DeviceHelper.getScreenWidth(getContext()) * 2 / 3;
            layoutParams.height = -2; // WRAP_CONTENT
            window.setAttributes(layoutParams);
        }
    }
}
