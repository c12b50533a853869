/*
 * Accepts exactly three raw characters, with no whitespace stripped, that pass the digit test, or
 * the masked-digit test when isMask is set.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 信用卡的安全码,3个数字
 *
 */
public class CVVCheck extends InputCheck {
	static final CVVCheck INSTANCE = new CVVCheck();

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		if (s == null)
			return false;
		if (s.length() != 3)
			return false;
		return isMask ? CharSequenceUtil.isMaskDigit(s) : CharSequenceUtil.isDigit(s);
	}

	private CVVCheck() {

	}
}
