/*
 * Describes a combined-payment choice: a top channel, a list of channel entries, a recommended
 * channel, tips text, a description and a go-back value. Each CombineChannelInfo entry carries
 * display text and logos, discount info, the card and coupon attached to it, a plan, a token, and
 * flags for usability and password checks. initLocalData passes the whole response to
 * LocalPayCombinationResponse.create.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

public class CPPayCombinationResponse extends ResultData<LocalPayCombinationResponse> {

	/**
	 * topChannel and the entries of combinList share one type, so the same getters read a channel
	 * whether it comes from the top slot or the list.
	 */
	private CombineChannelInfo topChannel;
	private List<CombineChannelInfo> combinList;
	private String goBack;
	private String commendChannel;
	private String combinTips;
	private String desc;

	/**
	 * The getter name differs from the field spelling, combinTips, so a search for one name does
	 * not find the other.
	 */
	public String getCombineTips() {
		return combinTips;
	}

	public String getCommendChannel() {
		return commendChannel;
	}

	public String getGoBack() {
		return goBack;
	}
	
	public CombineChannelInfo getTopChannel() {
		return topChannel;
	}
	
	public List<CombineChannelInfo> getCombinList() {
		return combinList;
	}
	
	public String getDesc() {
		return desc;
	}

	@NonNull
	@Override
	@WorkerThread
	protected LocalPayCombinationResponse initLocalData() {
		return LocalPayCombinationResponse.create(this);
	}
	
	/**
	 * Declares no serialVersionUID, so Java derives the stream ID from the class structure. Adding
	 * or removing fields changes that ID.
	 */
	public static class CombineChannelInfo implements Serializable {

		private String bizMethod;
		private String desc;
		private String subLogo;
		private String logo;
		private String amountDesc;
		private String remark;
		private String promotionInfo;//直降鉴权数据
		private String promotionDesc;//直降文案

		private String payEnum;
		private String pid;
		private String channelSign;//用于商户判断是用户选择的什么支付渠道

		private String payBtnText;//按钮上的文案
		private CPPayConfig.BankCardInfo bankCardInfo;
		private CPPayConfig.CouponInfo couponInfo;

		/**
		 * canUse and needCheckPwd are primitive booleans and read false until assigned.
		 */
		private boolean canUse;
		private boolean needCheckPwd;
		private CPPayConfig.PlaneInfo planInfo;

		/**
		 * Each entry carries its own token and commendPayWay, separate from any value on the
		 * enclosing response.
		 */
		private String token;
		private String commendPayWay;
		
		public String getBizMethod() {
			return bizMethod;
		}
		public String getDesc() {
			return desc;
		}
		public String getSubLogo() {
			return subLogo;
		}
		public String getLogo() {
			return logo;
		}
		public String getAmountDesc() {
			return amountDesc;
		}
		public String getRemark() {
			return remark;
		}

		public String getPromotionInfo() {
			return promotionInfo;
		}

		public String getPromotionDesc() {
			return promotionDesc;
		}

		public String getPayEnum() {
			return payEnum;
		}

		public String getPid() {
			return pid;
		}

		public String getChannelSign() {
			return channelSign;
		}

		public boolean isNeedCheckPwd() {
			return needCheckPwd;
		}

		public String getPayBtnText() {
			return payBtnText;
		}
		public CPPayConfig.BankCardInfo getBankCardInfo() {
			return bankCardInfo;
		}
		public CPPayConfig.CouponInfo getCouponInfo() {
			return couponInfo;
		}
		
		public boolean isCanUse() {
			return canUse;
		}

		public CPPayConfig.PlaneInfo getPlanInfo() {
			return planInfo;
		}

		public String getToken() {
			return token;
		}
		public String getCommendPayWay() {
			return commendPayWay;
		}
	}
	
}
