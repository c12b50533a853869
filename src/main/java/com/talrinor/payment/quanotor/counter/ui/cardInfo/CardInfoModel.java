/*
 * Holds the data that the card-info screen shows and edits: bank card and certificate config,
 * title, button text and pay info. The constructor also records a phone number and a certificate
 * number as baselines. Nothing assigns those two baselines again, so later edits are measured
 * against the values read at construction. The static checkModelData guard toasts and logs when
 * the model or its card or certificate data is unusable. isMobileChanged and isCertNumChanged
 * compare user input against the baselines.
 */
package com.talrinor.payment.quanotor.counter.ui.cardInfo;

import android.text.TextUtils;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

public class CardInfoModel {
    private LocalPayConfig.BankCardInfo bankCardInfo;
    private String name; //名字
    private String cardNum;
    private LocalPayConfig.CertInfo certInfo;

    private String title; //标题
    private String btnText; //按钮文案
    private String originMobile, originCertNum; // 远端返回或修改后的手机号，证件号
    private CPPayInfo payInfo;

    public CardInfoModel(LocalPayConfig.BankCardInfo bankCardInfo, LocalPayConfig.CertInfo certInfo
            , String title, String btnText, CPPayInfo payInfo) {
        this.payInfo = payInfo;
        this.bankCardInfo = bankCardInfo;
        this.certInfo = certInfo;
        // Name and card number start empty and are filled only through their setters.
        this.name = null;
        this.cardNum = null;
        this.title = title;
        this.btnText = btnText;
        // No setter touches originMobile, so this stays the baseline even after the presenter
        // writes a new phone onto bankCardInfo.
        this.originMobile = bankCardInfo.getTelephone();
        // When the number is masked, the baseline is the masked text, so an untouched masked field
        // compares as unchanged. When the number is unmasked but empty, originCertNum stays null.
        if (certInfo.isCertNumMask()) {
            this.originCertNum = certInfo.getCertNumMask();
        } else {
            if (!TextUtils.isEmpty(certInfo.getCertNum())) {
                this.originCertNum = certInfo.getCertNum();
            }
        }
    }

    /**
     * Returns false for a null model, or when the certificate data reached through the model's
     * bank card info has no cert type list or no default type. This checks
     * bankCardInfo.getCertInfo(), not the model's own certInfo field.
     */
    public static boolean checkModelData(CardInfoModel model) {
        if (model == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CardInfoModel_checkModelData_ERROR", "CardInfoModel checkModelData 72  model=" + model + " 数据错误");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CardInfoModel is null");
            return false;
        }
        LocalPayConfig.BankCardInfo bankCardInfo = model.getBankCardInfo();
        if (bankCardInfo == null || bankCardInfo.getCertInfo() == null ||
                ListUtil.isEmpty(bankCardInfo.getCertInfo().getCertTypeList())
                || TextUtils.isEmpty(bankCardInfo.getCertInfo().getDefaultCertType())) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CardInfoModel is null");
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CardInfoModel_checkModelData_ERROR", "CardInfoModel checkModelData 87  model=" + model + " 数据错误");
            return false;
        }
        return true;
    }

    public LocalPayConfig.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getCardNum() {
        return cardNum;
    }

    public LocalPayConfig.CertInfo getCertInfo() {
        return certInfo;
    }

    public String getName() {
        return name;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public String getOriginCertNum() {
        return originCertNum;
    }

    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setBankCardInfo(LocalPayConfig.BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCertInfo(LocalPayConfig.CertInfo certInfo) {
        this.certInfo = certInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty or null input always counts as changed, even if the baseline is also empty. For
     * example, a baseline of "12345" with input "12345" gives false, and input "" gives true.
     */
    public boolean isMobileChanged(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return true;
        }
        return !mobile.equals(originMobile);
    }

    /**
     * Same rule as the phone check. If the baseline is null, any non-empty input counts as
     * changed.
     */
    public boolean isCertNumChanged(String certNum) {
        if (TextUtils.isEmpty(certNum)) {
            return true;
        }
        return !certNum.equals(originCertNum);
    }
}
