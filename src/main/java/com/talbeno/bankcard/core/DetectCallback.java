package com.talbeno.bankcard.core;

import com.talbeno.bankcard.core.bean.BankCardResult;

/**
 * @title: 银行卡检测回调
 */
 public interface DetectCallback {
     /**
      * 回调
      * @param ret     检测结果
      * @param rgbInts 图片整数值
      * @param width   图片宽度
      * @param height  图片高度
      * @param result 其它
      */
     void onResult(int ret, int[] rgbInts, int width, int height, BankCardResult result);
}
