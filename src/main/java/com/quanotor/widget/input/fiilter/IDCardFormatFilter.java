/*
 * Supplies the spacing base class with indexes 5, 13, 21 and so on below maxLength, so an
 * 18-character ID gets 5 and 13, ending the groups of 6 and 8.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.SpacingFormatFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 6+8+4 身份证
 */
public class IDCardFormatFilter extends SpacingFormatFilter {




  @Override
  protected List<Integer> getFormatIndexList(int maxLength) {
    List<Integer> spacingList = new ArrayList<>();


    for (int n = 5 ;n < maxLength; n += 8) {
      spacingList.add(n);
    }

    return spacingList;
  }
}
