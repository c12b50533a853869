package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.generalguide.ViewHolderCallBack;

/**
 * The guide dialog's main button: the server's label; a tap hands the item's action to the page.
 */
public class MainBtnViewHolder extends JPBaseViewHolder {

    @NonNull
    private final TextView button;
    private final ViewHolderCallBack callBack;

    public MainBtnViewHolder(@NonNull TextView itemView, ViewHolderCallBack callBack) {
        super(itemView);
        this.button = itemView;
        this.callBack = callBack;
    }

    @Override
    public void setData(@NonNull Context context, final LocalPayResponse.PayAfterShowMode modelInfo) {
        if (modelInfo == null || TextUtils.isEmpty(modelInfo.getText())) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(modelInfo.getText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onPostAction(MainBtnViewHolder.this, modelInfo);
                }
            }
        });
    }

    /**
     * The button follows the dialog's check row: usable only while it is checked.
     */
    public void updateBtnEnable(boolean enable) {
        button.setEnabled(enable);
        button.setAlpha(enable ? 1f : 0.4f);
    }
}
