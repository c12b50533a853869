/*
 * Base for every merged-forward row. A shared row frame holds the avatar, name and time, and each
 * subclass's body layout is inflated into its content frame during construction. On bind, the
 * avatar is hidden when the previous record has the same sender, so a run of messages from one
 * person shows only one avatar. bindAdapter must be called before binding. Without it the previous
 * sender reads as "", getCache returns null and putCache does nothing.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;
import java.util.Map;

/**
 * 合并转发消息的holder
 */
public abstract class MergeForwardBaseHolder extends DDBaseViewHolder {

    private MergeForwardAdapter mAdapter;
    private View mContentView;

    public MergeForwardBaseHolder(View itemView) {
        super(itemView);

        FrameLayout contentLayout = getView(R.id.layout_content_body);
        // getLayoutId is called from this constructor before any subclass field is set. Subclasses
        // must therefore return a fixed id that does not depend on their own fields.
        mContentView = getInflater().inflate(getLayoutId(), contentLayout, false);
        contentLayout.addView(mContentView);
    }

    public void bindAdapter(MergeForwardAdapter adapter) {
        mAdapter = adapter;
    }

    protected abstract int getLayoutId();

    /**
     * 获取上一个消息体的发送者
     */
    private String getPreItemSender(int position) {
        // Returns "" when there is no adapter, the list is empty, the position is 0, or the
        // previous record is null. For example, at position 0 preInd is -1, so the avatar shows
        // unless this record's sender is also "".
        if (mAdapter == null) {
            return "";
        }
        List<ChatRecordBean> list = mAdapter.getList();
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        int preInd = position - 1;
        if (preInd < 0) {
            return "";
        }
        ChatRecordBean bean = list.get(preInd);
        if (bean == null) {
            return "";
        }
        return bean.getSender();
    }

    @Override
    public void onBindViewHolder(Object data, int position) {
        ChatRecordBean item = (ChatRecordBean) data;
        // 与上一条消息发送者相同时不显示头像
        String preSender = getPreItemSender(position);

        ImageView avatarIv = getView(R.id.iv_user_avatar);
        if (TextUtils.equals(preSender, item.getSender())) {
            // INVISIBLE, not GONE, keeps the avatar's space, so this row's body stays aligned with
            // the rows above it that show an avatar.
            avatarIv.setVisibility(View.INVISIBLE);
        } else {
            avatarIv.setVisibility(View.VISIBLE);
            ChatUITools.loadAvatar(item.getMyKey(), avatarIv, null,
                    item.getAvatar(), R.drawable.jm_chatting_folders_custom_icon);
        }

        // 名字
        setText(R.id.tv_user_name, item.getShowName());

        // 消息时间
        setText(R.id.tv_msg_time, DateTimeUtils.getMMDDHHmmCN(item.getTimestamp()));
    }

    protected View getContentView() {
        return mContentView;
    }

    /**
     * Reads and writes go to the adapter's map, so every holder of the same adapter sees the same
     * entries.
     */
    protected Object getCache(String key){
        if (mAdapter != null) {
            Map<String, Object> cacheMap = mAdapter.getCacheMap();
            return cacheMap.get(key);
        }
        return null;
    }

    protected void putCache(String key, Object object) {
        if (mAdapter != null) {
            mAdapter.getCacheMap().put(key, object);
        }
    }
}
