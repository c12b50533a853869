/*
 * Shows the quoted message bar used when replying in a chat. setReplyContent stores a message and
 * fills the text view with its short content, but leaves visibility unchanged. The close button
 * hides the bar and drops the message. hasReplyMessage counts as a reply only while a message is
 * held and the bar is visible.
 */
package com.jd.sdk.imui.chatting.widgets.replylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.utils.ViewUtils;

/**
 * 聊天窗口底部咚咚单聊回复消息view
 */
public class ChattingReplyView extends FrameLayout {

    private final TextView mContent;
    /**
     * The message being replied to, or null when there is none; set only by setReplyContent and
     * cleared by close or clearReplyMessage.
     */
    private TbChatMessage mReplyMessage;

    public ChattingReplyView(@NonNull Context context) {
        this(context, null);
    }

    public ChattingReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChattingReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is false, so the root passed here only supplies layout params for the
        // inflated view, and addView below attaches it to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.dd_chatting_reply_layout, (ViewGroup) getRootView(), false);
        mContent = view.findViewById(R.id.chatting_reply_content);
        // The close button both hides the bar and clears the message, so a later hasReplyMessage
        // returns false.
        view.findViewById(R.id.chatting_reply_close).setOnClickListener(v -> close());
        addView(view);
    }

    /**
     * 清除回复消息
     */
    public void clearReplyMessage() {
        mReplyMessage = null;
    }

    /**
     * 关闭contentView
     */
    public void close() {
        setVisibility(View.GONE);
        clearReplyMessage();
    }

    /**
     * 获取回复消息
     *
     * @return TbChatMessage
     */
    public TbChatMessage getReplyMessage() {
        return mReplyMessage;
    }

    /**
     * 是否有回复内容
     *
     * @return true（有），false（没有）
     */
    public boolean hasReplyMessage() {
        // This is true only if both conditions hold. A bar that is still visible does not count as
        // having a reply once clearReplyMessage() has dropped the message.
        return getReplyMessage() != null && getVisibility() == View.VISIBLE;
    }

    /**
     * 设置回复消息内容
     *
     * @param reply 回复消息
     */
    public void setReplyContent(TbChatMessage reply) {
        // A null reply is ignored, so the previous message and its text stay in place rather than
        // being cleared.
        if (reply != null) {
            mReplyMessage = reply;
            CharSequence charSequence = ChatUtils.getChatShortContent(getContext(), mReplyMessage);
            ViewUtils.setText(mContent, charSequence);
        }
    }
}
