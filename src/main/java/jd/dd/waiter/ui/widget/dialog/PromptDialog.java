/*
 * Shows a modal prompt with a title, a content text and cancel and confirm buttons, sized to four
 * fifths of the screen width. Both shorter constructors chain into the three-argument one, whose
 * setContentView makes the dialog call onContentChanged. That hook looks up the four views and
 * makes this dialog the click handler for both buttons. A button click dismisses the dialog and
 * then calls whichever callback was registered through the chainable setters. The text setters
 * write into the views found in onContentChanged, so they can be used right after construction.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;

@Deprecated
public class PromptDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mContent;
    private Button mCancel;
    private Button mConfirm;

    private OnConfirmListener mListener;
    private OnCancelListener mCancelListener;

    public PromptDialog(Context context) {
        this(context, 2131886349);
    }

    public PromptDialog(Context context, int themeResId) {
        this(context, 2131493157, themeResId);
    }

    /**
     * Use this constructor to supply another layout; it must contain views with the title,
     * content, btn_cancel and btn_confirm ids, because onContentChanged looks up all four and
     * calls methods on both buttons.
     */
    public PromptDialog(Context context, int layoutResID, int themeResId) {
        super(context, themeResId);
        setContentView(layoutResID);
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final int screenWidthPixels = displayMetrics.widthPixels;
        // The multiplication comes before the division so integer math keeps precision; for
        // example, 1080 px wide gives 1080 * 4 / 5 = 864 px.
        int width = screenWidthPixels * 4 / 5;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        // Clearing both flags lets the dialog window take focus and work with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the callback runs, so it closes even when no listener is
        // set.
        dismiss();
        if (v.getId() == R.id.btn_confirm) {
            // Both listeners are optional, and a click with none registered only closes the
            // dialog.
            if (null != mListener) {
                mListener.onConfirm();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            if (null != mCancelListener) {
                mCancelListener.onCancel();
            }
        }
    }

    @Override
    public void onContentChanged() {

        // Called from setContentView inside the constructor, so the views exist before any public
        // setter can run.
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mCancel = findViewById(R.id.btn_cancel);
        mConfirm = findViewById(R.id.btn_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mConfirm.setEnabled(true);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Changes the cancel button label only if the button was found in the layout.
     */
    public void setCancelButtonText(String text) {

        if (mCancel != null) {
            mCancel.setText(text);
        }
    }

    /**
     * The confirm button starts enabled, because onContentChanged enables it.
     */
    public void setConfirmBtnEnable(boolean isEnable) {
        mConfirm.setEnabled(isEnable);
    }

    public void setConfirmButtonText(String text) {

        if (mConfirm != null) {
            mConfirm.setText(text);
        }
    }

    public void setContent(String text) {

        // The content view is set visible here, whatever visibility the layout gave it.
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(text);
    }

    /**
     * This takes the nested OnCancelListener rather than the platform dialog's cancel listener, so
     * it fires only on a btn_cancel click. It replaces any earlier listener and returns this for
     * chaining.
     */
    public PromptDialog setOnCancelListener(OnCancelListener listener) {

        mCancelListener = listener;
        return this;
    }

    public PromptDialog setOnConfirmListener(OnConfirmListener listener) {

        mListener = listener;
        return this;
    }

    /**
     * Overrides the platform title so the text goes into the layout's title view, made visible,
     * rather than into the window title.
     */
    @Override
    public void setTitle(CharSequence title) {

        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {

        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(titleId);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
