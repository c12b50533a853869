/*
 * Binds an outgoing file message row. It picks an icon from the file's type, shows the file name
 * and formatted size, and sets the icon's progress overlay from the attachment state.
 * onViewHolderCreated must run before binding, because it looks up the progress image view, hides
 * the spinner and cancel icon, and wires touch and click on the row layout. The bound message is
 * kept in a field so the long-press and click handlers, which run later, can post it to the chat
 * item handler with the user key in a Bundle.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.ProgressImageView;

public class RightFileHolder extends BaseRightChatItemHolder {
    private ProgressBar mPb;
    private ProgressImageView mProgressImageView;
    private ImageView mCancelIcon;

    /**
     * Message from the latest onBindViewHolder. Both gesture handlers read it, and the long-press
     * handler may fill in its bUrl.
     */
    private TbChatMessage mTbChatMessage;

    /**
     * Field initializers run after the superclass constructor, so itemView is already set here.
     * The press is passed on as raw screen coordinates, not coordinates within the row.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        public void onLongPress(MotionEvent e) {
            onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });

    public RightFileHolder(@NonNull View root, @NonNull AbsChatMsgAdapter adapter) {
        super(root, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_item_chat_right_file_message;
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
        //处理文件icon显示
        String fileExt = ChatUITools.getFileType(mTbChatMessage);
        // The icon resource is chosen from the type string returned for the message, so files of
        // the same type share an icon.
        int fileIcon = ChatUITools.getFileIcon(fileExt);
        setImageResource(R.id.jm_chat_right_file_iv, fileIcon);
        //设置文件名
        setText(R.id.jm_chat_right_file_name_tv, mTbChatMessage.bName);
        //设置文件大小
        setText(R.id.jm_chat_right_file_size_tv, FileManageUtils.formatFileSize(mTbChatMessage.bSize));
        changeStateUI();
    }

    /**
     * 根据文件的不同状态，修改对应的UI
     */
    private void changeStateUI() {
        // Each listed state except 8 and 3 sets progress 1. State 8 scales the stored percentage
        // to a fraction, e.g. progress 45 gives 0.45.
        if (0 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (5 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (8 == mTbChatMessage.attachmentState) {
            float downLoadProgress = mTbChatMessage.progress / 100f;
            mProgressImageView.setProgress(downLoadProgress);
        } else if (7 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (6 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (1 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (2 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (4 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        } else if (3 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(mTbChatMessage.progress);
        } else if (-2 == mTbChatMessage.attachmentState) {
            mProgressImageView.setProgress(1);
        }
    }

    /**
     * 消息长按
     */
    private void onChatLongClick(int x, int y) {
        // Returns without sending anything when long clicks are disabled for this item.
        if (!enableLongClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        // When the bound message has no URL, the stored row with the same user key and msgId is
        // read and its URL is copied onto the bound object, so the handler receives it. If no row
        // is found, the URL stays empty.
        if(TextUtils.isEmpty(mTbChatMessage.bUrl)){
            TbChatMessage tbChatMessage = ChatMessageDao.findByMsgId(getChattingInfo().getMyKey(), mTbChatMessage.msgId);
            if(tbChatMessage != null){
                mTbChatMessage.bUrl = tbChatMessage.bUrl;
            }
        }
        // Code 100 with a tag naming this holder type; the image and merged-forward holders here
        // use the same code for long presses.
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "RIGHT_FILE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onFileItemClick(){
        if (!enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        // A tap sends only the user key, with code 10 and the file-click tag. Nothing is sent when
        // clicks are disabled.
        Message message = getChatItemHandler().obtain(10, mTbChatMessage, "RIGHT_FILE_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    /***
     * 将部分view在ViewHolder被创建的时候就获得和处理
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // The spinner and cancel icon are hidden once here, and this class never makes them
        // visible.
        mPb = itemView.findViewById(R.id.jm_pb);
        ViewUtils.setViewVisible(mPb, false);
        // The file icon view doubles as the progress view: it has the same id that
        // onBindViewHolder sets the icon image on.
        mProgressImageView = getView(R.id.jm_chat_right_file_iv);
        mCancelIcon = getView(R.id.jm_cancel_icon);
        ViewUtils.setViewVisible(mCancelIcon, false);
        // Touches go to the gesture detector for long-press detection, and taps on the same layout
        // go to the click listener.
        setOnTouchListener(R.id.jm_ll_holder_layout, (v, event) -> mGestureDetector.onTouchEvent(event));
        setOnClickListener(R.id.jm_ll_holder_layout, v -> onFileItemClick());
    }
}
