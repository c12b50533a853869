package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * The guide dialog's logo row: the server's logo (its dark one in dark mode when given); hidden
 * without a logo.
 */
public class LogoViewHolder extends JPBaseViewHolder {

    public LogoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo) {
        String logo = modelInfo == null ? null
                : (UiUtil.isDarkMode() && !TextUtils.isEmpty(modelInfo.getDarkLogo()) ? modelInfo.getDarkLogo() : modelInfo.getLogo());
        if (TextUtils.isEmpty(logo) || !(itemView instanceof CPImageView)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        ((CPImageView) itemView).setImageUrl(logo);
    }
}
