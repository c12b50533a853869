/*
 * Binds an outgoing image message. It shows an upload progress overlay while the message state is
 * 2 and loads the picture, as a GIF when the URL ends in .gif. Tap and long-press are enabled only
 * when a target URL resolves. A tap collects the adapter's image list and current index on the
 * main thread, then posts an open-image message from a worker thread; a long press posts the touch
 * position. Views are looked up in onViewHolderCreated, which must run before binding.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;

public class RightImageHolder extends BaseRightChatItemHolder implements View.OnClickListener {
    private ImageView mImg;
    private LinearLayout mPb;
    private TextView tvProgress;

    /**
     * Bound message, read later by the click and long-press handlers.
     */
    private TbChatMessage mTbChatMessages;
    private static final int CORNER_MSG_IMAGE_DP = 5;

    /**
     * Long presses report raw screen coordinates. The detector only receives events while
     * onBindViewHolder has attached the touch listener.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });

    public RightImageHolder(@NonNull View root, @NonNull AbsChatMsgAdapter adapter) {
        super(root, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_item_chat_right_image_message;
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
        TbChatMessage tbChatMessage = (TbChatMessage) data;
        mTbChatMessages = tbChatMessage;
        // The overlay is shown only for state 2, and the percent text is written only then, e.g.
        // progress 30 shows "30%". Other states hide the overlay and leave the text unchanged.
        ViewUtils.setViewVisible(mPb, tbChatMessage.state == 2);
        if(tbChatMessage.state == 2){
            tvProgress.setText(tbChatMessage.progress + "%");
        }
        String mUrl = tbChatMessage.bUrl;
        // The GIF choice is a case-sensitive suffix check, so ".GIF", or a URL with a query string
        // after ".gif", is loaded as a still image.
        boolean isGif = mUrl.endsWith(".gif");

        ChatUITools.load(tbChatMessage, mImg, isGif);
        String targetUrl = ChatUITools.resolveUrl(tbChatMessage, isGif);
        // Both the tap and touch listeners are set or cleared on every bind, so a recycled holder
        // does not keep handlers from a previous image that had a URL.
        if (!TextUtils.isEmpty(targetUrl)) {
            mImg.setOnClickListener(this);
            setOnTouchListener(R.id.jm_chat_message_image_iv, (view, event) -> mGestureDetector.onTouchEvent(event));
        } else {
            mImg.setOnClickListener(null);
            setOnTouchListener(R.id.jm_chat_message_image_iv, null);
        }
    }

    /**
     * 消息长按
     */
    private void onChatLongClick(int x, int y) {
        // Nothing is sent when long clicks are disabled. Otherwise code 100 carries the view type
        // and the raw press position.
        if (!enableLongClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }
        // The image list is gathered on the main thread at tap time; the message is sent from a
        // worker thread. The chat info and handler are checked there because the holder may be
        // detached by the time the task runs.
        final TbChatMessage clickedMessage = mTbChatMessages;
        // Returns without action when the holder has no adapter.
        final AbsChatMsgAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        final ArrayList<ImageMessageSendBean> mImages = adapter.getImages(clickedMessage);
        final int showIndex = adapter.getCurrentShowPicIndex();
        ThreadUtils2.getInstance().execute(() -> {
            if (getChattingInfo() == null) {
                return;
            }
            if (getChatItemHandler() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
            bundle.putSerializable("bundle_key_image_list", mImages);
            // The viewer opens at the adapter's picture index within the list collected at tap time.
            bundle.putInt("bundle_key_show_index", showIndex);
            // Code 3 with the image-click tag. The message captured at tap time is sent, not
            // whatever the holder is bound to when the task runs.
            Message message = getChatItemHandler().obtain(3, clickedMessage, "RIGHT_IMAGE_CLICK", bundle);
            getChatItemHandler().sendMessage(message);
        });
    }

    /***
     * 将部分view在ViewHolder被创建的时候就获得和处理
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // The image view is kept in a field because binding sets and clears its click listener
        // directly.
        mImg = itemView.findViewById(R.id.jm_chat_message_image_iv);
        mPb = itemView.findViewById(R.id.jm_pb_layout);
        tvProgress = itemView.findViewById(R.id.jm_tv_progress);
    }
}
