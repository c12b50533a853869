/*
 * A chat-list row holder for video messages: binding shows the duration as minutes:seconds, the
 * size in megabytes, sizes the thumbnail to the message's thumb dimensions and places a robot mark
 * for robot-sourced messages. The message state chooses whether the thumbnail is clickable: states
 * 2 and 4 show it without a play button or listeners, while other states show the play button and,
 * when a URL exists, send code 5 on click and a long-click message (100, or 101 in group chats)
 * through the chat item handler. onViewHolderCreated must run before binding, which uses the views
 * it finds.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.text.DecimalFormat;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.NoDoubleClickListener;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class RightVideoHolder extends BaseRightChatItemHolder implements View.OnLongClickListener {

    private ImageView mImg;
    private TextView mVideoTimeTextView;
    private TextView mVideoLengthTextView;
    private View mContentLayout;
    private RelativeLayout mVideoLayout;
    private TextView mVideoPlayButton;
    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;
    private View mRobotMarkView;
    private ConstraintLayout mRootLayout;

    RightVideoHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        return 2131493280;
    }

    /**
     * 初始化控件
     */
    @Override
    public void onViewHolderCreated(View v) {
        super.onViewHolderCreated(v);
        mImg = (ImageView) v.findViewById(2131297189);
        mVideoTimeTextView = (TextView) v.findViewById(2131297197);
        mVideoLengthTextView = (TextView) v.findViewById(2131297190);
        mVideoLayout = (RelativeLayout) v.findViewById(2131297194);
        mVideoPlayButton = (TextView) v.findViewById(2131297191);
        mPb = (ProgressBar) v.findViewById(2131297196);
        // Looks up the same id as mVideoLayout, so both fields hold the same view; setupRobotMark
        // measures it through this field.
        mContentLayout = v.findViewById(2131297194);
        mRootLayout = (ConstraintLayout) v.findViewById(2131297195);
        mRobotMarkView = v.findViewById(2131297167);
    }

    /**
     * 绑定视图
     */
    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        this.mTbChatMessages = msg;
        // Shown first, then the state switch decides: only state 2 keeps it; 4 and every other
        // state hide it.
        ViewUtils.setViewVisible(mPb, true);
        setVideoTime(msg.duration);
        setVideoLength(msg.size);
        setLayoutParams(msg.thumbWidth, msg.thumbHeight);
        setupRobotMark(msg);
        switch (msg.state) {
            case 2:
            case 4: {
                mVideoPlayButton.setVisibility(View.GONE);
                // Listeners are cleared because a reused holder may still carry the ones set by a
                // previous bind.
                mImg.setOnClickListener(null);
                mImg.setOnLongClickListener(null);

                ImageLoader.getInstance().displayImageByUrl(mImg, msg, 2131231840, 2131231839, new CompositeImageTransformation(getContext(), false));
                ViewUtils.setViewVisible(mPb, msg.state == 2);
                break;
            }
            default: {
                ViewUtils.setViewVisible(mPb, false);
                mVideoPlayButton.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(msg.url)) {
                    mImg.setOnClickListener(null);
                    mImg.setOnLongClickListener(null);
                    // An empty URL shows only the fallback image, with no click or long click.
                    ImageLoader.getInstance().displayImage(mImg, 2131231839);
                } else {
                    ImageLoader.getInstance().displayImageByUrl(mImg, msg, 2131231840, 2131231839, new CompositeImageTransformation(getContext(), false));
                    mImg.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // With no handler the click is ignored.
                            if (getChatItemHandler() == null) {
                                return;
                            }
                            Message message = getChatItemHandler().obtain(5, mTbChatMessages, "RIGHT_VIDEO_CLICK", null);
                            getChatItemHandler().sendMessage(message);
                        }
                    });
                    mImg.setOnLongClickListener(this);
                }
                break;
            }
        }
    }

    /**
     * 设置缩略图参数
     */
    private void setLayoutParams(int thumbWidth, int thumbHeight) {
        // The cast requires the image's parent to be a RelativeLayout; both image and container
        // take the thumb size as given, with no scaling.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        layoutParams.width = thumbWidth;
        layoutParams.height = thumbHeight;
        mImg.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = mVideoLayout.getLayoutParams();
        layoutParams2.width = thumbWidth;
        layoutParams2.height = thumbHeight;
        mVideoLayout.setLayoutParams(layoutParams2);
    }

    /**
     * 设置视频尺寸
     */
    private void setVideoLength(long size) {

        DecimalFormat decimalFormat = new DecimalFormat("#0.#");
        // Bytes divided by 1024*1024 in float, formatted with at most one decimal: 5,767,168 gives
        // "5.5M", 500,000 (0.477) gives "0.5M", 0 gives "0M".
        String fileSizeStr = decimalFormat.format(size * 1.0f / (1024 * 1024));
        mVideoLengthTextView.setText(new StringBuilder(fileSizeStr).append("M"));

    }

    /**
     * 设置视频播放时间
     *
     * @param duration 播放时间
     */
    private void setVideoTime(long duration) {
        // 60 units make a minute and seconds are zero-padded: 125 gives "2:05", 3725 gives
        // "62:05"; minutes are not wrapped into hours.
        long minute = duration / 60;
        long second = duration - minute * 60;
        String timeDesc = minute + ":" + String.format("%02d", second);
        mVideoTimeTextView.setText(timeDesc);
    }

    /**
     * 设置自动回复icon
     */
    private void setupRobotMark(TbChatMessages msg) {
        if (msg != null && msg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);
            int robotWidth = 0;
            int contentViewWidth = 0;
            if (mRobotMarkView != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural width;
                // a null view leaves its width at 0.
                mRobotMarkView.measure(0, 0);
                robotWidth = mRobotMarkView.getMeasuredWidth();
            }
            if (mContentLayout != null) {
                mContentLayout.measure(0, 0);
                contentViewWidth = mContentLayout.getMeasuredWidth();
            }
            boolean isContentViewWiderThanRobotIcon = contentViewWidth > robotWidth;
            // Only when the video block is wider than the mark are the mark's constraints changed:
            // its right edge is cleared and its left is tied to the video layout's left, both ids
            // matching views found in onViewHolderCreated. Failures are only logged.
            if (isContentViewWiderThanRobotIcon) {
                try {
                    ConstraintSet cs = new ConstraintSet();
                    cs.clone(mRootLayout);
                    cs.clear(2131297167, ConstraintSet.RIGHT);
                    cs.connect(2131297167, ConstraintSet.LEFT, 2131297194, ConstraintSet.LEFT);
                    cs.applyTo(mRootLayout);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler the long click is unhandled; otherwise it is always consumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // The long-click position comes from the thumbnail view; onChatLongClick builds the same
        // bundle, differing only in code 100 and its event name.
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(101, mTbChatMessages, "GROUPRIGHT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

}
