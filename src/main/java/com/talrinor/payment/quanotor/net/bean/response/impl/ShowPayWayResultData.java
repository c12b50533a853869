/*
 * Describes the payment methods to show: a main list and a bottom list of PayWayInfo entries, a
 * bottom note and a server pin value. Each PayWayInfo can hold its own child payWayInfoList, so
 * the data forms a tree rather than a flat list. initLocalData passes the instance to
 * LocalShowPayWayResultData.create, marked for worker-thread calls. The class implements
 * Serializable directly, so serialising it also writes both lists and every nested entry in them.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.ArrayList;

public class ShowPayWayResultData extends ResultData<LocalShowPayWayResultData> implements Serializable {
    private ArrayList<PayWayInfo> bottomPayWayInfoList;
    private String modifyPcPwdUrl;
    private String modifyPwdUrl;
    private String newBottomDesc;
    private ArrayList<PayWayInfo> payWayInfoList;
    private String serverPin;

    /**
     * The top-level getters are final, so a subclass cannot change how these four values are read.
     */
    public final ArrayList<PayWayInfo> getBottomPayWayInfoList() {
        return bottomPayWayInfoList;
    }

    public final String getNewBottomDesc() {
        return newBottomDesc;
    }

    public final ArrayList<PayWayInfo> getPayWayInfoList() {
        return payWayInfoList;
    }

    public final String getServerPin() {
        return serverPin;
    }

    @Override
    @NonNull
    @WorkerThread
    protected LocalShowPayWayResultData initLocalData() {
        return LocalShowPayWayResultData.create(this);
    }

    /**
     * One payment method entry. Its boolean flags are independent fields and nothing here links
     * them, so a state such as isShow true with canUse false can be represented.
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

        /**
         * Child entries of the same type. This class sets no limit on nesting depth, so a
         * recursive walk goes down one call per level and has to treat a null list as a leaf.
         */
        private ArrayList<PayWayInfo> payWayInfoList;
        private String payWayType;
        private String protocolUrl;
        private boolean refreshList;
        private String remark;
        private boolean switchShouldCheck;
        private String webUrl;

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
