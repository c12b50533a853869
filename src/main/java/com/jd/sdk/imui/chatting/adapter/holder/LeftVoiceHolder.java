/*
 * Binds a received voice message to a chat row. It sets the duration text, a bubble width scaled
 * by duration, the play animation and the unread dot. Taps and long presses on the voice bubble go
 * to the chat item handler with the message cached at bind time.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;

/**
 * 收到的语音消息
 */
public class LeftVoiceHolder extends BaseLeftChatItemHolder implements View.OnClickListener {
    private TbChatMessage mTbChatMessage;
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // 长按处理
            LeftVoiceHolder.this.onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });

    public LeftVoiceHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_sdk_chat_item_left_voice;
    }


    @Override
    public void onBindViewHolder(@NonNull Object model, int position) {
        super.onBindViewHolder(model, position);
        TbChatMessage message = (TbChatMessage) model;
        mTbChatMessage = message;
        long bDuration = mTbChatMessage.bDuration;
        setText(R.id.tv_voice_time, ChatUITools.formatVoiceDuration(bDuration));

        // The bubble width comes from ChatUITools.formatVoiceItemWidth, using the same duration
        // that labels the row.
        setLayoutWidth(R.id.iv_voice, ChatUITools.formatVoiceItemWidth(getContext(), bDuration));

        ImageView imageView = getView(R.id.iv_voice_sound);
        int state = mTbChatMessage.playState;
        // Binding also rewrites playState on the model. States 1 and 2 both become 2 and start the
        // play animation; any other value becomes 3 and stops it, so each bind resets the
        // animation of a recycled row.
        if ((state == 1)
                || (state == 2)) {
            mTbChatMessage.playState = 2;
            ChatUITools.startPlayAnim(imageView, R.drawable.im_sdk_voice_left_play_icon);
        } else {
            mTbChatMessage.playState = 3;
            ChatUITools.stopPlayAnim(imageView, R.drawable.im_sdk_left_voice_sound);
        }

        // 语音已读未读标示
        setVisible(R.id.view_point_read, !(mTbChatMessage.attachmentState == 10));
    }

    @Override
    public void onClick(View v) {
        // A tap asks the handler to play the voice, using what code 14 and the account key; it is
        // ignored when enableClick returns false.
        if(!enableClick()){
            return;
        }
        Bundle bundle = new Bundle();
        // 播放语音
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        Message message = getChatItemHandler().obtain(14, mTbChatMessage, "LEFT_VOICE_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // The holder is its own click listener; the touch listener on the same view only feeds the
        // gesture detector for long press.
        setOnClickListener(R.id.iv_voice, this);
        setOnTouchListener(R.id.iv_voice, (v, event) -> {
            return mGestureDetector.onTouchEvent(event);
        });
    }

    private void onChatLongClick(int x, int y) {
        if(!enableLongClick()){
            return;
        }
        // 触发长按
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "LEFT_VOICE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
