/*
 * Wraps the one-key card binding response and exposes only the bound card entry; initLocalData
 * returns the instance itself, so no separate local model is built.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * 获取一键绑卡结果
 */
public class GetOneKeyCardInfoResult extends ResultData<GetOneKeyCardInfoResult> {


  /**
   * 绑定的银行卡
   */
  private CPPayConfig.QuickCardSupportBank bindCard;

  public CPPayConfig.QuickCardSupportBank getBindCard() {
    return bindCard;
  }

  /**
   * @see ResultData#initLocalData()
   */
  @NonNull
  @Override
  protected GetOneKeyCardInfoResult initLocalData() {
    return this;
  }
}
