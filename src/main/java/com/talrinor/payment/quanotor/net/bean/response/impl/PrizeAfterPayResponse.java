/*
 * Holds the prizes shown after payment as a list of ShowPrizeInfo entries; initLocalData returns
 * the object itself, so the list is read directly from here.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

public class PrizeAfterPayResponse extends ResultData<PrizeAfterPayResponse> {
  private List<ShowPrizeInfo> mainPrizes;

  /**
   * Returns the held list, not a copy; null when no prizes were sent.
   */
  public List<ShowPrizeInfo> getMainPrizes() {
    return mainPrizes;
  }

  @NonNull
  @Override
  @WorkerThread
  protected PrizeAfterPayResponse initLocalData() {
    return this;
  }

  /**
   * One prize entry with display texts, an amount kept as text, and a URL; it is Serializable, so
   * entries can be passed as a whole.
   */
  public static class ShowPrizeInfo implements Serializable {
    private String jumpDesc;
    private String prizeAmount;
    private boolean isUrl;
    private String prizeDesc;
    private String prizeName;
    private String prizeType;
    private String prizeUrl;

    public String getJumpDesc() {
      return jumpDesc;
    }

    public String getPrizeAmount() {
      return prizeAmount;
    }

    public String getPrizeDesc() {
      return prizeDesc;
    }

    public String getPrizeName() {
      return prizeName;
    }

    public String getPrizeUrl() {
      return prizeUrl;
    }

    /**
     * Primitive boolean, so a missing value reads as false; read it together with getPrizeUrl.
     */
    public boolean isUrl() {
      return isUrl;
    }
  }
}
