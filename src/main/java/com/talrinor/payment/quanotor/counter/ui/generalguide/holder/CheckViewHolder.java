package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.generalguide.ViewHolderCallBack;

/**
 * The guide dialog's check row: the server's text and check state; a change is kept on the item
 * and told to the page (which enables the main button with it).
 */
public class CheckViewHolder extends JPBaseViewHolder {

    private final ViewHolderCallBack callBack;

    public CheckViewHolder(@NonNull View itemView, ViewHolderCallBack callBack) {
        super(itemView);
        this.callBack = callBack;
    }

    @Override
    public void setData(@NonNull Context context, final LocalPayResponse.PayAfterShowMode modelInfo) {
        if (modelInfo == null || TextUtils.isEmpty(modelInfo.getText()) || !(itemView instanceof CompoundButton)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        CompoundButton check = (CompoundButton) itemView;
        check.setVisibility(View.VISIBLE);
        check.setOnCheckedChangeListener(null);
        check.setText(modelInfo.getText());
        check.setChecked(modelInfo.isChecked());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modelInfo.setChecked(isChecked);
                if (callBack != null) {
                    callBack.onCheckedChanged(modelInfo, isChecked);
                }
            }
        });
    }
}
