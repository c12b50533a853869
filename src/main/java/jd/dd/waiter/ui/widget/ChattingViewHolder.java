/*
 * Binds a chat list row that shows a fixed "not supported" text and an optional timestamp.
 * setupViewItem must run before fillViewItem, because it is what looks up chat_message in the row
 * view. fillViewItem then reads the message at the given position from the adapter's items, sets
 * the fallback text and decides whether the time is shown. The time is hidden when
 * compareDatetimeBetween3Minutes returns true for the nearest earlier timestamp and the current
 * one.
 */
package jd.dd.waiter.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import com.jd.sdk.imlogic.utils.LinkMovementClickMethod;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

@Deprecated
public class ChattingViewHolder extends BaseViewHolder<TbChatMessages> {

	private static final String TAG = ChattingViewHolder.class.getSimpleName();

	TextView message_time;
	TextView chat_message;

	protected Activity mContext;
	protected LayoutInflater mInflater;
	protected List<TbChatMessages> mItems;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The item list is
	 * read from the adapter once, here, and kept for every later lookup by position.
	 */
	public ChattingViewHolder(View itemView, ChattingUserInfo chattingUserInfo, Context context, AbsChattingMessageAdapter adapter) {
		super(context, itemView);
		this.mContext = (Activity) context;
		mItems = adapter.items();
	}

	@Override
	public void onViewHolderCreated(View viewHolder) {

	}

	@Override
	public void onBindViewHolder(TbChatMessages data, int position) {

	}

	/**
	 * msgType is not used, so every message type inflates the same layout. It is not attached to
	 * parent.
	 */
	public static View createView(LayoutInflater mInflater, int msgType, ViewGroup parent) {
		View itemView = mInflater.inflate(2131493119, parent, false);
		return itemView;
	}


	private void fillNotSupportMsg() {
		// Returns without effect until setupViewItem has found the view.
		if (chat_message == null) {
			return;
		}
		chat_message.setText(StringUtils.string(2131823803));
		final LinkMovementClickMethod lmcm = LinkMovementClickMethod.getInstance();
		chat_message.setMovementMethod(lmcm);
	}

	// Nearest earlier message with a timestamp; falls back to the given message's own.
	private String getPrevMsgTime(int position,TbChatMessages msg){
		// The post-decrement scans indices position-1 down to 0. For position 3 it checks items 2,
		// 1, then 0 and returns the first non-empty datetime.
		while(position-- > 0){
			TbChatMessages m = mItems.get(position);
			if(!TextUtils.isEmpty(m.datetime)){
				return m.datetime;
			}
		}
		return msg.datetime;
	}

	private void initNotSupportMsg(View convertView) {
		chat_message = (TextView) convertView.findViewById(2131304942);
	}

	private void timeFill(TbChatMessages tbChatMessages,int position) {
		String current,last = null;
		// While message_time is null, nothing is shown, hidden or set.
		if (message_time != null) {
			if (!TextUtils.isEmpty(tbChatMessages.datetime)) {
				current = tbChatMessages.datetime;

				if(position == 0) {
					last = current;
				} else {
					last = getPrevMsgTime(position,tbChatMessages);
				}

				// This is a reference comparison. At position 0, or when no earlier message has a
				// time and the message's own datetime is returned, last is the same object as
				// current, so the time is shown.
				if (last != null && last == current) {
					message_time.setVisibility(View.VISIBLE);
				} else if (last != null && com.jd.sdk.imcore.utils.DateTimeUtils.compareDatetimeBetween3Minutes(last, current)) {
					message_time.setVisibility(View.GONE);
				} else {
					message_time.setVisibility(View.VISIBLE);
				}

				// The text is set whether or not the time is visible, so a reused row never keeps
				// an older time.
				message_time.setText(jd.dd.waiter.ui.utils.DateUtils.getTimeStr(getContext(),tbChatMessages.datetime));
			} else {
				message_time.setText(null);
			}

		}
	}

	@SuppressLint("NewApi")
	public void fillViewItem(Object tag, int position) {
		// position must be a valid index into mItems, or get throws.
		if(CollectionUtils.isListEmpty(mItems)){
			return;
		}

		TbChatMessages m = mItems.get(position);
		if(m == null){
			return;
		}
		fillNotSupportMsg();
		timeFill(m,position);

	}

	public void setupViewItem(View convertView, int position) {
		TbChatMessages tbChatMessages = mItems.get(position);
		LogUtils.v(TAG, "setupViewItem() called with: msg = [" + tbChatMessages.msgid + "] content = [" + tbChatMessages.content + "]");
		initNotSupportMsg(convertView);
	}

}
