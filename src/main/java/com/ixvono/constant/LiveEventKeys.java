/*
 * String keys for the live and video pages; matching code compares the values, not the constant
 * names.
 */
package com.ixvono.constant;

public interface LiveEventKeys {
	String LIVE_MSG_KEY = "LIVE_MSG_KEY";
	String LIVE_ANNOUNCE_CLOSE_KEY = "LIVE_ANNOUNCE_CLOSE_KEY";
	String LIVE_INPUT_CLICK_KEY = "LIVE_INPUT_CLICK_KEY";
	String LIVE_INPUT_STRING_KEY = "LIVE_INPUT_STRING_KEY";
	String LIVE_INPUT_SEND_CLICK_KEY = "LIVE_INPUT_SEND_CLICK_KEY";
	String LIVE_SMALL_SCREEN_SCROLL_BOTTOM = "LIVE_SMALL_SCREEN_SCROLL_BOTTOM";

	String UPDATE_INTRODUCTION = "UPDATE_INTRODUCTION";
	String UPDATE_INTRODUCTION_LOADING = "UPDATE_INTRODUCTION_LOADING";
	String UPDATE_RECOMMEND = "UPDATE_RECOMMADN";
	String FOLLOW_SNO = "FOLLOW_SNO";
	String UPDATE_FOLLOW_SNO = "UPDATE_FOLLOW_SNO";
	/**
	 * Unlike the others, this value adds a prefix to the constant's name.
	 */
	String NOTICE_NEW_REPLY = "JM_MTT_NOTICE_NEW_REPLY";
}
