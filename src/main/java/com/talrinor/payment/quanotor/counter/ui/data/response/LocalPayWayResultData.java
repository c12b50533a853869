/*
 * Wraps a raw pay-way result for the UI. The constructor converts the pay-set info, the dialog and
 * the small-free list into local wrappers once, and copies the union pay info and the open
 * small-free id. Other fields are read from the wrapped data on each call. Dialog and PaySetInfo
 * choose the dark or bright image from the UI mode current at the time of each call.
 * needCheckPassword works out from the check type whether a password step is needed.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.PayWayResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalPayWayResultData {
    @NonNull
    final private PayWayResultData resultData;

    /**
     * Null when the raw data has none, because PaySetInfo.from maps null to null.
     */
    private final PaySetInfo paySetInfo;

    /**
     * Null when the raw data has no dialog, so callers of getDialog must check for it.
     */
    private final Dialog dialog;

    private final UnionPayInfo unionPayInfo;

    /**
     * Null when the raw list is null; null raw entries are dropped during conversion.
     */
    private List<SmallFreeInfo> smallFreeInfo;
    /**
     * Copied at construction, so setOpenSmallFreeId changes only this wrapper and not the raw
     * data.
     */
    private String openSmallFreeId;

    /**
     * Does no null check; the argument is expected non-null.
     */
    public static LocalPayWayResultData create(@NonNull PayWayResultData payWayResultData) {
        return new LocalPayWayResultData(payWayResultData);
    }

    private LocalPayWayResultData(@NonNull PayWayResultData payWayResultData) {
        resultData = payWayResultData;
        paySetInfo = PaySetInfo.from(resultData.getPaySetInfo());
        dialog = Dialog.from(resultData.getDialog());
        unionPayInfo = resultData.getUnionPayInfo();

        List<PayWayResultData.SmallFreeInfo> smallFreeInfoList = resultData.getSmallFreeInfo();
        if (smallFreeInfoList != null) {
            smallFreeInfo = new ArrayList<>();

            for (PayWayResultData.SmallFreeInfo freeInfo : smallFreeInfoList) {
                SmallFreeInfo info = SmallFreeInfo.from(freeInfo);
                if (info != null) {
                    smallFreeInfo.add(info);
                }
            }
        }

        openSmallFreeId = resultData.getOpenSmallFreeId();
    }

    public String getCheckType() {
        return resultData.getCheckType();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public String getModifyPcPwdUrl() {
        return resultData.getModifyPcPwdUrl();
    }

    public String getModifyPwdUrl() {
        return resultData.getModifyPwdUrl();
    }

    public String getNextStep() {
        return resultData.getNextStep();
    }

    public String getOpenSmallFreeId() {
        return openSmallFreeId;
    }

    public PaySetInfo getPaySetInfo() {
        return paySetInfo;
    }

    public String getProtocolUrl() {
        return resultData.getProtocolUrl();
    }

    public String getRemark() {
        return resultData.getRemark();
    }

    public List<SmallFreeInfo> getSmallFreeInfo() {
        return smallFreeInfo;
    }

    public UnionPayInfo getUnionPayInfo() {
        return unionPayInfo;
    }

    public boolean isCloseShouldCheck() {
        return resultData.isCloseShouldCheck();
    }

    public boolean isOpen() {
        return resultData.isOpen();
    }

    public boolean isSwitchShouldCheck() {
        return resultData.isSwitchShouldCheck();
    }

    public boolean isVerificationFree() {
        return resultData.isVerificationFree();
    }

    /**
     * True only when the check type is exactly pcPwd or pwd, compared case-sensitively. An empty
     * value, or any other value such as PWD, gives false.
     */
    public boolean needCheckPassword() {
        String checkType = getCheckType();

        if (StringUtils.isEmpty(checkType) || (!checkType.equals("pcPwd") && !checkType.equals("pwd"))) {
            return false;
        }

        return true;
    }

    public void setOpenSmallFreeId(String openSmallFreeId) {
        this.openSmallFreeId = openSmallFreeId;
    }

    /**
     * Read-through view of the raw dialog; from maps null to null, which is why getDialog may
     * return null.
     */
    public static class Dialog {
        @NonNull
        private final PayWayResultData.Dialog dialog;

        private Dialog(@NonNull PayWayResultData.Dialog dialog) {
            this.dialog = dialog;
        }

        @Nullable
        public static Dialog from(@Nullable PayWayResultData.Dialog data) {
            if (null == data) {
                return null;
            }

            return new Dialog(data);
        }

        public String getCloseBtnText() {
            return dialog.getCloseBtnText();
        }

        public String getImgUrl() {
            return dialog.getImgUrl();
        }

        public String getImgUrlBlack() {
            return dialog.getImgUrlBlack();
        }

        /**
         * Reads the UI mode at call time, so the same dialog gives the black image once the app is
         * in dark mode.
         */
        public String getModeImgUrl() {
            if (UiUtil.isDarkMode()) {
                return getImgUrlBlack();
            }

            return getImgUrl();
        }

        public String getNextBtnText() {
            return dialog.getNextBtnText();
        }

        public String getTextMsg() {
            return dialog.getTextMsg();
        }
    }

    /**
     * Read-through view of the raw pay-set section, including face-check fields and logos for both
     * modes.
     */
    public static class PaySetInfo {
        @NonNull
        final private PayWayResultData.PaySetInfo paySetInfo;

        private PaySetInfo(@NonNull PayWayResultData.PaySetInfo paySetInfo) {
            this.paySetInfo = paySetInfo;
        }

        @Nullable
        public static PaySetInfo from(@Nullable PayWayResultData.PaySetInfo data) {
            if (null == data) {
                return null;
            }

            return new PaySetInfo(data);
        }

        public String getBrightModeLogo() {
            return paySetInfo.getBrightModeLogo();
        }

        public String getButtonText() {
            return paySetInfo.getButtonText();
        }

        public String getDarkModeLogo() {
            return paySetInfo.getDarkModeLogo();
        }

        public String getFaceBusinessId() {
            return paySetInfo.getFaceBusinessId();
        }
        public String getFaceToken() {
            return paySetInfo.getFaceToken();
        }
        public String getMainDesc() {
            return paySetInfo.getMainDesc();
        }

        /**
         * Chooses the dark or bright logo by the UI mode at call time, in the same way as
         * Dialog.getModeImgUrl.
         */
        public String getModeLogo() {
            if (UiUtil.isDarkMode()) {
                return getDarkModeLogo();
            }

            return getBrightModeLogo();
        }

        public String getProtocolUrl() {
            return paySetInfo.getProtocolUrl();
        }

        public String getRemark() {
            return paySetInfo.getRemark();
        }

        public String getShowDesc() {
            return paySetInfo.getShowDesc();
        }

        public String getSubDesc() {
            return paySetInfo.getSubDesc();
        }

        public String getTitle() {
            return paySetInfo.getTitle();
        }
    }

    /**
     * Read-through view of one small-free option, exposing its pid and description.
     */
    public static class SmallFreeInfo {
        @NonNull
        private final PayWayResultData.SmallFreeInfo smallFreeInfo;

        private SmallFreeInfo(@NonNull PayWayResultData.SmallFreeInfo freeInfo) {
            smallFreeInfo = freeInfo;
        }

        @Nullable
        public static SmallFreeInfo from(@Nullable PayWayResultData.SmallFreeInfo freeInfo) {
            if (freeInfo == null) {
                return null;
            }

            return new SmallFreeInfo(freeInfo);
        }

        public String getDesc() {
            return smallFreeInfo.getDesc();
        }

        public String getPid() {
            return smallFreeInfo.getPid();
        }
    }
}
