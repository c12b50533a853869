/*
 * Shows a one-button alert: the title and content strings given to the constructor fill two text
 * views, and the button closes the dialog. Inflation, the 84% width and outside-tap cancelling
 * come from CPCustomDialog, which calls getLayoutId and then initLayout once the view exists.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.util.FontUtil;

public class AlertInfoDialog extends CPCustomDialog {

    private final String buttonStr;
    private final String contentStr;
    private final String titleStr;

    public AlertInfoDialog(@NonNull BaseActivity baseActivity, String title, String content,
            String button) {
        super(baseActivity);
        titleStr = title;
        contentStr = content;
        buttonStr = button;
    }

    @Override
    protected int getLayoutId() {
        return 2131494235;
    }

    @Override
    protected void initLayout(View view) {
        TextView tvTitle = (TextView) view.findViewById(2131299624);
        tvTitle.setText(titleStr);
        TextView tvContent = (TextView) view.findViewById(2131299623);
        tvContent.setText(contentStr);
        TextView tvButton = (TextView) view.findViewById(2131299622);
        // An empty or null button label keeps whatever text the layout already defines for the
        // button.
        if (!TextUtils.isEmpty(buttonStr)) {
            tvButton.setText(buttonStr);
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss rather than cancel, so only an OnDismissListener is notified, never
                // the OnCancelListener.
                AlertInfoDialog.this.dismiss();
            }
        });
        FontUtil.applyMedium(tvTitle, tvButton);
    }
}
