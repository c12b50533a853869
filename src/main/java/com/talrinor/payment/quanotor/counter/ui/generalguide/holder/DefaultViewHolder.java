package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * A guide dialog row of a type the dialog does not show: it stays hidden.
 */
public class DefaultViewHolder extends JPBaseViewHolder {

    public DefaultViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo) {
        itemView.setVisibility(View.GONE);
    }
}
