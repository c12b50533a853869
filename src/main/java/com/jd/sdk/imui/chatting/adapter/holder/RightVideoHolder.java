package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.text.DecimalFormat;

/**
 * 视频消息
 */
public class RightVideoHolder extends BaseRightChatItemHolder {
    private TbChatMessage mTbChatMessage;

    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    onChatLongClick((int) e.getRawX(), (int) e.getRawY());
                }
            });

    public RightVideoHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * A local thumbnail path is preferred; the remote URL is used only when the path is empty.
     */
    private void loadVideoCover() {
        String thumbnailUrl = mTbChatMessage.thumbnailPath;
        if (TextUtils.isEmpty(thumbnailUrl)) {
            thumbnailUrl = mTbChatMessage.thumbnailUrl;
        }

        RequestOptions requestOptions = new RequestOptions()
                .setHeight(2131232245)
                .setWidth(2131232244)
                .setPriority(DensityUtils.dp2px(getContext(), 5.0F));

        ChatUITools.loadVideoCover(getView(2131297189), thumbnailUrl, requestOptions);

    }

    /**
     * Long press is ignored when bUrl is empty, so no menu opens for a video that has no URL yet.
     */
    private void onChatLongClick(int x, int y) {
        if (!enableLongClick()) {
            return;
        }

        if (TextUtils.isEmpty(mTbChatMessage.bUrl)) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());
        data.putInt("bundle_key_pos_x", x);
        data.putInt("bundle_key_pos_y", y);

        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "RIGHT_VIDEO_LONG_CLICK", data);
        getChatItemHandler().sendMessage(message);
    }

    private void onVideoItemClick() {
        if (!enableClick()) {
            return;
        }

        Message message = getChatItemHandler().obtain(5, mTbChatMessage, "RIGHT_VIDEO_CLICK", null);
        getChatItemHandler().sendMessage(message);
    }

    /**
     * Width is always fixed at maxWidth (120dp); height is scaled to keep the clamped aspect
     * ratio. E.g. with 1dp = 1px and a 240x400 thumbnail, height = 400*120/240 = 200.
     */
    private void setLayoutParams(int width, int height) {
        int maxWidth = DensityUtils.dp2px(getContext(), 120.0F);
        int maxHeight = DensityUtils.dp2px(getContext(), 200.0F);
        // Each side is raised to at least its max, so very small or zero sizes never divide by
        // zero below.
        int realWidth = width < maxWidth ? maxWidth : width;
        int realHeight = height < maxHeight ? maxHeight : height;
        int realViewHeight = realHeight * maxWidth / realWidth;
        int finalHeight;
        // 超出范围时使用最大高度
        if (realViewHeight > maxHeight || realViewHeight < maxWidth) {
            finalHeight = maxHeight;
        } else {
            finalHeight = realViewHeight;
        }

        LogUtils2.info("RightVideoHolder", "width:" + realWidth + ",height:" + finalHeight);

        ImageView videoThumbnail = getView(2131297189);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) videoThumbnail.getLayoutParams();
        params.width = maxWidth;
        params.height = finalHeight;
        videoThumbnail.setLayoutParams(params);

        ConstraintLayout rootLayout = getView(2131297194);
        ViewGroup.LayoutParams params1 = rootLayout.getLayoutParams();
        params1.width = maxWidth;
        params1.height = finalHeight;
        rootLayout.setLayoutParams(params1);
    }

    /**
     * Shows bytes as megabytes with one optional decimal, e.g. 1572864 gives "1.5M".
     */
    private void setVideoLength(long size) {
        float length = size * 1.0f / (1024 * 1024);
        String lengthStr = new DecimalFormat("#0.#").format(length);
        setText(2131297190, new StringBuilder(lengthStr).append("M"));
    }

    /**
     * duration is in seconds; 125 gives "2:05".
     */
    private void setVideoTime(long duration) {
        try {
            long minute = duration / 60;
            LogUtils2.info("RightVideoHolder", "duration:" + duration + ",minute:" + minute);
            String result = minute + ":" + String.format("%02d", duration - minute * 60);
            setText(2131297197, result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessage = (TbChatMessage) data;

        // State 2 shows the loading view and hides the play view; states 2 and 4 also hide size
        // and duration.
        setVisible(2131297224, mTbChatMessage.state == 2);
        setVisible(2131297191, mTbChatMessage.state != 2);
        setVisible(2131297190,
                mTbChatMessage.state != 2 &&
                        mTbChatMessage.state != 4
        );
        setVisible(2131297197,
                mTbChatMessage.state != 2 &&
                        mTbChatMessage.state != 4
        );
        setVideoLength(mTbChatMessage.bSize);
        setVideoTime(mTbChatMessage.bDuration);
        // Layout is sized before the cover loads so the image goes into the final bounds.
        setLayoutParams(mTbChatMessage.thumbnailWidth, mTbChatMessage.thumbnailHeight);
        loadVideoCover();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        setOnTouchListener(2131297194, (v, event) -> mGestureDetector.onTouchEvent(event));
        setOnClickListener(2131297194, v -> onVideoItemClick());
    }

    @Override
    public int getLayoutId() {
        return 2131493760;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

}
