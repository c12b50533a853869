package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

import java.util.Calendar;

/**
 * 4位数字（MMYY）
 *
 */
public class ValidDateCheck extends InputCheck {
	static final ValidDateCheck INSTANCE = new ValidDateCheck();

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		if (s == null)
			return false;
		if (s.length() != 4)
			return false;
		if (!CharSequenceUtil.isDigit(s))
			return false;
		return true;
	}

	private ValidDateCheck() {

	}
	
	/*****
	 * 需要判断日期合法性
	 */
	public boolean checkWithCurrentDate(CharSequence date) {
		if (!this.check(date)) {
			return false;
		}
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 in the comparison below.
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);
		
		String dateStr = date.toString();
		
		try {
			int month = Integer.parseInt(dateStr.substring(0,2));
			int year = Integer.parseInt(dateStr.substring(2));
			if (month < 1 || month > 12) {
				return false;
			}
			int shortYear = Integer.parseInt(String.valueOf(currentYear).substring(2));
			
			// Only an input in the current year is compared by month. If the year ends in 24 and
			// it is June, 0524 fails and 0624 passes. Earlier years fail outright.
			if (year < shortYear || (year == shortYear && month < (currentMonth + 1))) {
				return false;  //卡过期时间小于当月，判定为不合法日期
			}
			return true;
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return false;
		
	}
}
