package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCardBinInfo;

/**
 * A card BIN check's answer as the bind-card pages read it: the card's details (bank, type and
 * holder), the card token, its usage tips and links, the retain popup's texts and the shading.
 */
public class LocalCardBinInfo {

    @Nullable
    private final LocalPayConfig.BankCardInfo bankCardInfo;
    private final String usageTips;
    private final String token;
    @Nullable
    private final LocalPayConfig.H5Url url;
    @Nullable
    private final LocalQuickToCardResultData.CancelNotifyInfo cancelNotifyInfo;
    @Nullable
    private final StaticResource.Data shading;

    private LocalCardBinInfo(@NonNull CPCardBinInfo info) {
        this.bankCardInfo = LocalPayConfig.BankCardInfo.from(info.getBankCardInfo());
        this.usageTips = info.getUsageTips();
        this.token = info.getToken();
        this.url = LocalPayConfig.H5Url.from(info.getUrl());
        this.cancelNotifyInfo = LocalQuickToCardResultData.CancelNotifyInfo.from(info.getCancelNotifyInfo());
        this.shading = info.getShading();
    }

    @NonNull
    public static LocalCardBinInfo create(@NonNull CPCardBinInfo info) {
        return new LocalCardBinInfo(info);
    }

    /**
     * An answer is usable only when it names the card.
     */
    public static boolean checkData(@Nullable LocalCardBinInfo info) {
        return info != null && info.bankCardInfo != null;
    }

    @Nullable
    public LocalPayConfig.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public String getUsageTips() {
        return usageTips;
    }

    public String getToken() {
        return token;
    }

    @Nullable
    public LocalPayConfig.H5Url getUrl() {
        return url;
    }

    @Nullable
    public LocalQuickToCardResultData.CancelNotifyInfo getCancelNotifyInfo() {
        return cancelNotifyInfo;
    }

    @Nullable
    public StaticResource.Data getShading() {
        return shading;
    }
}
