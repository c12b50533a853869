package com.jm.message.transform

import com.jm.message.model.MsgCategoryAboutInfoBean

// Returns an empty bean unless isShow is 1; title is not used.
fun MsgCategoryAboutInfoBean.categoryAboutInfoOrDefault(
	isShow: Int?,
	title: String?
): MsgCategoryAboutInfoBean {
	// A null isShow also falls through here, so only an explicit 1 keeps this bean.
	if (isShow?.toInt() != 1) {
		return MsgCategoryAboutInfoBean(0, "", "", "")
	}
	return this
}
