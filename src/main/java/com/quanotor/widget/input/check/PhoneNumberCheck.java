/*
 * Accepts a phone number of exactly 11 characters after whitespace removal, so "138 0013 8000"
 * counts as 11, using the digit or masked-digit test per isMask.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 11个数字
 *
 */
public class PhoneNumberCheck extends InputCheck {
	static final PhoneNumberCheck INSTANCE = new PhoneNumberCheck();

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		String seq = CharSequenceUtil.getNoWhiteSpaceSequence(s).toString();
		int len = seq.length();
		if (len != 11)
			return false;
		return isMask ? CharSequenceUtil.isMaskDigit(seq) : CharSequenceUtil.isDigit(seq);
	}

	private PhoneNumberCheck() {

	}
}
