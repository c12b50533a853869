/*
 * Binds a received video message to a chat row. The row shows the file size in megabytes, the
 * duration as minutes and seconds, a thumbnail box sized from the thumbnail's dimensions, and the
 * cover image. The bound message is cached, so the tap and long-press callbacks set up once in
 * onViewHolderCreated send the currently shown message to the chat item handler.
 */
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
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.text.DecimalFormat;

public class LeftVideoHolder extends BaseLeftChatItemHolder {
    private TbChatMessage mTbChatMessage;
    protected GestureDetector mGestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // 长按处理
            LeftVideoHolder.this.onChatLongClick((int) e.getRawX(), (int) e.getRawY());
        }
    });

    public LeftVideoHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_sdk_chat_item_left_video;

    }

    @Override
    public void onBindViewHolder(@NonNull Object model, int position) {
        super.onBindViewHolder(model, position);
        mTbChatMessage = (TbChatMessage) model;
        // 文件大小
        setVideoLength(mTbChatMessage.bSize);
        // 视频时长
        setVideoTime(mTbChatMessage.bDuration);
        setLayoutParams(mTbChatMessage.thumbnailWidth, mTbChatMessage.thumbnailHeight);
        // 封面
        loadVideoCover();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // Touches on content_layout go to the gesture detector for long-press detection; the same
        // view also carries the click listener that opens the video.
        setOnTouchListener(R.id.content_layout, (v, event) -> {
            return mGestureDetector.onTouchEvent(event);
        });
        setOnClickListener(R.id.content_layout, v -> {
            onVideoItemClick();
        });
    }

    /**
     * The width is always 120dp. The height follows the thumbnail's aspect ratio after the width
     * is raised to at least 120dp and the height to at least 200dp; any result above 200dp or
     * below 120dp becomes 200dp. Example, where 120dp is 120px and 200dp is 200px: a 300x400
     * thumbnail gives 120*400/300 = 160. A 720x1280 thumbnail gives 213, capped to 200. A 1280x720
     * thumbnail gives 67, raised to 200. A 0x0 thumbnail gives 120*200/120 = 200.
     */
    private void setLayoutParams(int thumbnailWidth, int thumbnailHeight) {
        int widthMax = DensityUtils.dip2px(getContext(), 120.0f);
        int heightMax = DensityUtils.dip2px(getContext(), 200.0f);

        int width = thumbnailWidth < widthMax ? widthMax : thumbnailWidth;
        int height = thumbnailHeight < heightMax ? heightMax : thumbnailHeight;

        int viewWidth = widthMax;
        // Integer arithmetic, so the height is truncated, not rounded.
        int viewHeight = viewWidth * height / width;

        if (viewHeight > heightMax) {
            viewHeight = heightMax;
        } else if (viewHeight < widthMax) {
            viewHeight = heightMax;
        }

        LogUtils2.debug(TAG, "width:" + width + ",height:" + viewHeight);
        ImageView imageView = getView(R.id.iv_video);
        // The cast requires iv_video's parent to be a ConstraintLayout. The image and
        // content_layout get the same size, so the tap area matches the thumbnail.
        ConstraintLayout.LayoutParams videoLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        videoLayoutParams.width = viewWidth;
        videoLayoutParams.height = viewHeight;
        imageView.setLayoutParams(videoLayoutParams);

        ConstraintLayout contentLayout = getView(R.id.content_layout);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置视频大小
     */
    private void setVideoLength(long length) {
        // Divides by 1048576 bytes per megabyte. "#0.#" keeps at most one decimal, so 5767168
        // bytes shows "5.5M", 1048576 shows "1M" and 0 shows "0M".
        float mSize = 1048576.0f;
        float size;
        // 保留一位小数
        DecimalFormat df = new DecimalFormat("#0.#");
        size = length * 1.0f / mSize;
        String lengthStr = df.format(size);// 返回的是String类型的
        setText(R.id.tv_video_len, new StringBuilder(lengthStr).append("M"));
    }

    /**
     * 设置视频时长
     */
    private void setVideoTime(long time) {
        try {
            // Splits the value by 60 into minutes and a zero-padded remainder, so 125 shows
            // "2:05". Minutes are not folded into hours, so 3700 shows "61:40".
            long minutes = time / 60;
            LogUtils2.debug(TAG, "duration:" + time + ",minute:" + minutes);
            long seconds = time - minutes * 60;
            setText(R.id.tv_video_time, minutes + ":" + String.format("%02d", seconds));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频封面
     */
    private void loadVideoCover() {
        // 视频封面
        String coverUrl = mTbChatMessage.thumbnailPath;
        // A local thumbnailPath is preferred; thumbnailUrl is used only when that path is empty.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = mTbChatMessage.thumbnailUrl;
        }
        RequestOptions options = new RequestOptions()
                .setHeight(R.drawable.im_sdk_video_thumbnail_height)
                .setWidth(R.drawable.im_sdk_video_thumbnail_width)
                .setPriority(DensityUtils.dip2px(getContext(), 5.0f));
        ChatUITools.loadVideoCover(getView(R.id.iv_video), coverUrl, options);
    }


    /**
     * 视频消息点击
     */
    private void onVideoItemClick() {
        // Taps are ignored when enableClick returns false; otherwise what code 5 is sent with the
        // message and no Bundle.
        if(!enableClick()){
            return;
        }
        Message message = getChatItemHandler().obtain(5, mTbChatMessage, "LEFT_VIDEO_CLICK", null);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick(int x, int y) {
        // Builds the same long-press payload as the text row, labelled "LEFT_VIDEO_LONG_CLICK"
        // with what code 100.
        if(!enableLongClick()){
            return;
        }
        // 触发长按
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        bundle.putInt("bundle_key_pos_x", x);
        bundle.putInt("bundle_key_pos_y", y);
        Message message = getChatItemHandler().obtain(100, mTbChatMessage, "LEFT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
