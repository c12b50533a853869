package com.talrinor.payment.quanotor.payset.bio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;

import java.io.Serializable;

/**
 * What a biometric pay way's open page shows: the server's title, descriptions, logo, protocol and
 * button text, and the pay way's brand line.
 */
public class BioOpenData implements Serializable {

    private final String title;
    private final String mainDesc;
    private final String subDesc;
    private final String logo;
    private final String protocolUrl;
    private final String buttonText;
    private final String brandDesc;

    private BioOpenData(@NonNull LocalPayWayResultData.PaySetInfo info, @Nullable String brandDesc) {
        this.title = info.getTitle();
        this.mainDesc = info.getMainDesc();
        this.subDesc = info.getSubDesc();
        this.logo = info.getModeLogo();
        this.protocolUrl = info.getProtocolUrl();
        this.buttonText = info.getButtonText();
        this.brandDesc = brandDesc;
    }

    @NonNull
    public static BioOpenData create(@NonNull LocalPayWayResultData.PaySetInfo info, @Nullable String brandDesc) {
        return new BioOpenData(info, brandDesc);
    }

    public String getTitle() {
        return title;
    }

    public String getMainDesc() {
        return mainDesc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getLogo() {
        return logo;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBrandDesc() {
        return brandDesc;
    }
}
