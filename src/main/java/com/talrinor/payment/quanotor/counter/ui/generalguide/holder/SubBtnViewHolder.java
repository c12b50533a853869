package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The guide dialog's secondary button: the server's label, or hidden without one. It has no
 * action of its own.
 */
public class SubBtnViewHolder extends JPBaseViewHolder {

    @NonNull
    private final TextView button;

    public SubBtnViewHolder(@NonNull TextView itemView) {
        super(itemView);
        this.button = itemView;
    }

    @Override
    public void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo) {
        if (modelInfo == null || TextUtils.isEmpty(modelInfo.getText())) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(modelInfo.getText());
    }
}
