/*
 * Holds the marketing query result: plan info, the discounted amount and two description strings,
 * all as received. initLocalData builds a LocalPlaneInfoResult from the whole object through
 * create. toString prints every field.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * 查询营销信息返回值
 *
 */
public class PlaneInfoResult extends ResultData<LocalPlaneInfoResult> {

  /**
   * 营销信息
   */
  private CPPayConfig.PlaneInfo planInfo;

  /**
   * 优惠后金额
   */
  private String realAmount;


  /**
   * 顶部折扣信息
   */
  private String topDiscountDesc;


  /**
   * 原金额说明文案
   */
  private String shouldPayDesc;

  @NonNull
  @Override
  @WorkerThread
  protected LocalPlaneInfoResult initLocalData() {
    return LocalPlaneInfoResult.create(this);
  }

  public CPPayConfig.PlaneInfo getPlanInfo() {
    return planInfo;
  }

  /**
   * The amount stays a String, so no rounding or parsing happens here.
   */
  public String getRealAmount() {
    return realAmount;
  }

  public String getTopDiscountDesc() {
    return topDiscountDesc;
  }

  public String getShouldPayDesc() {
    return shouldPayDesc;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes while planInfo uses its own toString, and a null
    // field prints as null. For example, realAmount 9.90 gives realAmount='9.90' and a missing one
    // gives realAmount='null'.
    return "PlaneInfoResult{" +
        "planInfo=" + planInfo +
        ", realAmount='" + realAmount + '\'' +
        ", topDiscountDesc='" + topDiscountDesc + '\'' +
        ", shouldPayDesc='" + shouldPayDesc + '\'' +
        '}';
  }
}
