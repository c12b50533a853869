/*
 * Accepts exactly six raw characters that all pass isEnLetterOrDigit, ignoring isMask and
 * stripping no whitespace.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 6位数字和字母组合
 *
 */
public class SMSCodeCheck extends InputCheck {
	static final SMSCodeCheck INSTANCE = new SMSCodeCheck();

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		if (s == null)
			return false;
		if (s.length() != 6)
			return false;
		if (!CharSequenceUtil.isEnLetterOrDigit(s))
			return false;
		return true;
	}

	private SMSCodeCheck() {

	}
}
