/*
 * Validates an eight-digit yyyyMMdd date by parsing it and formatting it back, and
 * checkWithCurrentDate also requires DateUtil's comparison against the present to be zero or
 * negative. One formatter held in a static field serves both methods.
 */
package com.quanotor.widget.input.check;

import android.text.TextUtils;

import com.quanotor.widget.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 校验时间是否是 yyyyMMdd 的格式 是否是 合法的时间 （不能超过现在这个时间）
 *
 */
public class BirthdayCheck extends InputCheck {


  static final BirthdayCheck INSTANCE = new BirthdayCheck();

  private static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

  private BirthdayCheck(){
  }

  private boolean isFormatRight(String yearMonthDay) {
    if (TextUtils.isEmpty(yearMonthDay)) {
      return false;
    }

    // A lenient parse turns 20230230 into 2 March, which formats back as 20230302, so the string
    // mismatch rejects days and months that overflow.
    try {
      Date valueDate = yyyyMMdd.parse(yearMonthDay);
      if (valueDate == null) {
        return false;
      }

      String reverse = yyyyMMdd.format(valueDate);

      //如果两个时间都是相等的 则 是合法的时间格式
      return yearMonthDay.equals(reverse);

    } catch (ParseException e) {
      e.printStackTrace();
    }
    //不能解析的时间格式 则一定不是合法的时间格式
    return false;
  }

  @Override
  public boolean check(CharSequence yyyyMMdd, boolean isMask) {
    if (TextUtils.isEmpty(yyyyMMdd)) {
      return false;
    }
    String seq = yyyyMMdd.toString();
    return isFormatRight(seq);
  }

  public boolean checkWithCurrentDate(CharSequence yyyyMMdd) {
    if (!this.check(yyyyMMdd)){
      return false;
    }

    String seq = yyyyMMdd.toString();

    try {
      // The parameter shadows the static formatter, so the class name is needed to reach the
      // field.
      Date date = BirthdayCheck.yyyyMMdd.parse(seq);
      if (date == null){
        return false;
      }
      return DateUtil.compareCurrentDate(date) <= 0;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return false;


  }
}
