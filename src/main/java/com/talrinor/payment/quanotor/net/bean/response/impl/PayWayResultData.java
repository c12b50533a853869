/*
 * Holds the pay-way list response: a prompt dialog, card list info, password-change links,
 * small-free entries, a pay-setting info block, and several switch flags. initLocalData passes the
 * whole object to LocalPayWayResultData.create, so screens consume that local model. The nested
 * Dialog, PaySetInfo and SmallFreeInfo types are Serializable like the outer class, so the whole
 * tree can pass through Java serialization. UnionPayInfo is declared elsewhere and must also be
 * serializable whenever it is non-null.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

/**
 * 支付方式列表
 */
public class PayWayResultData extends ResultData<LocalPayWayResultData> implements
    Serializable {

  /*
      * 擦肩而过提示*/
  private Dialog dialog;
  /*
      * 卡列表*/
  private UnionPayInfo unionPayInfo;
  /**
   * 修改交易密码、补设密码、忘记密码跳转到的H5页面
   */
  private String modifyPwdUrl;
  /**
   * Second modify-password link, read through getModifyPcPwdUrl and kept apart from modifyPwdUrl.
   */
  private String modifyPcPwdUrl;
  /*
      * 开通免密支付提示语*/
  private String remark;
  /*
      * 开通免密支付的协议*/
  private String protocolUrl;
  /*
      * 免验后的下一步标识，success：跳转下一页；back:取消走验密*/
  private String nextStep;
  /*引导设置免密支付的支付方式ID*/
  private String openSmallFreeId;

  /*
     * 可免验的信息*/
  private List<SmallFreeInfo> smallFreeInfo;

  /*标题，说明，按钮文案，logo链接，图标logo链接(暗黑模式)*/
  private PaySetInfo paySetInfo;

  /*安全键盘参数*/
  private String safeKb;
  private String newSafeKb;

  /**
   * 是否开启支付uid
   */
  private boolean isOpen;

  /**
   * 开通支付前是否需要验证
   */
  private boolean switchShouldCheck;

  /**
   * 关闭支付前是否需要验证
   */
  private boolean closeShouldCheck;

  /**
   * 开通还是关闭
   */
  private String checkType;

  /*是否免验密*/
  private boolean isVerificationFree;

  /*盘古指纹付使用的指纹协议页*/
  private String fingerPrintProtocalUrl;

  @NonNull
  @Override
  @WorkerThread
  protected LocalPayWayResultData initLocalData() {
    // Conversion is annotated for worker threads, and create receives this whole response.
    return LocalPayWayResultData.create(this);
  }

  /**
   * 获取关闭前是否要验证
   */
  public final boolean isCloseShouldCheck() {
    // Primitive boolean, so a missing field reads false and no check is requested before closing.
    return closeShouldCheck;
  }

  /**
   * 获取开启前是否要验证
   */
  public final boolean isSwitchShouldCheck() {
    // Same default as the closing flag: a missing field reads false, so no check is requested
    // before opening.
    return switchShouldCheck;
  }

  public final String getNextStep() {
    return this.nextStep;
  }

  public final String getOpenSmallFreeId() {
    return this.openSmallFreeId;
  }


  /**
   * Null when the server sent no dialog, so callers check before reading its texts.
   */
  public Dialog getDialog() {
    return this.dialog;
  }

  public UnionPayInfo getUnionPayInfo() {
    return this.unionPayInfo;
  }

  public final String getRemark() {
    return this.remark;
  }

  public final String getProtocolUrl() {
    return this.protocolUrl;
  }

  /**
   * @return 是否开启支付uid
   */
  public final boolean isOpen() {
    // False when absent, since the field is primitive.
    return isOpen;
  }

  /**
   * 修改密码地址
   */
  public final String getModifyPwdUrl() {
    return this.modifyPwdUrl;
  }

  public final String getModifyPcPwdUrl() {
    return this.modifyPcPwdUrl;
  }

  /**
   * Returns the held list itself, not a copy; null when the response had none.
   */
  public final List<SmallFreeInfo> getSmallFreeInfo() {
    return this.smallFreeInfo;
  }

  /**
   * Tells as text whether the check applies to opening or closing; read it together with
   * isSwitchShouldCheck and isCloseShouldCheck.
   */
  public final String getCheckType() {
    return this.checkType;
  }

  public final PaySetInfo getPaySetInfo() {
    return this.paySetInfo;
  }

  /**
   * Primitive, so an absent value reads false and verification is not skipped.
   */
  public boolean isVerificationFree() {
    return isVerificationFree;
  }

  /**
   * Text and logo set for the pay-setting page; bright and dark mode logos are both kept, so the
   * caller can pick one by theme.
   */
  public static final class PaySetInfo implements Serializable {

    private String title;
    private String mainDesc;
    private String subDesc;
    private String brightModeLogo;
    private String darkModeLogo;
    private String logo;
    private String protocolUrl;
    private String remark;
    private String faceToken;
    private String faceBusinessId;
    private String buttonText;
    private String setType;
    private String showDesc;

    /**
     * Explicit no-argument constructor that leaves every field null.
     */
    public PaySetInfo() {
    }

    public String getProtocolUrl() {
      return this.protocolUrl;
    }

    public String getRemark() {
      return this.remark;
    }

    public String getTitle() {
      return this.title;
    }

    public String getMainDesc() {
      return this.mainDesc;
    }

    public String getSubDesc() {
      return this.subDesc;
    }

    public String getBrightModeLogo() {
      return this.brightModeLogo;
    }

    public String getDarkModeLogo() {
      return this.darkModeLogo;
    }

    /**
     * The face token and the face business id are read as a pair; both are null when absent.
     */
    public String getFaceToken() {
      return this.faceToken;
    }

    public String getFaceBusinessId() {
      return this.faceBusinessId;
    }

    public String getButtonText() {
      return this.buttonText;
    }

    public String getShowDesc() {
      return this.showDesc;
    }
  }

  /**
   * Prompt dialog content: close and next button labels, the message text, and an image URL with a
   * dark variant kept in imgUrlBlack.
   */
  public static final class Dialog implements Serializable {

    private String closeBtnText;
    private String imgUrl;
    private String imgUrlBlack;
    private String nextBtnText;
    private String textMsg;

    public Dialog() {
    }

    public String getCloseBtnText() {
      return this.closeBtnText;
    }

    public String getImgUrl() {
      return this.imgUrl;
    }

    public String getImgUrlBlack() {
      return this.imgUrlBlack;
    }

    public String getNextBtnText() {
      return this.nextBtnText;
    }

    public String getTextMsg() {
      return this.textMsg;
    }
  }

  /**
   * One small-free entry: a payment id with its description text.
   */
  public static class SmallFreeInfo implements Serializable {

    private String desc;
    private String pid;
    private boolean canUse;//仅仅是兼容

    public SmallFreeInfo() {
    }

    public String getPid() {
      return this.pid;
    }

    public String getDesc() {
      return this.desc;
    }
  }
}
