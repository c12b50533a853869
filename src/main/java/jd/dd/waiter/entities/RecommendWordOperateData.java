/*
 * Holds one recommended operation as Gson reads it from JSON: operate_type, operate_name and the
 * cb_data request. The product and coupon constants both equal 1, so an operateType value is read
 * against its context, not alone.
 */
package jd.dd.waiter.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐操作项
 */
public class RecommendWordOperateData implements Serializable {

	/** 操作类型-商品 */
	public interface ProductOperateType {
		/** 商品推荐 */
		int PRODUCT_RECOMMEND = 1;
	}

	/** 操作类型-优惠券 */
	public interface CouponOperateType {
		/** 发放优惠券 */
		int SEND_COUPON = 1;
	}

	/**
	 * 操作类型
	 */
	@Expose
	@SerializedName("operate_type")
	public int operateType;
	/**
	 * 操作类型名称
	 */
	@Expose
	@SerializedName("operate_name")
	public String operateName;
	/** 回调请求数据 */
	@Expose
	@SerializedName("cb_data")
	public CBData cbData;

	/**
	 * Parameters for the callback request plus the current conversation's customer and waiter
	 * pins; jsonParam is kept as one raw string rather than parsed.
	 */
	public static class CBData implements Serializable {

		/** 请求 venderId */
		@Expose
		@SerializedName("venderId")
		public String venderId;
		/** 请求 functionId */
		@Expose
		@SerializedName("functionId")
		public String functionId;
		/** 请求jsonParam 类型 String */
		@Expose
		@SerializedName("jsonParam")
		public String jsonParam;
		/** 当前会话信息,用户pin */
		@Expose
		@SerializedName("customer")
		public String customer;
		/** 当前会话信息,商家pin */
		@Expose
		@SerializedName("waiter")
		public String waiter;
	}
}
