/*
 * Holds a pay request's reply as a tree of plain value holders. The top-level class carries status
 * strings and flags, plus links to nested objects for result info, display content, polling
 * settings, partial-success data and split results. initLocalData hands the whole object to
 * LocalPayResponse.create to build the local form. Almost every nested type exposes only getters,
 * so its state is whatever was written into its fields before use. The only mutators are
 * setBtGuideInfo, setCommendPayWay, setNewDisplayData and setDisplayAlert. CPPayResultInfo and
 * PayResultPollConfig are the only types that supply their own starting values, through a
 * constructor and a static factory.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.branorio.lib.Bean;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The type argument of ResultData fixes LocalPayResponse as the return type of initLocalData.
 * Apart from the two setters below, nothing in this class assigns the top-level fields, so each
 * one stays null or false until it is written from outside.
 */
public class CPPayResponse extends ResultData<LocalPayResponse> {
    private String repeatParam;
    private String externalRiskCheck;
    /**
     * getResultInfo marks this as nullable, so callers must check it before reading payStatus or
     * payWayInfoList from it.
     */
    private CPPayResultInfo resultInfo;
    private String toastMsg;
    private DisplayData displayData;
    /**
     * No fallback is applied when this is absent; getPollConfigInfo returns it as is, and
     * PayResultPollConfig.createDefault is the separate source of default values.
     */
    private PayResultPollConfig pollConfigInfo;// 轮询参数
    private boolean needRefreshCounter;
    @Nullable
    private SuccGuideQueryResult.NewDisplayData newDisplayData;
    /**
     * The getter for this field is named getPartSuccessData, not getPartSuccData. Renaming either
     * side breaks the pairing that a search by name would otherwise find.
     */
    private PayPartSuccessData partSuccData;

    private String nextStep;
    private String nextMethod;
    private String checkResultParam;
    private String signResult;
    /**
     * Being a primitive boolean, this reads false whenever it was never written, so an absent
     * value cannot be told apart from an explicit false.
     */
    private boolean fullSuccess;

    private BtMxSplitResultInfo btMxSplitResultInfo;
    /**
     * These three face values are separate from the same-named fields in PaySetInfo and from the
     * btActiveFace fields in GuideBt; the top-level getters read only these copies.
     */
    private String faceBusinessId;
    private String faceToken;
    private String faceRequestId;

    private String reBindCardType;
    /**
     * This is one of only two top-level fields with a setter, so it can be replaced after the
     * object is filled, and getDisplayAlert then returns the new instance.
     */
    private DisplayAlert displayAlert;

    /**
     * Pairs the success split and the fail split with a notice and a button text. Like most nested
     * types here, it declares no serialVersionUID, so Java derives one from the class shape. Any
     * field change then makes previously serialized instances unreadable.
     */
    public static class BtMxSplitResultInfo
        implements Serializable {

        private String splitErrorNotice;
        private String btnTxt;

        private PaySplitInfo successInfo;
        private PaySplitInfo failInfo;

        public String getSplitErrorNotice() {
            return splitErrorNotice;
        }

        public String getBtnTxt() {
            return btnTxt;
        }

        public PaySplitInfo getSuccessInfo() {
            return successInfo;
        }

        public PaySplitInfo getFailInfo() {
            return failInfo;
        }
    }

    public static class PaySplitInfo
        implements Serializable {

        private String desc;
        /**
         * Amounts stay strings throughout this file, so any arithmetic or comparison needs parsing
         * by the caller.
         */
        private String amount;
        /**
         * This defaults to 0 when unset, and nothing here ties it to the size of skuList; a count
         * of 3 with a five-item list is stored as given.
         */
        private int displayCount;
        /**
         * This may be null as well as empty, so callers iterating it need to guard both cases.
         */
        private List<SkuInfo> skuList;

        public String getDesc() {
            return desc;
        }

        public String getAmount() {
            return amount;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public List<SkuInfo> getSkuList() {
            return skuList;
        }
    }

    /**
     * This is the element type of PaySplitInfo.skuList; it is a name, an amount string and an
     * image URL with no further logic.
     */
    public static class SkuInfo
        implements Serializable {

        private String name;
        private String amount;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * Carries the texts, flags, links and nested guide objects for display after a pay attempt.
     * Its fixed serialVersionUID keeps serialized copies loadable across field changes, unlike the
     * types without one.
     */
    public static class DisplayData
        implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The field keeps its "is" prefix and the getter has the same name, so a name-based mapper
         * sees the field as isNewGuideService and not newGuideService.
         */
        private boolean isNewGuideService;
        private String h5PageData;
        private String h5DataType;
        private GuideBt btGuideInfo;
        private String shouldPay;
        private String shouldPayDesc;
        private String orderPayDesc;
        private String authName;
        private String commonTip;
        private String payChannelDes;
        private String confirmPayBtnDesc;
        private String turnToPasswordDesc;
        private String sucReturnStr;
        private boolean needPopup;
        private String feedbackUrl;
        private boolean isH5SucPage;
        private PaySetInfo paySetInfo;
        /**
         * The list holds CPPayConfig.GoodsInfo, a type from another class, not one nested here.
         */
        private List<CPPayConfig.GoodsInfo> goodsInfo;
        private List<JPProtocol> szumsProtocols;
        @Nullable
        private PayPageFloorModel payPageFloorModel;
        private GuideOkpInfo guideOkpInfo;
        private BtUpgradeAllowInfo btUpgradeAllowInfo;
        /**
         * This is CPPayConfig.BtCollectInfo, a different type from the BtCollectInfo nested below,
         * which BtUpgradeAllowInfo uses. Two same-named types coexist, so the qualifier matters
         * when editing either one.
         */
        private CPPayConfig.BtCollectInfo btCollectInfo;
        private String btFastGuideUrl;
        private String nineElementsUrl;

        private boolean supportSZUMSSign;
        private String title;
        private boolean needSet;
        private String amount;

        private String inputBoxDesc;

        private boolean needSetPwd;
        private boolean needSucPage;
        private String sucPageUrl;

        private String guideParam;
        private String resultMsg;
        private boolean needAuthPage;
        private String payResultTitle;
        private String planDesc;
        private String discountDesc;
        private String authDesc;
        private String authParam;
        private boolean authResult;
        private boolean needGuidAuth;

        public String getNineElementsUrl() {
            return nineElementsUrl;
        }

        public boolean isNewGuideService() {
            return isNewGuideService;
        }

        public boolean isNeedAuthPage() {
            return needAuthPage;
        }

        public boolean isAuthResult() {
            return authResult;
        }

        public String getBtFastGuideUrl() {
            return this.btFastGuideUrl;
        }

        public PaySetInfo getPaySetInfo() {
            return paySetInfo;
        }

        public String getInputBoxDesc() {
            return inputBoxDesc;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public String getShouldPayDesc() {
            return shouldPayDesc;
        }

        public String getPayChannelDes() {
            return payChannelDes;
        }

        public String getTurnToPasswordDesc() {
            return turnToPasswordDesc;
        }

        public String getH5PageData() {
            return h5PageData;
        }

        public String getH5DataType() {
            return h5DataType;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isNeedSet() {
            return needSet;
        }

        public boolean isSupportSZUMSSign() {
            return supportSZUMSSign;
        }

        public String getConfirmPayBtnDesc() {
            return confirmPayBtnDesc;
        }

        public String getCommonTip() {
            return this.commonTip;
        }

        public String getSucReturnStr() {
            return this.sucReturnStr;
        }

        public boolean isH5SucPage() {
            return isH5SucPage;
        }

        public List<CPPayConfig.GoodsInfo> getGoodsInfo() {
            return goodsInfo;
        }

        public boolean isNeedSucPage() {
            return needSucPage;
        }

        @Nullable
        public PayPageFloorModel getPayPageFloorModel() {
            return payPageFloorModel;
        }

        public String getGuideParam() {
            return guideParam;
        }

        public String getOrderPayDesc() {
            return orderPayDesc;
        }

        public String getAuthName() {
            return authName;
        }

        public String getPayResultTitle() {
            return payResultTitle;
        }

        public GuideBt getBtGuideInfo() {
            return btGuideInfo;
        }

        /**
         * This replaces the whole GuideBt reference with no copy, so later changes made through
         * the passed object, such as setCommendPayWay, show through getBtGuideInfo.
         */
        public void setBtGuideInfo(GuideBt btGuideInfo) {
            this.btGuideInfo = btGuideInfo;
        }

        public GuideOkpInfo getGuideOkpInfo() {
            return guideOkpInfo;
        }

        public BtUpgradeAllowInfo getBtUpgradeAllowInfo() {
            return btUpgradeAllowInfo;
        }

        public CPPayConfig.BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getAuthDesc() {
            return authDesc;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public boolean isNeedPopup() {
            return needPopup;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public List<JPProtocol> getSzumsProtocols() {
            return szumsProtocols;
        }
    }

    /**
     * Used as BtUpgradeAllowInfo.nineFlowCoupon. All five values are display strings, including
     * amount.
     */
    public static class Coupon
        implements Serializable {
        private String title;
        private String desc1;
        private String desc2;
        private String amount;
        private String cornerMark;

        public String getTitle() {
            return title;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getAmount() {
            return amount;
        }

        public String getCornerMark() {
            return cornerMark;
        }
    }

    /**
     * The option lists are declared as the concrete ArrayList type, unlike the List fields
     * elsewhere, so the getters hand back ArrayList references directly.
     */
    public static class BtCollectInfo
        implements Serializable {
        private ArrayList<CPPayConfig.JDPTypeOptionItem> incomeOptions;
        private String uploadCompleteUrl;
        private ArrayList<CPPayConfig.JDPTypeOptionItem> vocationOptions;

        public ArrayList<CPPayConfig.JDPTypeOptionItem> getIncomeOptions() {
            return incomeOptions;
        }

        public String getUploadCompleteUrl() {
            return uploadCompleteUrl;
        }

        public ArrayList<CPPayConfig.JDPTypeOptionItem> getVocationOptions() {
            return vocationOptions;
        }
    }

    /**
     * Inside this class the unqualified name BtCollectInfo resolves to the nested
     * CPPayResponse.BtCollectInfo, not to the CPPayConfig type used by DisplayData.
     */
    public static class BtUpgradeAllowInfo
        implements Serializable {
        private String title;
        private String subTitle;

        private Coupon nineFlowCoupon;
        private String acceptButtonDesc;
        private String rejectDesc;

        /**
         * The Shading type is shared with GuideOkpInfo, so a change to Shading affects both
         * upgrade and guide content.
         */
        private Shading shading;

        private String info;
        private String protocolUrl;

        private String nineElementDesc;

        private BtCollectInfo btCollectInfo;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Coupon getNineFlowCoupon() {
            return nineFlowCoupon;
        }

        public String getAcceptButtonDesc() {
            return acceptButtonDesc;
        }

        public String getRejectDesc() {
            return rejectDesc;
        }

        public Shading getShading() {
            return shading;
        }

        public String getInfo() {
            return info;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getNineElementDesc() {
            return nineElementDesc;
        }

        public BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }
    }

    /**
     * Size and two image URLs. The int width and height read 0 when unset, so a 0 here means
     * either missing or zero. Nothing in this class chooses between shadingUrl and shadingDarkUrl.
     */
    public static class Shading
        implements Serializable {
        private int height;
        private String shadingUrl;
        private String shadingDarkUrl;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getShadingUrl() {
            return shadingUrl;
        }

        public String getShadingDarkUrl() {
            return shadingDarkUrl;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Holds two independent Shading instances, imgShading and shading; either may be null on its
     * own.
     */
    public static class GuideOkpInfo
        implements Serializable {
        private String content;
        private String couponInfo;
        private Shading imgShading;
        private Shading shading;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public Shading getImgShading() {
            return imgShading;
        }

        public Shading getShading() {
            return shading;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Nested in PayAfterShowMode as checkShowModelVo. Colors and componentStatus are kept as raw
     * strings with no validation.
     */
    public static class CheckModel
        implements Serializable {
        private String name;
        private String fontColor;
        private String fontDarkColor;
        private String componentStatus;
        private String beginProtocolDesc;
        private String endProtocolDesc;
        private String url;

        public String getName() {
            return name;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getFontDarkColor() {
            return fontDarkColor;
        }

        public String getComponentStatus() {
            return componentStatus;
        }

        public String getBeginProtocolDesc() {
            return beginProtocolDesc;
        }

        public String getEndProtocolDesc() {
            return endProtocolDesc;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Describes one display item on the pay page floor. Every layout value is a string, even
     * numeric-looking ones such as length, fontSize, seconds, margins and width, and also
     * flag-like ones such as fontBold, syncWait and buttonCanUse. isLinkageButton is the only
     * primitive, a boolean that defaults to false.
     */
    public static class PayAfterShowMode
        implements Serializable {
        private String type;
        private String align;// 对齐方式
        private String length;// 显示的文字长度
        private String text;
        private String url;
        private String action;
        private String params;// action的参数
        private String fontSize;
        private String fontColor;
        private String fontDarkColor;
        private String fontBold;
        private String logo;
        private String darkLogo;// 黑色icon
        private String imgIndex;// 图片索引
        private String useSence;// 使用场景
        private String seconds;
        private String syncWait;
        private boolean isLinkageButton;
        private String marketDesc1;
        private String marketDesc2;
        private String cornerMark;

        private String downMargin;
        private String topMargin;
        private String amountTitle;
        private String amountDesc;
        private String width;
        /**
         * This nests a CheckModel, so one item can carry its own check component with name,
         * colors, protocol texts and URL.
         */
        private CheckModel checkShowModelVo;
        private String buttonCanUse;
        private TrackingVo trackingVo;
        /**
         * This gives an optional styled text run with its own light and dark colors, separate from
         * this item's fontColor and fontDarkColor.
         */
        private AttributedStyleVo attributedStyleVo;

        public String getAction() {
            return action;
        }

        public String getAlign() {
            return align;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public String getAmountTitle() {
            return amountTitle;
        }

        public AttributedStyleVo getAttributedStyleVo() {
            return attributedStyleVo;
        }

        public String getButtonCanUse() {
            return buttonCanUse;
        }

        public CheckModel getCheckShowModelVo() {
            return checkShowModelVo;
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public String getDarkLogo() {
            return darkLogo;
        }

        public String getDownMargin() {
            return downMargin;
        }

        public String getFontBold() {
            return fontBold;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getFontDarkColor() {
            return fontDarkColor;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getImgIndex() {
            return imgIndex;
        }

        public String getLength() {
            return length;
        }

        public String getLogo() {
            return logo;
        }

        public String getMarketDesc1() {
            return marketDesc1;
        }

        public String getMarketDesc2() {
            return marketDesc2;
        }

        public String getParams() {
            return params;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getSyncWait() {
            return syncWait;
        }

        public String getText() {
            return text;
        }

        public String getTopMargin() {
            return topMargin;
        }

        public TrackingVo getTrackingVo() {
            return trackingVo;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUseSence() {
            return useSence;
        }

        public String getWidth() {
            return width;
        }

        public boolean isLinkageButton() {
            return isLinkageButton;
        }
    }

    /**
     * Three strings pair one attributed text with its light and dark font colors.
     */
    public static class AttributedStyleVo
    implements Serializable {
        private String attributedText;
        private String attributedTextFontColor;
        private String attributedTextFontDarkColor;

        public String getAttributedText() {
            return attributedText;
        }

        public String getAttributedTextFontColor() {
            return attributedTextFontColor;
        }

        public String getAttributedTextFontDarkColor() {
            return attributedTextFontDarkColor;
        }
    }

    /**
     * This appears on PayPageFloorModel and on each PayAfterShowMode, so a floor and each of its
     * items can carry their own traceId and extra.
     */
    public static class TrackingVo
        implements Serializable {
        private String traceId;
        private String extra;

        public String getExtra() {
            return extra;
        }

        public String getTraceId() {
            return traceId;
        }
    }

    /**
     * Groups display items into three lists named content, upToDown and downToUp. Any of them may
     * be null, and nothing here orders, merges or copies them.
     */
    public static class PayPageFloorModel
        implements Serializable {
        private TrackingVo trackingVo;
        private String pageFloor;
        private List<PayAfterShowMode> contentModelList;
        private List<PayAfterShowMode> upToDownModelList;
        private List<PayAfterShowMode> downToUpModelList;


        public List<PayAfterShowMode> getContentModelList() {
            return contentModelList;
        }

        public List<PayAfterShowMode> getDownToUpModelList() {
            return downToUpModelList;
        }

        public String getPageFloor() {
            return pageFloor;
        }

        public TrackingVo getTrackingVo() {
            return trackingVo;
        }

        public List<PayAfterShowMode> getUpToDownModelList() {
            return upToDownModelList;
        }
    }

    /**
     * One entry of a combined payment's result list; success is a primitive boolean that reads
     * false when never written.
     */
    public static class CombinPaySingleResult
        implements Serializable {
        private String logo;
        private String remark;
        private String info;

        private boolean success;

        public String getLogo() {
            return logo;
        }

        public String getRemark() {
            return remark;
        }

        public String getInfo() {
            return info;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Five strings carry a title, risk texts, an input hint and a button message. The top-level
     * setDisplayAlert can swap the whole instance.
     */
    public static class DisplayAlert
        implements Serializable {
        private String title;
        private String riskDesc;
        private String riskInfo;
        private String inputTips;
        private String btnMsg;

        public String getBtnMsg() {
            return btnMsg;
        }

        public String getInputTips() {
            return inputTips;
        }

        public String getRiskDesc() {
            return riskDesc;
        }

        public String getRiskInfo() {
            return riskInfo;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Its resultInfo list shares a name with the top-level resultInfo field but holds
     * CombinPaySingleResult entries, a different type. It is reached through PayPartSuccessData.
     */
    public static class CombinPayResultInfo
        implements Serializable {
        private String orderDesc;
        private List<CombinPaySingleResult> resultInfo;
        private String payBtnType;
        private String payBtnText;

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public String getPayBtnType() {
            return payBtnType;
        }

        public List<CombinPaySingleResult> getResultInfo() {
            return resultInfo;
        }
    }

    /**
     * Element type of CPPayResultInfo.payWayInfoList. Its fixed serialVersionUID keeps serialized
     * copies compatible across changes.
     */
    public static class PayInfoIsShowResult
        implements Serializable {
        private static final long serialVersionUID = 1L;
        private String payWayType;// 支付配置标识
        private String checkType;
        private boolean isOpen;// 是否已开通
        private String remark; // 备注信息
        private boolean canSwitch;
        private String payWayDesc;// 支付信息描述
        private String desc;// 支付信息描述
        private String protocolUrl; // 免密协议
        private String webUrl;

        /**
         * These three flags are primitives, so each reads false when not supplied, just as isOpen
         * and canSwitch above do.
         */
        private boolean isShow;
        private boolean canUse;
        private boolean switchShouldCheck;

        private String bizTokenKey;

        public String getBizTokenKey() {
            return bizTokenKey;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public String getCheckType() {
            return checkType;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public String getPayWayType() {
            return payWayType;
        }

        public String getDesc() {
            return desc;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isShow() {
            return isShow;
        }

        public boolean isSwitchShouldCheck() {
            return switchShouldCheck;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isCanSwitch() {
            return canSwitch;
        }
    }

    /**
     * Its faceToken and faceBusinessId are independent of the top-level face fields; each is read
     * only through this object's own getters.
     */
    public static class PaySetInfo
        implements Serializable {
        private static final long serialVersionUID = 1L;
        private String setType;
        private String title;
        private String faceToken;
        private String faceBusinessId;
        private String remark;
        private String desc;
        private String protocolUrl;
        private String modifyPcPwdUrl; // 支付密码修改
        private String paySetToken;
        private String bizTokenKey;
        private String accountParam;// 账户参数标识
        private boolean needGuide;
        private String buttonText;
        private String defaultPayToolToken;
        private String needCheckType;

        private String logo;

        private String brightModeLogo;
        private String darkModeLogo;
        private String regularMsg;

        /**
         * This may be null; regularMsg sits next to it as a separate string, and nothing here
         * links the two.
         */
        private List<String> pwdRegulars;
        private String descPrefix;
        private String descSuffix;
        private String notSetInfo;

        public String getDefaultPayToolToken() {
            return defaultPayToolToken;
        }

        public String getDesc() {
            return desc;
        }

        public String getAccountParam() {
            return accountParam;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getModifyPcPwdUrl() {
            return modifyPcPwdUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getRemark() {
            return remark;
        }

        public String getBizTokenKey() {
            return bizTokenKey;
        }

        public String getDarkModeLogo() {
            return darkModeLogo;
        }

        public String getBrightModeLogo() {
            return brightModeLogo;
        }

        public String getPaySetToken() {
            return paySetToken;
        }

        public boolean isNeedGuide() {
            return needGuide;
        }

        public String getSetType() {
            return setType;
        }

        public String getLogo() {
            return logo;
        }

        public String getFaceToken() {
            return faceToken;
        }

        public String getFaceBusinessId() {
            return faceBusinessId;
        }

        public String getNeedCheckType() {
            return needCheckType;
        }

        public String getRegularMsg() {
            return regularMsg;
        }

        public List<String> getPwdRegulars() {
            return pwdRegulars;
        }

        public String getDescPrefix() {
            return descPrefix;
        }

        public String getDescSuffix() {
            return descSuffix;
        }

        public String getNotSetInfo() {
            return notSetInfo;
        }
    }

    public static class JPProtocol
        implements Serializable {
        /**
         * An explicit serialVersionUID pins the stream identity of this class, so serialized
         * copies stay readable as long as the value is kept.
         */
        private static final long serialVersionUID = 3547996987133273244L;
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Declared final, so it cannot be subclassed. setCommendPayWay is its only mutator; every
     * btActive value can only be read.
     */
    public static final class GuideBt
        implements Serializable {
        private String commendPayWay;
        private String btActiveAuthCode;
        private String btActiveButtonDesc;
        private String btActiveDiscountInfo;
        private String btActiveFaceToken;
        private String btActiveMarketDesc;
        private String btActiveUserName;
        private String btActiveUserPhoneNo;
        private String btActiveProtoUrl;
        private String btActiveReqNo;
        private String btActiveUserId;
        private String btActiveNotifyMsg;
        private String btActiveFaceBusinessId;
        private String btActiveFaceRequestId;
        private String btActiveGuideTitle;
        private String btAgreementName;

        public String getBtActiveAuthCode() {
            return btActiveAuthCode;
        }

        public String getBtActiveButtonDesc() {
            return btActiveButtonDesc;
        }

        public String getBtActiveDiscountInfo() {
            return btActiveDiscountInfo;
        }

        public String getBtActiveFaceToken() {
            return btActiveFaceToken;
        }

        public String getBtActiveMarketDesc() {
            return btActiveMarketDesc;
        }

        public String getBtActiveUserName() {
            return btActiveUserName;
        }

        public String getBtActiveUserPhoneNo() {
            return btActiveUserPhoneNo;
        }

        public String getBtActiveProtoUrl() {
            return btActiveProtoUrl;
        }

        public String getBtActiveReqNo() {
            return btActiveReqNo;
        }

        public String getBtActiveUserId() {
            return btActiveUserId;
        }

        public String getBtActiveNotifyMsg() {
            return btActiveNotifyMsg;
        }

        public String getBtActiveFaceBusinessId() {
            return btActiveFaceBusinessId;
        }

        public String getBtActiveFaceRequestId() {
            return btActiveFaceRequestId;
        }

        public String getBtActiveGuideTitle() {
            return btActiveGuideTitle;
        }

        public String getBtAgreementName() {
            return btAgreementName;
        }

        public String getCommendPayWay() {
            return commendPayWay;
        }

        /**
         * This overwrites the single mutable value in place, so every holder of this instance,
         * including DisplayData via getBtGuideInfo, sees the new value.
         */
        public void setCommendPayWay(String commendPayWay) {
            this.commendPayWay = commendPayWay;
        }


    }

    /**
     * Two strings, verifyType and tdVerifyData, reached through CPPayResultInfo.getVerifyResult;
     * the field may be null.
     */
    public static class FrontVerifyResultInfo
        implements Serializable {
        private static final long serialVersionUID = 6500219200355733501L;
        private String verifyType;
        private String tdVerifyData;

        public String getTdVerifyData() {
            return tdVerifyData;
        }

        public String getVerifyType() {
            return verifyType;
        }
    }

    /**
     * Carries the status of the pay attempt. It is one of only two nested types here with starting
     * values of its own, set in the constructor below.
     */
    public static class CPPayResultInfo
        implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean needSuccessPage;// 是否需要支付成功页管理显示

        private String successPageUrl;

        private String extraMsg;// 扩展字段
        private String errorMessage; // 错误码描述信息
        private String errorCode; // 支付流程，返回码
        // 支付状态，默认 JDP_PAY_CANCEL
        private String payStatus;

        private String queryStatus;
        private String authName; // 认证姓名
        private String payType; // 支付方式描述
        private List<PayInfoIsShowResult> payWayInfoList;
        private FrontVerifyResultInfo verifyResult;
        private String realNameStatus;

        /**
         * Each new instance starts in a defined state. For example, new CPPayResultInfo() then
         * getPayStatus() gives "JDP_PAY_CANCEL", and getPayWayInfoList().size() gives 0. These
         * hold until the fields are overwritten.
         */
        public CPPayResultInfo() {
            // With this default, a result whose status was never written reads as cancelled, not
            // as null, so status comparisons need no null check in that case.
            this.payStatus = "JDP_PAY_CANCEL"; // 设置为支付取消
            // An empty list instead of null lets callers loop over the pay-way list without
            // guarding, unless something later writes null into the field.
            payWayInfoList = new ArrayList<>();
        }

        public String getAuthName() {
            return authName;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getExtraMsg() {
            return extraMsg;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public List<PayInfoIsShowResult> getPayWayInfoList() {
            return payWayInfoList;
        }

        public boolean isNeedSuccessPage() {
            return needSuccessPage;
        }

        public String getQueryStatus() {
            return queryStatus;
        }

        public String getSuccessPageUrl() {
            return successPageUrl;
        }

        public FrontVerifyResultInfo getVerifyResult() {
            return verifyResult;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }
    }

    /**
     * Combines the follow-up CPPayCombinationResponse with the combined result summary; each field
     * may be null by itself.
     */
    public static class PayPartSuccessData
        implements Serializable {
        private CPPayCombinationResponse continuePayInfo;
        private CombinPayResultInfo resultInfo;

        public CPPayCombinationResponse getContinuePayInfo() {
            return continuePayInfo;
        }

        public CombinPayResultInfo getResultInfo() {
            return resultInfo;
        }
    }

    /**
     * Unlike its sibling types, this one implements the library Bean interface, not Serializable.
     * The androidx Keep annotation marks it to be retained by code shrinkers such as R8.
     */
    @Keep
    public static class PayResultPollConfig
        implements Bean {
        /**
         * All three poll counts are primitive ints, so a missing value reads as 0; createDefault
         * sets only pollFrequency and pollTotal.
         */
        private int pollFirst;
        private int pollFrequency;
        private int pollTotal;

        private String moUri;
        private String moName;
        private String moKey;
        private String moId;
        /**
         * Like the other ints, this is 0 when unset; createDefault leaves it at 0 and leaves the
         * mo strings null.
         */
        private int moTimeout;

        /**
         * Never set in the shown code; a fresh or default instance reports 0.
         */
        private long timestamp;

        /**
         * Builds a config with pollFrequency 1000 and pollTotal 20, leaving everything else at its
         * Java default. For example, createDefault().getPollFirst() is 0, and 20 × 1000 gives
         * 20000 total units of pollFrequency's measure if every poll runs.
         */
        public static PayResultPollConfig createDefault() {
            PayResultPollConfig result = new PayResultPollConfig();
            result.pollFrequency = 1000;
            result.pollTotal = 20;
            return result;
        }

        public String getMoId() {
            return moId;
        }

        public String getMoKey() {
            return moKey;
        }

        public String getMoName() {
            return moName;
        }

        public int getMoTimeout() {
            return moTimeout;
        }

        public String getMoUri() {
            return moUri;
        }

        public int getPollFirst() {
            return pollFirst;
        }

        public int getPollFrequency() {
            return pollFrequency;
        }

        public int getPollTotal() {
            return pollTotal;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            // Builds one line from every field, with string fields in single quotes. A null string
            // prints as 'null', so absent and literal-"null" values look alike in logs.
            return "PayResultPollConfig{" + "pollFirst=" + pollFirst + ", pollFrequency=" + pollFrequency + ", pollTotal=" + pollTotal
                    + ", moUri='" + moUri + '\'' + ", moName='" + moName + '\'' + ", moPassword='" + moKey + '\'' + ", moId='" + moId + '\'' + ", moTimeout=" + moTimeout + ", timestamp=" + timestamp + '}';
        }
    }

    /**
     * 实际支付结果
     */
    @NonNull
    @Override
    @WorkerThread
    protected LocalPayResponse initLocalData() {
        // Passes this whole response to LocalPayResponse.create, so every field must already be
        // filled when it runs. The annotations mark it as non-null, as an override of ResultData's
        // method, and as worker-thread only.
        return LocalPayResponse.create(this);
    }

    public String getRepeatParam() {
        return repeatParam;
    }

    public String getExternalRiskCheck() {
        return externalRiskCheck;
    }

    /**
     * Nullable, so a missing result leaves the caller without the payStatus default that the
     * CPPayResultInfo constructor gives.
     */
    public
    @Nullable
    CPPayResultInfo getResultInfo() {
        return resultInfo;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public boolean isFullSuccess() {
        return fullSuccess;
    }

    public String getSignResult() {
        return signResult;
    }

    public String getReBindCardType() {
        return reBindCardType;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getNextMethod() {
        return nextMethod;
    }

    public String getCheckResultParam() {
        return checkResultParam;
    }

    public boolean isNeedRefreshCounter() {
        return needRefreshCounter;
    }

    /**
     * Nullable, so callers must check for null before use.
     */
    public
    @Nullable
    SuccGuideQueryResult.NewDisplayData getNewDisplayData() {
        return newDisplayData;
    }

    /**
     * The only way, besides an outside write, to change this field. Passing null is allowed and
     * clears it, per the parameter's annotation.
     */
    public void setNewDisplayData(
        @Nullable SuccGuideQueryResult.NewDisplayData newDisplayData) {
        this.newDisplayData = newDisplayData;
    }

    public DisplayData getDisplayData() {
        return displayData;
    }

    /**
     * This reads partSuccData and may return null; its continuePayInfo and resultInfo are each
     * separately nullable.
     */
    public PayPartSuccessData getPartSuccessData() {
        return partSuccData;
    }

    /**
     * This returns the field untouched, possibly null. A caller that needs a value regardless can
     * build one with PayResultPollConfig.createDefault.
     */
    public PayResultPollConfig getPollConfigInfo() {
        return pollConfigInfo;
    }

    public DisplayAlert getDisplayAlert() {
        return displayAlert;
    }

    /**
     * This replaces the alert reference outright; no copy is made, so later changes made through
     * the passed object show through getDisplayAlert.
     */
    public void setDisplayAlert(
        DisplayAlert displayAlert) {
        this.displayAlert = displayAlert;
    }

    public BtMxSplitResultInfo getBtMxSplitResultInfo() {
        return btMxSplitResultInfo;
    }

    /**
     * These face getters read only the top-level trio, never the copies in PaySetInfo or GuideBt.
     */
    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }
}
