/*
 * Shows a received file message: an icon picked from the message's file type, the file name, a
 * formatted size, and a progress image whose value depends on attachmentState. Binding stores the
 * message in mTbChatMessage, and the tap and long-press handlers read it later, so they act on
 * whatever message was bound last. A tap or long press on the item layout builds a Bundle and
 * posts the message to the chat item handler with its own code and tag. Long presses come from a
 * GestureDetector that passes raw screen coordinates, so the receiver can place a menu at the
 * touch point.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.ProgressImageView;

public class LeftFileHolder extends BaseLeftChatItemHolder {
    /**
     * Field initializers run after the super constructor returns, so itemView is already set when
     * this detector is built.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });
    private TbChatMessage mTbChatMessage;
    private ProgressImageView mProgressImageView;
    private ImageView mCancelIcon;

    public LeftFileHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        mProgressImageView = getView(R.id.left_file_item_left_icon);
        mCancelIcon = getView(R.id.left_file_item_cancel_icon);
        // If the detector reports an event as consumed, the view's own handling for that event is
        // skipped, including the click listener set on the next line.
        setOnTouchListener(R.id.left_file_item_layout, (v, event) -> mGestureDetector.onTouchEvent(event));
        setOnClickListener(R.id.left_file_item_layout, v -> onFileItemClick());
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);

        // The adapter must pass a TbChatMessage here; any other type throws ClassCastException.
        mTbChatMessage = (TbChatMessage) data;

        setImageResource(R.id.left_file_item_left_icon, ChatUITools.getFileIcon(ChatUITools.getFileType(mTbChatMessage)));
        setText(R.id.left_file_item_title, mTbChatMessage.bName);
        setText(R.id.left_file_item_size, FileManageUtils.formatFileSize(mTbChatMessage.bSize));

        // This must run after mTbChatMessage is assigned, because changeStateUI reads its state
        // and progress.
        changeStateUI();
    }

    /**
     * 切换状态
     */
    private void changeStateUI() {
        // Holders are recycled, so the cancel icon is hidden on every bind rather than left as an
        // earlier message set it.
        ViewUtils.setViewVisible(mCancelIcon, false);


        // States 0, 1, 2, 4 and -2 all show a progress of 1. A value outside the listed states
        // calls no setter, so the image keeps the progress from its previous bind.
        if (mTbChatMessage.attachmentState == 0) {
            mProgressImageView.setProgress(1);

        } else if (mTbChatMessage.attachmentState == 1) {
            mProgressImageView.setProgress(1);

        } else if (mTbChatMessage.attachmentState == 2) {
            mProgressImageView.setProgress(1);

        } else if (mTbChatMessage.attachmentState == 4) {
            mProgressImageView.setProgress(1);

        } else if (mTbChatMessage.attachmentState == 3) {
            // 只有此状态显示实际进度
            mProgressImageView.setProgress(mTbChatMessage.progress);

        } else if (mTbChatMessage.attachmentState == -2) {
            mProgressImageView.setProgress(1);
        }
    }

    /**
     * 长按
     */
    private void onChatLongClick(int x, int y) {
        // The base class decides whether long presses are allowed. If they are not, nothing is
        // sent.
        if (!enableLongClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);

        // Long presses in these holders all use code 100, and the tag string tells the handler
        // which kind of item sent it.
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "LEFT_FILE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    /**
     * 点击文件
     */
    private void onFileItemClick() {
        // Taps are ignored when the base class disables clicks.
        if (!enableClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());

        // The Bundle carries only the account key. The handler gets the file details from the
        // TbChatMessage passed as the message object.
        Message message = getChatItemHandler().obtain(10, mTbChatMessage, "LEFT_FILE_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_ui_chat_item_left_file;
    }
}
