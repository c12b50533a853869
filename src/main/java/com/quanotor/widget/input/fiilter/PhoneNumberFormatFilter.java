/*
 * Supplies the spacing base class with indexes 2 and 6, ending the groups of 3 and 4 digits, each
 * added only when maxLength exceeds it, so 11 gives both and 5 gives only 2.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.SpacingFormatFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号码格式化 3-4-4
 */
public class PhoneNumberFormatFilter extends SpacingFormatFilter {




  @Override
  protected List<Integer> getFormatIndexList(int maxLength) {
    List<Integer> spacingList = new ArrayList<>();
    int key1 = 2;
    if (maxLength > key1) {
      spacingList.add(key1);
      int key2 = 6;

      if (maxLength > key2) {
        spacingList.add(key2);
      }
    }
    return spacingList;
  }

}
