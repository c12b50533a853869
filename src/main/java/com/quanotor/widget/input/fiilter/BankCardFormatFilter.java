/*
 * Supplies the spacing base class with the index of every fourth character.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.SpacingFormatFilter;

import java.util.ArrayList;
import java.util.List;

public class BankCardFormatFilter extends SpacingFormatFilter{


  /**
   * 银行卡号每4位一个空格分隔
   */
  @Override
  protected List<Integer> getFormatIndexList(int maxLength) {
    // Starts at 3 and steps by 4 while below maxLength, so 19 yields 3, 7, 11 and 15.
    List<Integer> spacingList = new ArrayList<>();

    for (int n = 3;n < maxLength; n += 4) {
      spacingList.add(n);
    }

    return spacingList;
  }
}
