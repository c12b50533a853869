/*
 * Validates a bank card number: after whitespace is stripped, it must hold 12 to 21 characters
 * that pass the digit test, or the masked-digit test when isMask is set.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 *12-21位数字
 */
public class BankCardCheck extends InputCheck {
	static final BankCardCheck INSTANCE = new BankCardCheck();

	private BankCardCheck() {

	}

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		if (s == null)
			return false;
		String seq = CharSequenceUtil.getNoWhiteSpaceSequence(s).toString();
		int len = seq.length();
		if (len < 12 || len > 21)
			return false;
		return isMask ? CharSequenceUtil.isMaskDigit(seq) : CharSequenceUtil.isDigit(seq);
	}
}
