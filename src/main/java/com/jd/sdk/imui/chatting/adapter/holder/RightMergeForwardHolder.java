/*
 * Shows an outgoing merged-forward message. bData is resolved into a card body, whose title and
 * detail rows are filled into the item; if it cannot be resolved, both are cleared. A tap on the
 * text view posts an open request with the user key, and a long press on the same view posts the
 * item type and raw press position. onViewHolderCreated finds the detail container and wires both
 * gestures, so it must run before binding.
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

public class RightMergeForwardHolder extends BaseRightChatItemHolder  implements View.OnClickListener{
    private LinearLayout mContentContainer;
    private TbChatMessage mTbChatMessage;

    /**
     * Field initializers run after the superclass constructor, so itemView is already set. Raw
     * screen coordinates are passed on.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int)e.getRawX(),(int)e.getRawY());
        }
    });
    public RightMergeForwardHolder(@NonNull View root, @NonNull AbsChatMsgAdapter adapter) {
        super(root, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_item_chat_right_merge_forward_message;
    }

    /**
     * 当前item是否可编辑
     *
     * @return true-可编辑，false-不可编辑
     */
    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessage = (TbChatMessage) data;
        String rawData = mTbChatMessage.bData;
        MergeForwardCardBody mergeForwardBean = ChatUITools.resolvingMergeForwardBean(rawData);
        // With no resolvable body, the title is blanked and all detail rows are removed, so a
        // recycled holder shows nothing from its previous message.
        if(mergeForwardBean == null){
            setText(R.id.jm_tv_merge_forward_title,"");
            mContentContainer.removeAllViews();
        }else {
            // The title is derived from the body using the current context, and the detail rows
            // are then filled into the container by the helper.
            String title = ChatUITools.getMergeForwardTitle(getContext(),mergeForwardBean);
            setText(R.id.jm_tv_merge_forward_title,title);
            ChatUITools.fillMergeForwardDetails(getContext(),mergeForwardBean,mContentContainer);
        }
    }

    /**
     * 消息长按
     */
    private void onChatLongClick(int x, int y) {
        // Nothing is sent when long clicks are disabled. Otherwise code 100 carries the view type
        // and the press position.
        if (!enableLongClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "RIGHT_MERGE_FORWARD_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }
    /***
     * 将部分view在ViewHolder被创建的时候就获得和处理
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mContentContainer = getView(R.id.jm_ll_merge_forward_content_container);
        // The touch and click listeners share the text view: the detector handles long presses and
        // the click listener handles taps.
        setOnTouchListener(R.id.jm_tv_text, (view, motionEvent) -> mGestureDetector.onTouchEvent(motionEvent));
        setOnClickListener(R.id.jm_tv_text,this);

    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        // Code 12 with the merged-forward tag; only the user key is bundled.
        Message message = getChatItemHandler().obtain(12, mTbChatMessage, "RIGHT_MERGE_FORWARD", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
