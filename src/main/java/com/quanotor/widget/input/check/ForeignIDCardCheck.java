/*
 * Validates a foreign resident ID: after whitespace is stripped, it must be 15 characters, with
 * the first 3 letters and the last 12 digits, using the masked variants of both tests when isMask
 * is set.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 3位字母+12位数字
 *
 */
public class ForeignIDCardCheck extends InputCheck {
  static final ForeignIDCardCheck INSTANCE = new ForeignIDCardCheck();

  private ForeignIDCardCheck(){
  }

  @Override
  public boolean check(CharSequence s, boolean isMask) {
    String seq = CharSequenceUtil.getNoWhiteSpaceSequence(s).toString();
    int len = seq.length();
    if (len != 15)
      return false;
    return isMask ? CharSequenceUtil.isMaskEnLetter(seq.substring(0, 3))
        && CharSequenceUtil.isMaskDigit(seq.substring(3))
        : CharSequenceUtil.isEnLetter(seq.substring(0, 3))
            && CharSequenceUtil.isDigit(seq.substring(3));
  }
}
