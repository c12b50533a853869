package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "written/most" count under an edit field (EditDialog's counter): it follows the first EditText
 * beside it in its parent and shows the field's length against the most that setMax/setCountMax allow.
 */
public class DDEditCountView extends AppCompatTextView implements TextWatcher {
    private int mMax;
    private EditText mEdit;

    public DDEditCountView(Context context) {
        super(context);
    }

    public DDEditCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        show();
    }

    public void setCountMax(int max) {
        setMax(max);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEdit == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount() && mEdit == null; i++) {
                if (parent.getChildAt(i) instanceof EditText) {
                    mEdit = (EditText) parent.getChildAt(i);
                    mEdit.addTextChangedListener(this);
                }
            }
        }
        show();
    }

    private void show() {
        int length = mEdit == null ? 0 : mEdit.length();
        setText(mMax > 0 ? length + "/" + mMax : String.valueOf(length));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        show();
    }
}
