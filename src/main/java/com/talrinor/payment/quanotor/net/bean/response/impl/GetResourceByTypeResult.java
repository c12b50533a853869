/*
 * Carries a pay-page floor configuration model fetched by resource type and converts it into
 * LocalGetResourceByTypeResult through that class's create factory. Callers of the local data
 * therefore get a different object, not this response.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalGetResourceByTypeResult;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class GetResourceByTypeResult extends ResultData<LocalGetResourceByTypeResult> implements
    Serializable {

  /*配置模型*/
  private CPPayResponse.PayPageFloorModel payPageFloorModel;

  public CPPayResponse.PayPageFloorModel getPayPageFloorModel() {
    return this.payPageFloorModel;
  }

  @NonNull
  @Override
  protected LocalGetResourceByTypeResult initLocalData() {
    // Passes the whole response in; create decides which fields the local model copies.
    return LocalGetResourceByTypeResult.create(this);
  }
}
