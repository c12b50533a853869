/*
 * Shows a received image message and lets the user open it in a viewer or long-press it for a
 * menu. Binding loads the image, marking it as a GIF when the URL ends in ".gif". It attaches the
 * tap and touch listeners only when bUrl is non-empty, so images without a URL do not react. A tap
 * collects the adapter's image list and current index on the UI thread, then posts them with code
 * 3 from a worker task. A long press posts code 100 with the screen coordinates.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;

public class LeftImageHolder extends BaseLeftChatItemHolder implements View.OnClickListener {
    /**
     * Built in a field initializer after super() has set itemView. onLongPress fires only while
     * the touch listener set during binding forwards events to this detector.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });
    private ImageView mImg;
    private TbChatMessage mTbChatMessages;

    public LeftImageHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mImg = itemView.findViewById(R.id.im_ui_item_image_ll_img_content);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);

        TbChatMessage messages = (TbChatMessage) data;

        mTbChatMessages = messages;

        // The GIF check is case-sensitive: "a/b.gif" gives true but "a/b.GIF" gives false. A null
        // bUrl gives false without calling endsWith.
        ChatUITools.load(messages, mImg, messages.bUrl != null && messages.bUrl.endsWith(".gif"));


        // An empty or null bUrl removes both listeners. This is needed because a recycled holder
        // may still carry listeners from an image that had a URL.
        if (TextUtils.isEmpty(messages.bUrl)) {
            mImg.setOnClickListener(null);
            setOnTouchListener(R.id.im_ui_item_image_ll_img_content, null);
        } else {
            mImg.setOnClickListener(this);
            setOnTouchListener(R.id.im_ui_item_image_ll_img_content, (v, event) -> mGestureDetector.onTouchEvent(event));
        }
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }

        // The image list is built on the UI thread at tap time; the message is sent from a worker
        // thread. The chat info and handler are checked inside the task because they may be gone
        // by the time it runs.
        final TbChatMessage clickedMessage = mTbChatMessages;
        // With no adapter there is no image list to send, so the tap does nothing.
        AbsChatMsgAdapter adapter = getAdapter();

        if (adapter == null) {
            return;
        }

        // These values are taken before the task is queued, so a rebind of this holder before the
        // task runs does not change what is sent.
        final ArrayList<ImageMessageSendBean> images = adapter.getImages(clickedMessage);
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
            bundle.putSerializable("bundle_key_image_list", images);
            // The index is read from the adapter at tap time, next to the list from getImages.
            bundle.putInt("bundle_key_show_index", showIndex);

            // Code 3 is sent with the message captured at tap time, not with the current value of
            // mTbChatMessages.
            Message message = getChatItemHandler().obtain(3, clickedMessage, "LEFT_IMAGE_CLICK", bundle);
            getChatItemHandler().sendMessage(message);
        });
    }

    /**
     * 长按图片
     */
    private void onChatLongClick(int x, int y) {
        // Unlike onClick, this runs on the touch thread and does not null-check the chatting info
        // or handler before using them.
        if (!enableLongClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);

        // This uses the field directly, so it refers to the message bound when the press was
        // detected.
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_ui_chat_item_left_image;
    }
}
