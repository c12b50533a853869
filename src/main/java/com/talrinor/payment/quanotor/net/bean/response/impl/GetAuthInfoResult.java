/*
 * Holds the authorization-info response: protocol links, a fixed trailing protocol text, account
 * and card display strings, and a flag string, each exposed through a read-only getter.
 * initLocalData returns the instance itself, so the local data type of this ResultData is this
 * same class and no conversion step runs.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.util.List;

/**
 * 获取认证信息的返回值
 */
public class GetAuthInfoResult extends ResultData<GetAuthInfoResult> {

  /**
   * 开通联合支付协议相关
   */
  private List<UPProtocol> protocols;

  /**
   * 协议栏最后一个固定文本
   */
  private String protocolLastDesc;

  /**
   * 账户姓名
   */
  private String accountName;

  /**
   * 开通全民付按钮描述
   */
  private String authOpenButtonDesc;

  /**
   * 开通联合支付积分高亮描述
   */
  private String unionOpenPointDesc;

  /**
   * 用户真实姓名
   */
  private String userRelName;

  /**
   * 账户身份证号
   */
  private String accountCertNo;

  /**
   * 银行卡logo
   */
  private String bankLogoUrl;

  /**
   * 银行卡绑定页的银行卡标题描述
   */
  private String bankTitileDesc;

  /**
   * “是否启用验证码”开关
   */
  private String signSmsFlag;

  public String getAccountCertNo() {
    return accountCertNo;
  }

  public String getAccountName() {
    return accountName;
  }

  public String getAuthOpenButtonDesc() {
    return authOpenButtonDesc;
  }

  public String getBankLogoUrl() {
    return bankLogoUrl;
  }

  public String getBankTitileDesc() {
    return bankTitileDesc;
  }

  public String getProtocolLastDesc() {
    return protocolLastDesc;
  }

  /**
   * Returns the list reference as held, not a copy, so a caller that changes it changes this
   * response; null when the response carried no protocols.
   */
  public List<UPProtocol> getProtocols() {
    return protocols;
  }

  /**
   * The flag is kept as a String, not a boolean, so callers compare its text; null when absent.
   */
  public String getSignSmsFlag() {
    return signSmsFlag;
  }

  public String getUnionOpenPointDesc() {
    return unionOpenPointDesc;
  }

  public String getUserRelName() {
    return userRelName;
  }

  /**
   * @see ResultData#initLocalData()
   */
  @NonNull
  @Override
  protected GetAuthInfoResult initLocalData() {
    return this;
  }

  /**
   * Each entry pairs a display name with its url, and both are null when absent since neither has
   * a setter.
   */
  public static class UPProtocol {
    private String name;
    private String url;

    public String getName() {
      return name;
    }

    public String getUrl() {
      return url;
    }
  }
}
