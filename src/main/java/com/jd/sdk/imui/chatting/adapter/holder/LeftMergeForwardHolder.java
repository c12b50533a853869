/*
 * Shows a received merge-forward card. Binding parses bData through ChatUITools and fills a title
 * and a container of detail rows. If parsing fails, the title is blanked and the container
 * emptied. A tap on the content layout posts code 12 to open the forwarded messages. A long press,
 * detected by a GestureDetector on the same view, posts code 100 with the screen coordinates.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;

/**
 * 合并转发
 */
public class LeftMergeForwardHolder extends BaseLeftChatItemHolder implements View.OnClickListener {

    /**
     * Field initializers run after super() sets itemView, so getContext() has a view to read from.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });

    private TbChatMessage mTbChatMessage;
    private LinearLayout mContentContainer;

    public LeftMergeForwardHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }


    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        mContentContainer = getView(R.id.left_merge_forward_container);
        // Both listeners sit on the same view. If the detector consumes an event, the view's click
        // handling for that event does not run.
        setOnTouchListener(R.id.chat_item_content_layout, (v, event) -> mGestureDetector.onTouchEvent(event));
        setOnClickListener(R.id.chat_item_content_layout, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_ui_chat_item_left_merge_forward;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);

        TbChatMessage message = (TbChatMessage) data;
        mTbChatMessage = message;

        MergeForwardCardBody bean = ChatUITools.resolvingMergeForwardBean(mTbChatMessage.bData);
        // A recycled holder may still hold rows from an earlier card, so failed parsing removes
        // them and blanks the title instead of leaving stale content.
        if (bean == null) {
            setText(R.id.left_merge_forward_message_title, "");
            mContentContainer.removeAllViews();
            return;
        }

        setText(R.id.left_merge_forward_message_title, ChatUITools.getMergeForwardTitle(getContext(), bean));
        // Detail rows are added into mContentContainer, the same container that is emptied when
        // parsing fails.
        ChatUITools.fillMergeForwardDetails(getContext(), bean, mContentContainer);
    }

    /**
     * 长按
     */
    private void onChatLongClick(int x, int y) {
        if (!enableLongClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);

        // The shared long-press code is 100. The tag marks this as a merge-forward item so the
        // handler can build the matching menu.
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "LEFT_MERGE_FORWARD_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());

        // Only the account key and the message are sent. The handler reads the forwarded content
        // from the message itself.
        Message message = getChatItemHandler().obtain(12, mTbChatMessage, "LEFT_MERGE_FORWARD", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
