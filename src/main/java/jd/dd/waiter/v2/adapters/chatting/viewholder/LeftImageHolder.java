/*
 * Shows a received picture message in one of three ways: a large emoticon when the content is only
 * that, a placeholder when the url is empty, and otherwise a GIF or a cached rounded thumbnail
 * sized to the stored thumbnail dimensions. Click and long-click listeners are set again on every
 * bind to match the case, because recycled views keep old listeners. A tap builds the preview
 * image list on a background dispatcher and sends what code 3. A long press sends 100, or 101 for
 * group chats.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.GlideRoundTransform;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;

public class LeftImageHolder extends BaseLeftChatItemHolder
        implements View.OnLongClickListener, View.OnClickListener {
    /**
     * Corner radius passed to GlideRoundTransform for non-GIF thumbnails.
     */
    private static final int CORNER_MSG_IMAGE_DP = 5;

    private TbChatMessages mTbChatMessages;

    private ImageView mImg;

    LeftImageHolder(@NonNull Context context, @NonNull View view,
                    @NonNull AbsChattingMessageAdapter adapter,
                    @NonNull ChattingUserInfo info) {
        super(context, view, adapter, info);
        TAG = LeftImageHolder.class.getSimpleName();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493245;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.img);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        mTbChatMessages = item;
        // Checked before the url, so an emoticon-only message never reaches the url branches.
        if (!TextUtils.isEmpty(item.content) && SmilyParser.getInstance().isOnlyBigSmily(item.content)) {
            /*
             * 只显示大表情图片。
             */
            ImageLoader.getInstance().displayLocalBigSmily(mImg, item.content);
            // For an emoticon, the tap is cleared but the long press is kept.
            mImg.setOnClickListener(null);
            mImg.setOnLongClickListener(this);
            return;
        }

        // With no url, both listeners are cleared, so the placeholder reacts to neither a tap nor
        // a long press.
        if (TextUtils.isEmpty(item.url)) {
            mImg.setOnLongClickListener(null);
            mImg.setOnClickListener(null);

            // show a placeholder while the url is not available yet.
            ImageLoader.getInstance().displayImage(mImg, 2131231839);
            return;
        }
        mImg.setOnLongClickListener(this);
        mImg.setOnClickListener(this);

        // String.endsWith is case-sensitive, so a url ending in ".GIF" takes the thumbnail branch.
        if (item.url.endsWith(".gif")) {
            ImageLoader.getInstance().displayGifIamge(mImg, item.url, true, 2131231840,
                    2131231839, mImageLoadedCallback);
        } else {
            // The thumbnail width and height are used as pixel sizes for new layout params on
            // every bind.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(item.thumbWidth, item.thumbHeight);
            mImg.setLayoutParams(lp);
            ImageLoader.getInstance().displayImageByCache(mImg, item, 2131231840,
                    2131231839, new GlideRoundTransform(getContext(), CORNER_MSG_IMAGE_DP));
        }
    }

    /**
     * Attached only to GIF loads. Any data source other than 4 triggers a full adapter refresh,
     * and both callbacks return false.
     */
    private final ImageTypes.RequestListener mImageLoadedCallback = new ImageTypes.RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
            if (dataSource != 4) {
                getAdapter().notifyDataSetChanged();
            }
            return false;
        }
    };

    private void onChatLongClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        final Message msg =
                getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupChatLongClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mImg);
        final Message msg =
                getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_LEFT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public boolean onLongClick(View v) {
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

    @Override
    public void onClick(View v) {
        // Captured before the task is queued, so a rebind of this holder before the task runs does
        // not change which message is previewed.
        final TbChatMessages clickedMessage = mTbChatMessages;
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                // The adapter, the user info and the handler are each checked inside the task, and
                // a missing one drops the click.
                final AbsChattingMessageAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (getChattingUserInfo() == null) {
                    return;
                }
                if (getChatItemHandler() == null) {
                    return;
                }

                ArrayList<ImagePreviewInfo> imageList = adapter.getImagesByUid(clickedMessage);
                Bundle bundle = new Bundle();
                bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
                bundle.putSerializable("bundle_key_image_list", imageList);
                // The start index is read from the adapter's mCurrentShowPicIndex field, not
                // computed here.
                bundle.putSerializable("bundle_key_show_index", adapter.mCurrentShowPicIndex);
                final Message msg =
                        getChatItemHandler().obtain(3, clickedMessage, "LEFT_IMAGE_CLICK", bundle);
                getChatItemHandler().sendMessage(msg);
            }
        });
    }
}
