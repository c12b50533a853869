/*
 * Shows a right-side text bubble. Its text is the card name found by the message's nativeId, or
 * the message content when no name is found. The bound message is kept so that a long press can
 * post it to the chat item handler, together with the user's pin, the item view type and the press
 * position; group and one-to-one chats use different message codes and tags. A robot mark is shown
 * for robot-sourced messages and aligned to the left or right edge of the text layout depending on
 * measured widths.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;

/**
 * 文本消息 viewHolder
 */
public class RightCardTextHolder extends BaseRightChatItemHolder implements View.OnLongClickListener {

    private TextView mContentTextView;
    private ConstraintLayout mRootLayout;
    private View mContentLayout;
    private View mRobotMarkView;

    /**
     * Holds the last bound message for onLongClick, so it must be set in onBindViewHolder before
     * any long press.
     */
    private TbChatMessages mTbChatMessages;

    public RightCardTextHolder(@NonNull Context context,
                               @NonNull View itemView,
                               @NonNull AbsChattingMessageAdapter adapter,
                               @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        // TAG is replaced with this class's simple name, so log lines from this holder carry it.
        TAG = RightCardTextHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        initContent(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        this.mTbChatMessages = msg;
        setupText(msg);

        // 设置机器人标签
        setupRobotMark(msg);
    }


    private void initContent(View itemView) {
        mContentTextView = (TextView) itemView.findViewById(R.id.conversation_item_text_message);
        // The maximum text width is capped once when the view is created, not on each bind.
        ChatUIUtils.INSTANCE.setChatTextMaxWidth(mContentTextView);
        mContentLayout = (View) itemView.findViewById(R.id.conversation_item_text_layout);
        mRootLayout = (ConstraintLayout) itemView.findViewById(R.id.conversation_item_text_root);
        mRobotMarkView = (View) itemView.findViewById(R.id.conversation_item_card_text_robot_container);
    }

    private void setupText(TbChatMessages msg) {
        fillTextContent(msg);
    }

    private void fillTextContent(TbChatMessages msg) {
        // The card name takes precedence; an empty result falls back to msg.content, so a message
        // whose nativeId maps to no name shows its raw content.
        String textContent = LogicHelper.getCardNameByNativeId(getContext(), msg.nativeId);

        if (TextUtils.isEmpty(textContent)) {
            textContent = msg.content;
        }

        ViewUtils.setText(mContentTextView, textContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_item_right_text;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    /**
     * Returns false without a handler so the long press is not consumed; otherwise it dispatches
     * the event and consumes it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }

        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }

        return true;
    }

    /**
     * Posts code 100 tagged RIGHT_TEXT_LONG_CLICK. The group variant below builds the same bundle
     * and differs only in code 101 and its tag.
     */
    private void onChatLongClick() {
        Bundle bundle = new Bundle();

        String mPin = getChattingUserInfo().getmMyPin();

        bundle.putString("key_mypin", mPin);
        bundle.putInt("bundle_key_item_type", getItemViewType());

        // 记录长按位置
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);

        /*
         * 所发的消息作为 msg 消息，额外信息放在 bundle 中
         */
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }


    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();

        String mPin = getChattingUserInfo().getmMyPin();

        bundle.putString("key_mypin", mPin);
        bundle.putInt("bundle_key_item_type", getItemViewType());

        // The press position is recorded relative to the text view, the same as in the one-to-one
        // path.
        ViewHolderUtils.addLongClickPos(bundle, mContentTextView);

        /*
         * 所发的消息作为 msg 消息，额外信息放在 bundle 中
         */
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_TEXT_LONG_CLICK", bundle);

        getChatItemHandler().sendMessage(msg);
    }

    // 设置机器人标签
    private void setupRobotMark(TbChatMessages msg) {
        if (msg != null && msg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);
            int mRobotMarkWidth = 0;
            if (mRobotMarkView != null) {
                // Both widths come from measure(0, 0) with unspecified specs, so they are desired
                // widths, and a null view counts as 0. Example: a 200px text layout with a 90px
                // mark puts the mark on the left; 50px of text puts it on the right.
                mRobotMarkView.measure(0, 0);
                mRobotMarkWidth = mRobotMarkView.getMeasuredWidth();
            }

            int mContentLayoutWidth = 0;
            if (mContentLayout != null) {
                mContentLayout.measure(0, 0);
                mContentLayoutWidth = mContentLayout.getMeasuredWidth();
            }

            // Same rule as the order card: the mark moves to the text layout's left edge only when
            // the content is wider than the mark; otherwise it is put back at the right edge, which
            // an earlier message bound to this holder may have moved.
            try {
                ConstraintSet set = new ConstraintSet();
                set.clone(mRootLayout);
                if (mContentLayoutWidth > mRobotMarkWidth) {
                    set.clear(R.id.conversation_item_card_text_robot_container, ConstraintSet.RIGHT);
                    set.connect(R.id.conversation_item_card_text_robot_container, ConstraintSet.LEFT, R.id.conversation_item_text_layout, ConstraintSet.LEFT);
                } else {
                    set.clear(R.id.conversation_item_card_text_robot_container, ConstraintSet.LEFT);
                    set.connect(R.id.conversation_item_card_text_robot_container, ConstraintSet.RIGHT, R.id.conversation_item_text_layout, ConstraintSet.RIGHT);
                }
                set.applyTo(mRootLayout);
            } catch (Exception e) {
                // On failure the constraints stay as they were last applied, and the error is
                // logged.
                LogUtils.e(TAG, e.getMessage());
            }
        } else {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
        }
    }
}
