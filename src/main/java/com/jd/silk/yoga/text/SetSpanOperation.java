/*
 * Applies one styling range to a spannable builder. It picks inclusive flags and packs the
 * remaining style budget into the span priority bits.
 */
package com.jd.silk.yoga.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import logging.LogUtils;

class SetSpanOperation {
  private static final String TAG = "SetSpanOperation";
  static final int MAX_STYLE_LIMIT = 255;
  protected int start;
  protected int end;

  SetSpanOperation(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public void apply(SpannableStringBuilder sb, int tree_size) {
    // A range that starts at 0 is inclusive at both ends, so text inserted at the very start takes
    // on the style. Other ranges exclude their start.
    int flag = (start == 0) ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;

    // Example: a tree_size of 5 gives 250, which is written as 250 << 16 within the 0xff0000 bits.
    // A tree_size above 255 gives 0 after clamping.
    int max_styles_count = Math.max(MAX_STYLE_LIMIT - tree_size, 0);
    if (MAX_STYLE_LIMIT - tree_size < 0) {
      // 如果超过了255的风格数目限制，暂时没办法做异常
      LogUtils.warn(TAG, "Text tree size exceeded the limit, styling may become unpredictable");
    }

    // the remaining style count goes into the span priority bits
    sb.setSpan(null, start, end, flag & ~0xff0000 | (max_styles_count << 16 & 0xff0000));
  }
}
