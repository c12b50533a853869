/*
 * Supplies the slash base class with the single index 1, the second month digit of MMYY, only when
 * maxLength exceeds 1, otherwise the list is empty.
 */
package com.quanotor.widget.input.fiilter;

import com.quanotor.widget.input.fiilter.abs.SlashFormatFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * MM/YY格式的有效期格式化
 *
 */
public class ValidDateFormatFilter extends SlashFormatFilter {


  @Override
  protected List<Integer> getFormatIndexList(int maxLength) {

    List<Integer> spacingList = new ArrayList<>();

    if (maxLength > 1) {
      spacingList.add(1);
    }
    return spacingList;
  }
}
