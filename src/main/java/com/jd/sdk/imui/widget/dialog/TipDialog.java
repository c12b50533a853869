/*
 * Shows a centred tip dialog at 80% of the screen width, with a title, tip text, a single button,
 * and a sure/cancel pair. Callers choose showSingleBtnTipDialog or showTipDialog. Each one shows
 * the dialog, applies cancelAble to both outside taps and the back key, and then fills its own set
 * of texts.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.libbase.utils.DensityUtils;

public class TipDialog extends DDBaseDialog implements View.OnClickListener {
    private TextView tvDialogTitle;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvTip;

    private TextView tvSingle;
    private OnSureBtnClickListener mOnSureBtnClickListener;


    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // Only the width is fixed: a 1080 px wide screen gives 864 px. The height wraps the
        // content.
        int width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        tvTip = findViewById(R.id.tvTip);
        tvSingle = findViewById(R.id.tvSingle);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddui_tip_dialog;
    }

    @Override
    public boolean isBottomDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel || v.getId() == R.id.tvSure) {

        } else {
            dismiss();
        }
    }


    public interface OnSureBtnClickListener {
        void onSureBtnClick(String input);

        void onSingleBtnClick();
    }


    public void setOnEditSureBtnClickListener(OnSureBtnClickListener listener) {
        mOnSureBtnClickListener = listener;
    }

    /**
     * tipRes is a string resource for the single button, and tip is the message text. A titleRes
     * of 0 leaves the layout's own title unchanged.
     */
    public void showSingleBtnTipDialog(boolean cancelAble, int titleRes,int tipRes, String tip) {
        show();
        setCanceledOnTouchOutside(cancelAble);
        setCancelable(cancelAble);
        if(titleRes != 0){
            tvDialogTitle.setText(titleRes);
        }
        tvTip.setText(tip);
        tvSingle.setText(tipRes);

    }
    /**
     * Unlike the single-button version, the title is always set from titleRes, so every id passed
     * here must be a valid string resource. This version sets no tip text.
     */
    public void showTipDialog(boolean cancelAble, int titleRes, int sureRes, int cancelRes) {
        show();
        setCanceledOnTouchOutside(cancelAble);
        setCancelable(cancelAble);
        tvDialogTitle.setText(titleRes);
        tvSure.setText(sureRes);
        tvCancel.setText(cancelRes);
    }

}
