/*
 * Shows an incoming video message as a thumbnail with a play button, formatted duration and size,
 * and posts taps and long presses to the chat item handler. onViewHolderCreated looks up the views
 * once; onBindViewHolder fills them from the message and sizes both the thumbnail and its
 * container to the message's thumbnail dimensions. Click and long-press listeners are attached
 * only when the message has a URL; otherwise they are cleared and a fixed image is shown.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;

/**
 * 左侧，视频消息
 *
 */
public class LeftVideoHolder extends BaseLeftChatItemHolder implements View.OnLongClickListener {

    private ImageView mImg;
    private TextView mVideoTimeTextView;
    private TextView mVideoLengthTextView;
    private RelativeLayout mVideoLayout;
    private TextView mVideoPlayButton;
    /**
     * Message from the latest bind; the click and long-press callbacks read it when fired.
     */
    private TbChatMessages mTbChatMessages;

    LeftVideoHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        this.TAG = LeftVideoHolder.class.getSimpleName();
    }

    private void setVideoTime(long duration) {
        // Duration is handled as whole seconds split into minutes and seconds with no hour part:
        // 125 gives "2:05" and 3725 gives "62:05".
        long min = duration / 60;
        long sec = duration - min * 60;
        String videoTime = min + ":" + String.format("%02d", sec);
        mVideoTimeTextView.setText(videoTime);
    }

    private void setVideoLength(long size) {
        DecimalFormat df = new DecimalFormat("#0.#");
        // Bytes are divided by 1024 × 1024 and shown with at most one decimal: 1572864 gives
        // "1.5M", 0 gives "0M".
        String sizeText = df.format(size * 1.0f / (1024 * 1024f));
        mVideoLengthTextView.setText(new StringBuilder(sizeText).append("M"));
    }

    private void setLayoutParams(int thumbWidth, int thumbHeight) {
        // 当前气泡宽/高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        // The image and its parent layout get the same size, so a thumbnail size of 0 collapses
        // both to zero.
        layoutParams.width = thumbWidth;
        layoutParams.height = thumbHeight;
        mImg.setLayoutParams(layoutParams);
        // 父气泡宽/高
        ViewGroup.LayoutParams rlLayoutParams = mVideoLayout.getLayoutParams();
        rlLayoutParams.width = thumbWidth;
        rlLayoutParams.height = thumbHeight;
        mVideoLayout.setLayoutParams(rlLayoutParams);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mImg = itemView.findViewById(R.id.chatting_item_img_msg);
        mVideoTimeTextView = itemView.findViewById(R.id.chatting_item_tv_videotime);
        mVideoLengthTextView = itemView.findViewById(R.id.chatting_item_tv_videolength);
        mVideoLayout = itemView.findViewById(R.id.chatting_item_rl_video);
        mVideoPlayButton = itemView.findViewById(R.id.chatting_item_textview_tvplay);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messageRecord, int position) {
        super.onBindViewHolder(messageRecord, position);
        mTbChatMessages = messageRecord;
        setVideoTime(messageRecord.duration);
        setVideoLength(messageRecord.size);
        setLayoutParams(messageRecord.thumbWidth, messageRecord.thumbHeight);
        // 显示播放按钮
        mVideoPlayButton.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(messageRecord.url)){
            // Listeners are cleared explicitly because a recycled row may still carry the ones set
            // for a previous message with a URL.
            mImg.setOnLongClickListener(null);
            mImg.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(mImg, 2131231839);
        }else{
            //设置视频的缩略图
            ImageLoader.getInstance().displayImageByUrl(mImg,
                    messageRecord,
                    2131231840,
                    2131231839,
                    new CompositeImageTransformation(getContext(),true));
            // NoDoubleClickListener guards against repeated taps; a tap posts message code 5 with
            // the currently bound message.
            mImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getChatItemHandler() == null) {
                        return;
                    }
                    Message message = getChatItemHandler().obtain(5, mTbChatMessages,"LEFT_VIDEO_CLICK", null);
                    getChatItemHandler().sendMessage(message);
                }
            });
            // Long press is only wired when a URL is present.
            mImg.setOnLongClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493250;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler the long press is not consumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        // Group and one-to-one chats differ only in message code (101 and 100) and action tag;
        // both bundles carry the pin, item view type and the thumbnail's long-press position.
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages,"LEFT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(101, mTbChatMessages,"GROUP_LEFT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
