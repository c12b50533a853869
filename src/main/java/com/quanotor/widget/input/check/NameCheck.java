/*
 * Accepts any characters and ignores isMask: only the length after whitespace removal is bounded
 * to 2 through MAX_NAME_LENGHT, so "A B" counts as 2 and passes.
 */
package com.quanotor.widget.input.check;

import com.quanotor.widget.util.CharSequenceUtil;

/**
 * 2-50个字
 *
 */
public class NameCheck extends InputCheck {
	static final NameCheck INSTANCE = new NameCheck();
	public static final int MAX_NAME_LENGHT = 50;

	@Override
	public boolean check(CharSequence s, boolean isMask) {
		String seq = CharSequenceUtil.getNoWhiteSpaceSequence(s).toString();
		int len = seq.length();
		if (len < 2 || len > MAX_NAME_LENGHT)
			return false;
		return true;
	}

	private NameCheck() {

	}
}
