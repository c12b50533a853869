/*
 * Holds the OKP query response: payment tools, a protocol link, a recommended pay way, a
 * prior-type list, face token info and a bind count. initLocalData passes the whole object to
 * LocalQueryOKPResultData.create, so later steps use that local model. The outer class does not
 * itself declare Serializable, while each nested type does.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryOKPResultData extends ResultData<LocalQueryOKPResultData> {

  /*放弃OKP使用此状态*/
  private String sdkSence;
  /*支付方式列表*/
  private ArrayList<OpkTool> paymentTools;
  /*修改密码*/
  private String modifyPwdUrl;
  /**
   * Protocol name and url, null when absent.
   */
  private ProtocolVo protocolVo;
  private String noPwdDesc;
  /*免密能支付的个数*/
  private int bindCount;
  /*推荐的支付方式*/
  private String commendPayWay;
  /**
   * Declared as ArrayList, not List, so the getter returns the concrete list exactly as held.
   */
  private ArrayList<PriorType> priorTypeList;
  private FaceTokenInfo faceTokenInfo;

  @NonNull
  @Override
  @WorkerThread
  protected LocalQueryOKPResultData initLocalData() {
    return LocalQueryOKPResultData.create(this);
  }

  public String getSdkSence() {
    return this.sdkSence;
  }

  public ArrayList<OpkTool> getPaymentTools() {
    return this.paymentTools;
  }

  public String getModifyPwdUrl() {
    return this.modifyPwdUrl;
  }

  public ProtocolVo getProtocolVo() {
    return this.protocolVo;
  }

  public String getNoPwdDesc() {
    return this.noPwdDesc;
  }

  /**
   * Primitive int, so a response without the count reads as 0.
   */
  public int getBindCount() {
    return this.bindCount;
  }

  public String getCommendPayWay() {
    return this.commendPayWay;
  }

  public ArrayList<PriorType> getPriorTypeList() {
    return priorTypeList;
  }

  public FaceTokenInfo getFaceTokenInfo() {
    return faceTokenInfo;
  }

  /**
   * Has two constructors: the empty one leaves every field null, and the three-argument one sets
   * type, title and desc in that order. For example, new PriorType(t, "Title", "Desc") builds an
   * entry without a response.
   */
  public static class PriorType implements Serializable {

    private String type;
    private String title;
    private String desc;

    public PriorType() {
    }

    public PriorType(String type, String title, String desc) {
      this.type = type;
      this.title = title;
      this.desc = desc;
    }

    public String getDesc() {
      return desc;
    }

    public String getTitle() {
      return title;
    }

    public String getType() {
      return type;
    }
  }

  /**
   * Face token set: business id, request id and token, each null when absent.
   */
  public static class FaceTokenInfo implements Serializable {

    private String businessId;
    private String requestId;
    private String token;

    public String getBusinessId() {
      return businessId;
    }

    public String getRequestId() {
      return requestId;
    }

    public String getToken() {
      return token;
    }
  }

  public static class ProtocolVo implements Serializable {

    private String url;
    private String name;

    public String getName() {
      return this.name;
    }

    public String getUrl() {
      return this.url;
    }
  }


  /**
   * One payment tool: a display name, a logo URL and the bank card id it refers to.
   */
  public static class OpkTool implements Serializable {

    private String name;
    private String logoUrl;
    private String bankCardId;

    public OpkTool() {
    }

    public String getBankCardId() {
      return this.bankCardId;
    }

    public String getLogoUrl() {
      return this.logoUrl;
    }

    public String getName() {
      return this.name;
    }
  }
}
