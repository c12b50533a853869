/*
 * Supplies the spacing base class with fixed indexes 2, 6 and 12, which end the groups of 3, 4 and
 * 6 characters.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.SpacingFormatFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 外国人身份证号格式化 3+4+6+2
 */
public class ForeignIDCardFormatFilter extends SpacingFormatFilter {



  @Override
  protected List<Integer> getFormatIndexList(int maxLength) {
    // Each index is added only if maxLength exceeds it and the one before it was added, so 15
    // gives 2, 6 and 12, while 5 gives only 2.
    List<Integer> spacingList = new ArrayList<>();
    int key1 = 2;
    if (maxLength > key1) {
      spacingList.add(key1);
      int key2 = 6;

      if (maxLength > key2) {
        spacingList.add(key2);

        int key3 = 12;
        if(maxLength > key3) {
          spacingList.add(key3);
        }
      }
    }
    return spacingList;
  }

}
