/*
 * Shows a fixed tip dialog built from resource ids held in an AbsInput.TipContent: an optional
 * image, title and description, plus a button that logs a click and dismisses the dialog. Any id
 * equal to 0 hides its view. A null TipContent leaves the layout's defaults and keeps only the
 * button wired.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.input.abs.AbsInput;

/**
 * 提示弹框（客户端展示的静态页面）
 */
public class TipDialog extends CPCustomDialog {

    private final AbsInput.TipContent mTipContent;

    public TipDialog(@NonNull BaseActivity activity, AbsInput.TipContent tipContent) {
        super(activity);
        this.mTipContent = tipContent;
    }

    @Override
    protected void initLayout(View view) {
        // A null tip content skips all content binding, but the button below is still wired.
        if (mTipContent != null) {
            ImageView imageView = (ImageView) view.findViewById(2131298763);
            imageView.setImageResource(mTipContent.getImgId());
            // An image id of 0 hides the image after the resource is set.
            imageView.setVisibility(mTipContent.getImgId() == 0 ? View.GONE : View.VISIBLE);
            TextView tvTitle = (TextView) view.findViewById(2131304963);
            // A title id of 0 hides the title instead of calling setText with an invalid resource
            // id.
            if (mTipContent.getTitleId() == 0) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTipContent.getTitleId());
            }

            TextView tvDescribe = (TextView) view.findViewById(2131304943);
            if (mTipContent.getDescribeId() == 0) {
                tvDescribe.setVisibility(View.GONE);
            } else {
                tvDescribe.setText(mTipContent.getDescribeId());
                tvDescribe.setVisibility(View.VISIBLE);
            }
        }

        // The button is wired in every case and only records the click and closes the dialog.
        Button button = (Button) view.findViewById(2131300463);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("TIP_DIALOG_OK_CLICK_C", TipDialog.class);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131494378;
    }
}
