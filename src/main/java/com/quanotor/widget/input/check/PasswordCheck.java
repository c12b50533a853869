/*
 * Accepts 6 to 20 characters with no spaces, and ignores isMask.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 密码需要6-20位，可输入数字字母特殊字符，不能包含空格
 *
 */
public class PasswordCheck extends InputCheck {
	static final PasswordCheck INSTANCE = new PasswordCheck();

	private PasswordCheck() {

	}

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		if (s == null)
			return false;
		// Length is taken on the raw input before the space test, so "abc de" passes the length
		// rule and is then rejected.
		int len = s.length();
		if (len < 6 || len > 20)
			return false;
		//密码是不能包含空格字符
		if (CharSequenceUtil.hasSpace(s))
			return false;
		return true;
	}
}
