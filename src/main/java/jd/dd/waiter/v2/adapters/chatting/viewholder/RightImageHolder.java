/*
 * Renders an outgoing image chat message and passes user gestures on to the chat item handler.
 * onViewHolderCreated looks up the views once. Each onBindViewHolder stores the message in
 * mTbChatMessages and takes one of four display paths: big smiley only, a local image while
 * sending or failed, a no-network placeholder when there is no URL, or a remote GIF or cached
 * image. Click and long-click read mTbChatMessages, build a Bundle and post a Message through
 * getChatItemHandler(). A click builds the preview image list on a background dispatcher thread.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.GlideRoundTransform;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class RightImageHolder extends BaseRightChatItemHolder implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Corner radius in dp. It is converted to px for clipViewCorner but passed as dp to each
     * GlideRoundTransform.
     */
    private static final int CORNER_MSG_IMAGE_DP = 5;
    /**
     * 图片视图
     */
    private ImageView mImg;

    private ProgressBar mPb;
    /**
     * Message from the latest bind. The click and long-click handlers read it, so they act on
     * whatever row this holder is showing now.
     */
    private TbChatMessages mTbChatMessages;
    /**
     * 内容布局
     */
    private View mContentLayout;
    /**
     * 机器人标记
     */
    private View mRobotMarkView;
    private ConstraintLayout mRootLayout;

    RightImageHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = RightImageHolder.class.getSimpleName();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    /**
     * Posts code 100 with the one-to-one tag. The bundle carries my pin, the view type and the
     * long-press position of the image that ViewHolderUtils.addLongClickPos records.
     */
    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    /**
     * Builds the same bundle as onChatLongClick but posts code 101 with the group tag, so the
     * handler can tell the two chat kinds apart.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        Message message = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    /**
     * Only the GIF path of onBindViewHolder passes this listener to the loader.
     */
    private final ImageTypes.RequestListener mImageLoadedCallback = new ImageTypes.RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model,  int source, boolean isFirstResource) {
            // 非来源类型 4 时刷新列表
            if (source != 4) {
                // Refreshes every row in the adapter, not just this one.
                getAdapter().notifyDataSetChanged();
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        final TbChatMessages clickedMessage = mTbChatMessages;
        // Runs off the UI thread on the shared dispatcher. The adapter, user info and handler are
        // each checked inside the task, and a null one quietly drops the click.
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                AbsChattingMessageAdapter adapter = getAdapter();

                if (null == adapter) {
                    return;
                }

                ChattingUserInfo chattingUserInfo = getChattingUserInfo();
                if (null == chattingUserInfo) {
                    return;
                }

                if (getChatItemHandler() == null) {
                    return;
                }

                // The message is taken when the click happened, so a rebind in between still
                // opens the preview for the clicked message.
                ArrayList<ImagePreviewInfo> images = adapter.getImagesByUid(clickedMessage);

                Bundle bundle = new Bundle();
                bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
                bundle.putSerializable("bundle_key_image_list", images);
                // Read from the adapter field when the task runs, after getImagesByUid returns.
                // This holder does not supply the index.
                bundle.putSerializable("bundle_key_show_index", adapter.mCurrentShowPicIndex);
                // Code 3 carries the clicked message together with the image list and index.
                Message message = getChatItemHandler().obtain(3, clickedMessage, "RIGHT_IMAGE_CLICK", bundle);
                getChatItemHandler().sendMessage(message);
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false with no handler leaves the long press unconsumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        //群聊长按
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();

        } else {
            onChatLongClick();
        }
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same touch.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_msg_right_row_picture;
    }


    @Override
    public void onViewHolderCreated(View rootView) {
        super.onViewHolderCreated(rootView);
        mImg = rootView.findViewById(R.id.image);
        mPb = rootView.findViewById(R.id.pb_sending);
        mContentLayout = rootView.findViewById(R.id.cl_is_unread_marked);
        mRootLayout = rootView.findViewById(R.id.cl_root);
        mRobotMarkView = rootView.findViewById(R.id.cl_waiter_mark);
    }

    @Override
    public void onBindViewHolder(@NonNull final TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        mTbChatMessages = item;
        // Shown by default. Each later path hides it except state 2, so a reused view never keeps
        // a stale spinner.
        ViewUtils.setViewVisible(mPb, true);

        // 如果仅包含大表情
        if (!TextUtils.isEmpty(item.content) && SmilyParser.getInstance().isOnlyBigSmily(item.content)) {
            ViewUtils.setViewVisible(mPb, false);
            ImageLoader.getInstance().displayLocalBigSmily(mImg, item.content);
            // Big smileys lose the click but keep the long click, so they can be long-pressed but
            // never open the preview. Returning here also skips the corner clipping below.
            mImg.setOnClickListener(null);
            mImg.setOnLongClickListener(this);
            return;
        }
        //调整图片圆角
        ViewUtils.clipViewCorner(mImg, DisplayUtils.dp2px(getContext(), CORNER_MSG_IMAGE_DP));

        // 状态 2 发送中，状态 4 发送失败：显示本地图片
        if (item.state == 2 || item.state == 4) {
            if (item.state == 4) {
                ViewUtils.setViewVisible(mPb, false);
            }
            // Size comes from the stored thumbnail dimensions. New RelativeLayout params replace
            // whatever params the view had before.
            mImg.setLayoutParams(new RelativeLayout.LayoutParams(item.thumbWidth, item.thumbHeight));
            ImageLoader.getInstance().displayLocalImage(mImg, item, R.drawable.chatting_loadingpictures_icon, new GlideRoundTransform(getContext(), CORNER_MSG_IMAGE_DP));

            return;
        } else {
            ViewUtils.setViewVisible(mPb, false);
            // With no URL, both listeners are removed, so the placeholder reacts to no touch.
            if (null == item.url || TextUtils.isEmpty(item.url)) {
                mImg.setOnLongClickListener(null);
                mImg.setOnClickListener(null);
                ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_nonetwork_icon);
                return;
            }

            // A GIF is detected only by a case-sensitive ".gif" suffix. For example, "a.GIF" takes
            // the cached-image path. The GIF path also keeps the view's current layout params
            // instead of the thumbnail size.
            if (null != item.url && item.url.endsWith(".gif")) {
                mImg.setOnLongClickListener(this);
                mImg.setOnClickListener(this);
                ImageLoader.getInstance().displayGifIamge(mImg, item.url, true,
                        R.drawable.chatting_loadingpictures_icon,
                        R.drawable.chatting_nonetwork_icon, mImageLoadedCallback);
            } else {
                mImg.setLayoutParams(new RelativeLayout.LayoutParams(item.thumbWidth, item.thumbHeight));
                ImageLoader.getInstance().displayImageByCache(mImg, item,
                        R.drawable.chatting_loadingpictures_icon,
                        R.drawable.chatting_nonetwork_icon,
                        new GlideRoundTransform(getContext(), CORNER_MSG_IMAGE_DP));
                mImg.setOnLongClickListener(this);
                mImg.setOnClickListener(this);
            }
        }
    }

    /**
     * Turns on the base class's robot mark for this row.
     */
    @Override
    protected boolean enableRobotMark() {
        return true;
    }
}
