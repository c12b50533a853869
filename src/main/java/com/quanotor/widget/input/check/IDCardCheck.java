/*
 * Validates a resident ID of 15 or 18 characters after whitespace is stripped, with a separate
 * branch for masked input, and any other length falls through to false.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 15或者18位数字，18位数字可以有X或者x作为结尾
 */
public class IDCardCheck extends InputCheck {
  static final IDCardCheck INSTANCE = new IDCardCheck();

  private IDCardCheck(){
  }

  @Override
  public boolean check(CharSequence s, boolean isMask) {
    String seq = CharSequenceUtil.getNoWhiteSpaceSequence(s).toString();
    int len = seq.length();
    if (isMask) {
      if (len == 15)
        return CharSequenceUtil.isMaskDigit(seq);
      else if (len == 18) {
        // In the 18-character form only the last position may be X or x, or also an asterisk in
        // masked mode, while the first 17 must pass the digit test.
        char last = seq.charAt(17);
        return CharSequenceUtil.isMaskDigit(seq.substring(0, 17))
            && (Character.isDigit(last) || last == 'X' || last == 'x' || last == '*');
      }
    } else {
      if (len == 15)
        return CharSequenceUtil.isDigit(seq);
      else if (len == 18) {
        char last = seq.charAt(17);
        return CharSequenceUtil.isDigit(seq.substring(0, 17))
            && (Character.isDigit(last) || last == 'X' || last == 'x');
      }
    }
    return false;
  }
}
