package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.ShowPayWayResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay settings list as the settings pages read it: each pay way (with its nested ways), the
 * bottom list, the bottom text and the device pin.
 */
public class LocalShowPayWayResultData implements Serializable {

    private final ArrayList<PayWayInfo> payWayInfoList;
    private final ArrayList<PayWayInfo> bottomPayWayInfoList;
    private final String newBottomDesc;
    private final String serverPin;

    private LocalShowPayWayResultData(@NonNull ShowPayWayResultData data) {
        this.payWayInfoList = PayWayInfo.fromList(data.getPayWayInfoList());
        this.bottomPayWayInfoList = PayWayInfo.fromList(data.getBottomPayWayInfoList());
        this.newBottomDesc = data.getNewBottomDesc();
        this.serverPin = data.getServerPin();
    }

    @NonNull
    public static LocalShowPayWayResultData create(@NonNull ShowPayWayResultData data) {
        return new LocalShowPayWayResultData(data);
    }

    @NonNull
    public ArrayList<PayWayInfo> getPayWayInfoList() {
        return payWayInfoList;
    }

    @NonNull
    public ArrayList<PayWayInfo> getBottomPayWayInfoList() {
        return bottomPayWayInfoList;
    }

    public String getNewBottomDesc() {
        return newBottomDesc;
    }

    public String getServerPin() {
        return serverPin;
    }

    /**
     * One pay way of the settings list; a way may hold child ways.
     */
    public static class PayWayInfo implements Serializable {
        private String bizTokenKey;
        private String checkType;
        private boolean canSwitch;
        private boolean canUse;
        private String desc;
        private String discountDesc;
        private boolean isOpen;
        private boolean isSDKWebView;
        private boolean isShow;
        private String payWayDesc;
        private ArrayList<PayWayInfo> payWayInfoList;
        private String payWayType;
        private String protocolUrl;
        private boolean refreshList;
        private String remark;
        private boolean switchShouldCheck;
        private String webUrl;

        @NonNull
        static ArrayList<PayWayInfo> fromList(@Nullable List<ShowPayWayResultData.PayWayInfo> list) {
            ArrayList<PayWayInfo> result = new ArrayList<>();
            if (list != null) {
                for (ShowPayWayResultData.PayWayInfo info : list) {
                    if (info != null) {
                        result.add(from(info));
                    }
                }
            }
            return result;
        }

        @NonNull
        static PayWayInfo from(@NonNull ShowPayWayResultData.PayWayInfo info) {
            PayWayInfo local = new PayWayInfo();
            local.bizTokenKey = info.getBizTokenKey();
            local.checkType = info.getCheckType();
            local.canSwitch = info.isCanSwitch();
            local.canUse = info.isCanUse();
            local.desc = info.getDesc();
            local.discountDesc = info.getDiscountDesc();
            local.isOpen = info.isOpen();
            local.isSDKWebView = info.isSDKWebView();
            local.isShow = info.isShow();
            local.payWayDesc = info.getPayWayDesc();
            local.payWayInfoList = fromList(info.getPayWayInfoList());
            local.payWayType = info.getPayWayType();
            local.protocolUrl = info.getProtocolUrl();
            local.refreshList = info.isRefreshList();
            local.remark = info.getRemark();
            local.switchShouldCheck = info.isSwitchShouldCheck();
            local.webUrl = info.getWebUrl();
            return local;
        }

        public String getBizTokenKey() {
            return bizTokenKey;
        }

        public String getCheckType() {
            return checkType;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public ArrayList<PayWayInfo> getPayWayInfoList() {
            return payWayInfoList;
        }

        public String getPayWayType() {
            return payWayType;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The row's remark after a change made on the settings page (a closed sign pay, a small
         * free state).
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public boolean isCanSwitch() {
            return canSwitch;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isRefreshList() {
            return refreshList;
        }

        public boolean isSDKWebView() {
            return isSDKWebView;
        }

        public boolean isShow() {
            return isShow;
        }

        public boolean isSwitchShouldCheck() {
            return switchShouldCheck;
        }
    }
}
