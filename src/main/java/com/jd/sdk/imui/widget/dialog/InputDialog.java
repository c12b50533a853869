/*
 * Shows a centred dialog with a title, a text field, and cancel and confirm buttons. Confirm
 * dismisses the dialog and then passes the typed text to the listener. initView does not call the
 * base setup, so cancelability is set only by showInputDialog. showInputDialog shows the dialog
 * first, which creates the views, and only then fills in the texts; use it rather than plain
 * show() so the fields are non-null when written.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.libbase.utils.DensityUtils;

public class InputDialog extends DDBaseDialog implements View.OnClickListener {
    private TextView tvDialogTitle;
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvSure;
    private OnEditSureBtnClickListener mSureBtnClickListener;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // The dialog is 80% of the display width; on a 1080px display that is 864px.
        window.setLayout((int) (DensityUtils.getDisplayWidth(getContext()) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        tvDialogTitle = findViewById(R.id.imui_input_dialog_title);
        etInput = findViewById(R.id.et_input);

        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.imui_dialog_input;
    }

    @Override
    public boolean isBottomDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view ID, since both share this listener.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_sure) {
            // The text is read after dismiss. The EditText still holds it because dismissing does
            // not clear the view.
            dismiss();
            if (mSureBtnClickListener != null) {
                // A field left empty is passed as an empty string, never null.
                mSureBtnClickListener.OnEditSureBtnClick(etInput.getText().toString());
            }
        }
    }

    public void setOnEditSureBtnClickListener(OnEditSureBtnClickListener sureBtnClickListener) {
        this.mSureBtnClickListener = sureBtnClickListener;
    }

    public void showInputDialog(boolean canceledOnTouchOutside, int titleId, int hintId, int sureTextId, int cancelTextId) {
        // On the first call show runs onCreate and initView, which assigns the view fields used
        // below.
        show();
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // One flag controls both back-press and outside-touch cancelling.
        setCancelable(canceledOnTouchOutside);
        // Every ID must be a valid string resource; these calls resolve them as resources.
        tvDialogTitle.setText(titleId);
        etInput.setHint(hintId);
        tvSure.setText(sureTextId);
        tvCancel.setText(cancelTextId);
    }

    public interface OnEditSureBtnClickListener {
        void OnEditSureBtnClick(String inputStr);
    }
}
