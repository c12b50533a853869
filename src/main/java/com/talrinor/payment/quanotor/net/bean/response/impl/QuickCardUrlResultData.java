/*
 * Holds a single URL for the quick card flow; initLocalData returns the object itself, so getUrl
 * reads the value directly and returns null when it is absent.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class QuickCardUrlResultData extends ResultData<QuickCardUrlResultData> {

  private String url;

  @NonNull
  @Override
  @WorkerThread
  protected QuickCardUrlResultData initLocalData() {
    return this;
  }

  public String getUrl() {
    return this.url;
  }
}
