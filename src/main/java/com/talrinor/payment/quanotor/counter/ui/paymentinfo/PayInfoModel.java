/*
 * Holds the state of the payment-info screen on top of BaseDataModel: the pay config, the chosen
 * coupon, the last amount shown, the full-installment flag, the current channel, the common coupon
 * set aside as "not used now", and a saved installment calculation result. getModel builds a ready
 * instance from a record key, a config and order parameters. Setting the channel also writes it
 * into the inherited pay info, so the two copies stay the same.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

/** 付款方首页协议 首页的数据*/
public class PayInfoModel extends BaseDataModel {

	/**
	 * Fixed serialization version for this model's fields.
	 */
	private static final long serialVersionUID = 1L;
	private String selectCouponId;
	/**最后显示的金额*/
	private String lastShowAmount;
	/**是否全分期 */
	private boolean isFullFenQi = true;
	/**当前展示的厂商 */
	private LocalPayConfig.CPPayChannel curChannel = null;
	/**是否使用了通用优惠券*/
	private boolean isUseCommonCoupon = false;
	/**暂不使用的通用优惠券对象*/
	private LocalPayConfig.CommonChannelCoupon notUseNowCommonCoupon;
	private LocalPayConfig payConfig;
	/**白条计算使用的返回值，在使用通用优惠券之前需要保留这个返回值*/
	private LocalPlaneInfoResult baiTiaoPlaneAmountInfo;
	/**
	 * Set once in the constructor and never changed afterwards.
	 */
	private final int recordKey;

	public PayInfoModel(int recordKey) {
		this.recordKey = recordKey;
	}

	public LocalPlaneInfoResult getBaiTiaoPlaneAmountInfo() {
		return baiTiaoPlaneAmountInfo;
	}

	public LocalPayConfig.CPPayChannel getCurPayChannel() {
		return curChannel;
	}

	public String getLastShowAmount() {
		return lastShowAmount;
	}

	public LocalPayConfig.CommonChannelCoupon getNotUseNowCommonCoupon() {
		return notUseNowCommonCoupon;
	}

	@Override
	public LocalPayConfig getPayConfig() {
		return payConfig;
	}

	public String getSelectCouponId() {
		return selectCouponId;
	}

	public boolean isFullFenQi() {
		return isFullFenQi;
	}

	public void setBaiTiaoPlaneAmountInfo(LocalPlaneInfoResult baiTiaoPlaneAmountInfo) {
		this.baiTiaoPlaneAmountInfo = baiTiaoPlaneAmountInfo;
	}

	/**
	 * Writes the channel to the inherited pay info first, then to the local field. This is the
	 * only setter of curChannel, so the two always change together.
	 */
	public void setCurPayChannel(LocalPayConfig.CPPayChannel channel) {
		getPayInfo().setPayChannel(channel);
		curChannel = channel;
	}

	public void setFullFenQi(boolean b) {
		this.isFullFenQi = b;
	}

	public void setLastShowAmount(String lastShowAmount) {
		this.lastShowAmount = lastShowAmount;
	}

	public void setNotUseNowCommonCoupon(LocalPayConfig.CommonChannelCoupon coupon) {
		notUseNowCommonCoupon = coupon;
	}

	@Override
	public void setPayConfig(LocalPayConfig pconfig) {
		payConfig = pconfig;
	}

	public void setSelectCouponId(String id) {
		selectCouponId = id;
	}

	/**
	 * Order matters: the config is stored before the default channel is taken from it. The config
	 * must be non-null, because getDefaultChannel is called on it directly.
	 */
	public static PayInfoModel getModel(int recordKey, @NonNull LocalPayConfig config, CPOrderPayParam cpOrderPayParam) {
		PayInfoModel model = new PayInfoModel(recordKey);
		model.setPayConfig(config);
		model.setOrderPayParam(cpOrderPayParam);
		model.setCurPayChannel(config.getDefaultChannel());
		return model;
	}
}
