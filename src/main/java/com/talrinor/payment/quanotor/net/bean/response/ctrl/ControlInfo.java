package com.talrinor.payment.quanotor.net.bean.response.ctrl;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.FaceTokenInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.RaiseBankLimitInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The payment server's control (intercept) answer: a refusal or guide message with its title,
 * the buttons the cashier offers (each with the link it follows) and a recommended channel.
 */
public class ControlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String msgTitle;
    private String msgContent;
    private String controlStyle;
    private List<CheckErrorInfo> controlList;
    private PayChannel recommendChannel;
    private RaiseBankLimitInfo raiseBankLimitInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getControlStyle() {
        return controlStyle;
    }

    public List<CheckErrorInfo> getControlList() {
        return controlList;
    }

    public PayChannel getRecommendChannel() {
        return recommendChannel;
    }

    public RaiseBankLimitInfo getRaiseBankLimitInfo() {
        return raiseBankLimitInfo;
    }

    /**
     * One button of the message: its text, the link it follows and what that link needs.
     */
    public static class CheckErrorInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String btnText;
        private String btnLink;
        private String commendPayWay;
        private String marketingBanner;
        private boolean isUrl;
        private boolean exitSdk;
        private FaceTokenInfo faceTokenInfo;
        private CPPayConfig.CPPayChannel payChannel;

        public String getBtnText() {
            return btnText;
        }

        public String getBtnLink() {
            return btnLink;
        }

        public String getCommendPayWay() {
            return commendPayWay;
        }

        public String getMarketingBanner() {
            return marketingBanner;
        }

        public boolean isUrl() {
            return isUrl;
        }

        public boolean isExitSdk() {
            return exitSdk;
        }

        public FaceTokenInfo getFaceTokenInfo() {
            return faceTokenInfo;
        }

        public CPPayConfig.CPPayChannel getPayChannel() {
            return payChannel;
        }
    }

    /**
     * The channel the message recommends.
     */
    public static class PayChannel implements Serializable {
        private static final long serialVersionUID = 1L;

        private String desc;
        private String logo;
        private String marketDesc;

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public String getMarketDesc() {
            return marketDesc;
        }
    }
}
