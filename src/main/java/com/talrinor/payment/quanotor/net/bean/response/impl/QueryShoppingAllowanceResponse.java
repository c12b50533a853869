/*
 * Holds the shopping allowance query: a title, tips and a list of ShoppingAllowanceGoods, each
 * carrying a frozen-alert dialog and a list of image entries. initLocalData returns the object
 * itself. Each nested type fixes its serialVersionUID, so Java serialization keeps reading stored
 * or passed instances after compatible field changes.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

public class QueryShoppingAllowanceResponse extends ResultData<QueryShoppingAllowanceResponse> {

  /**
   * The getter returns this held list as is; null when the response had none.
   */
  private List<ShoppingAllowanceGoods> gouWuJinGoodsInfos;
  private String title;
  private String tips;

  @NonNull
  @Override
  @WorkerThread
  protected QueryShoppingAllowanceResponse initLocalData() {
    return this;
  }

  public List<ShoppingAllowanceGoods> getGouWuJinGoodsInfos() {
    return gouWuJinGoodsInfos;
  }

  public String getTips() {
    return tips;
  }

  public String getTitle() {
    return title;
  }

  /**
   * 购物金 商品的信息
   */
  public static class ShoppingAllowanceGoods implements Serializable {

    /**
     * This fixed id keeps the serialized form matching across builds; changing it makes older
     * serialized entries fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 5344322444225906242L;

    private String logo;
    private String remark;
    private String accountInfo;
    /**
     * Primitive, so a missing value reads as false and the allowance counts as unusable.
     */
    private boolean canUse;
    private String usageAmountDesc;
    /**
     * Null when no frozen dialog was sent, so callers check it before reading content or btnText.
     */
    private GoodsFrozenInfo frozenAlertInfo;
    private List<GoodsImageInfo> skuInfos;
    /**
     * The count is kept as text, so no numeric parsing happens here.
     */
    private String totalGoodsNum;

    /**
     * @return 购物金logo链接
     */
    public String getLogo() {
      return logo;
    }

    /**
     * @return 左侧描述信息，账户购物金
     */
    public String getRemark() {
      return remark;
    }

    /**
     * @return 账号信息，后四位，例 **6666
     */
    public String getAccountInfo() {
      return accountInfo;
    }

    /**
     * @return 购物金是否可用
     */
    public boolean isCanUse() {
      return canUse;
    }

    /**
     * @return 可用金额描述，比如，可用（1）
     */
    public String getUsageAmountDesc() {
      return usageAmountDesc;
    }

    /**
     * @return 点击可用购物金弹出的申请冻结的弹窗信息
     */
    public GoodsFrozenInfo getFrozenAlertInfo() {
      return frozenAlertInfo;
    }

    /**
     * @return sku图列表
     */
    public List<GoodsImageInfo> getSkuInfos() {
      return skuInfos;
    }

    /**
     * @return 商品总数，包括当前购物金可用商品，目前是购物金，后续扩展成其他的。
     */
    public String getTotalGoodsNum() {
      return totalGoodsNum;
    }
  }

  /**
   * 购物金 申请冻结的弹窗信息
   */
  public static class GoodsFrozenInfo implements Serializable {

    /**
     * Same fixed-id rule as the goods type: keep this value unchanged to stay compatible with
     * already serialized instances.
     */
    private static final long serialVersionUID = 2075822711358923665L;

    private String content;
    private String btnText;

    /**
     * @return 弹窗左侧文案，由于添加换行，使用 \n
     */
    public String getContent() {
      return content;
    }

    /**
     * @return 按钮文案
     */
    public String getBtnText() {
      return btnText;
    }
  }

  /**
   * 购物金 展示的商品图片链接
   */
  public static class GoodsImageInfo implements Serializable {

    /**
     * Same fixed-id rule as the other nested types.
     */
    private static final long serialVersionUID = 6457682389188531134L;

    private String imgUrl;

    /**
     * @return 图片URL
     */
    public String getImgUrl() {
      return imgUrl;
    }
  }
}
