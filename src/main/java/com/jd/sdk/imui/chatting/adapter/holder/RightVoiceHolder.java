package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;

/**
 * 语音消息
 */
public class RightVoiceHolder extends BaseRightChatItemHolder implements View.OnClickListener {
    private TbChatMessage mTbChatMessage;
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    onChatLongClick((int) e.getRawX(), (int) e.getRawY());
                }
            });

    public RightVoiceHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    private void onChatLongClick(int x, int y) {
        if (!enableLongClick()) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());
        data.putInt("bundle_key_pos_x", x);
        data.putInt("bundle_key_pos_y", y);

        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "RIGHT_VOICE_LONG_CLICK", data);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessage = (TbChatMessage) data;

        // The same seconds value sets both the text and the bubble width, so longer clips give
        // wider bubbles.
        long seconds = mTbChatMessage.bDuration;
        String durationText = ChatUITools.formatVoiceDuration(seconds);
        setText(2131297200, durationText);
        int width = ChatUITools.formatVoiceItemWidth(getContext(), seconds);
        setLayoutWidth(2131297199, width);
        ImageView animIv = getView(2131297198);
        // Play states 1 and 2 both become 2 and animate; anything else becomes 3 and shows the
        // still icon. This writes back into the shared message object.
        if (mTbChatMessage.playState == 1 ||
                mTbChatMessage.playState == 2) {
            mTbChatMessage.playState = 2;
            ChatUITools.startPlayAnim(animIv, 2131233507);
        } else {
            mTbChatMessage.playState = 3;
            ChatUITools.stopPlayAnim(animIv, 2131232408);
        }
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("bundle_key_my_key", getChattingInfo().getMyKey());

        // Tap posts what 14 with the account key; handling happens outside the holder.
        Message message = getChatItemHandler().obtain(14, mTbChatMessage, "RIGHT_VOICE_CLICK", data);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // Click and touch listeners both go on the same view; the gesture detector is fed all
        // touches and is used only for long press.
        setOnClickListener(2131297199, this);
        setOnTouchListener(2131297199, (v, event) -> mGestureDetector.onTouchEvent(event));
    }

    @Override
    public int getLayoutId() {
        return 2131493761;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

}
