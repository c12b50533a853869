/*
 * Backs the merged-forward list. It holds the records, maps each record's kind (and, for
 * "template" records, the template's nativeId) to a view type, and creates the matching holder
 * subclass. Types with no dedicated holder fall back to MergeForwardCommonHolder. Click listeners
 * are copied into each holder when it is created, so they must be set before the list first lays
 * out rows. Records are also updated in place when downloads progress or sender profiles arrive. A
 * cache map is offered that every holder reads and writes through its adapter.
 */
package com.jd.sdk.imui.mergeForward.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.FileMsgBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.mergeForward.viewmodel.ChatRecordBean;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并转发消息Adapter
 */
public class MergeForwardAdapter extends DDBaseAdapter<MergeForwardBaseHolder> {

    /**
     * View type ids used by getItemViewType and getViewHolder. Any other value, such as the one
     * the base class returns, ends in MergeForwardCommonHolder.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_FILE = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_LOCATION = 5;
    private static final int TYPE_MERGE_FORWARD = 6;

    /**
     * The adapter's own list. setData copies elements into it, so later changes to the caller's
     * list do not affect it.
     */
    private final List<ChatRecordBean> mList = new ArrayList<>(10);

    private MergeForwardImageHolder.OnImageClickListener mOnImageClickListener;
    private MergeForwardVideoHolder.OnVideoClickListener mOnVideoClickListener;
    private MergeForwardCharRecordHolder.OnCharRecordClickListener mOnCharRecordClickListener;
    private MergeForwardFileHolder.OnFileClickListener mOnFileClickListener;

    /**
     * Shared by all holders through getCache/putCache. setData does not clear it.
     */
    private final Map<String, Object> mCacheMap = new HashMap<>();

    public Map<String, Object> getCacheMap() {
        return mCacheMap;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Examples: kind "image" gives 2. Kind "template" with nativeId "location" gives 5. A template
     * record with a null template, or with an unrecognised nativeId, falls through to the base
     * class value.
     */
    @Override
    public int getItemViewType(int position) {
        ChatRecordBean bean = mList.get(position);

        if (TextUtils.equals(bean.getKind(), "text")) {
            return TYPE_TEXT;
        }

        if (TextUtils.equals(bean.getKind(), "image")) {
            return TYPE_IMAGE;
        }

        if (TextUtils.equals(bean.getKind(), "file")) {
            return TYPE_FILE;
        }

        if (TextUtils.equals(bean.getKind(), "template")) {
            if (bean.getTemplate() == null) {
                return super.getItemViewType(position);
            }
            String nativeId = bean.getTemplate().nativeId;
            if (TextUtils.equals(nativeId, "video")) {
                return TYPE_VIDEO;
            }
            if (TextUtils.equals(nativeId, "location")) {
                return TYPE_LOCATION;
            }
            if (TextUtils.equals(nativeId, "merge_forward")) {
                return TYPE_MERGE_FORWARD;
            }
        }

        return super.getItemViewType(position);
    }

    public List<ChatRecordBean> getList() {
        return mList;
    }

    /**
     * Null or empty data leaves the list empty. The method does not notify the list itself, so the
     * caller must redraw.
     */
    public void setData(List<ChatRecordBean> data) {
        mList.clear();
        if (!ListUtils.isEmpty(data)) {
            mList.addAll(data);
        }
    }

    public void setOnCharRecordClickListener(MergeForwardCharRecordHolder.OnCharRecordClickListener listener) {
        mOnCharRecordClickListener = listener;
    }

    public void setOnFileClickListener(MergeForwardFileHolder.OnFileClickListener listener) {
        mOnFileClickListener = listener;
    }

    public void setOnImageClickListener(MergeForwardImageHolder.OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setOnVideoClickListener(MergeForwardVideoHolder.OnVideoClickListener listener) {
        mOnVideoClickListener = listener;
    }

    /**
     * Positions outside 0..size-1 are ignored, so a stale index cannot reach notifyItemChanged.
     */
    public void updateEntity(int position) {
        if (mList.size() > 0 && (position >= 0 && position < mList.size())) {
            notifyItemChanged(position);
        }
    }

    /**
     * Scans for the first record whose muuid equals the download's message id. index counts the
     * records skipped before it, so it equals that record's position. For example, a match on the
     * third record gives index 2. Only that record's path and progress are changed, and only that
     * row is redrawn. If nothing matches, nothing changes.
     */
    public void updateFileState(FileMsgBean mFileMsg) {
        if (mFileMsg == null || TextUtils.isEmpty(mFileMsg.getMsgId())) {
            return;
        }
        if (ListUtils.isEmpty(mList)) {
            return;
        }
        int index = 0;
        for (ChatRecordBean item : mList) {
            if (!TextUtils.equals(item.getMuuid(), mFileMsg.getMsgId())) {
                index += 1;
                continue;
            }
            item.setLocalPath(mFileMsg.getFilePath());
            item.setProgress(mFileMsg.getProgress());
            updateEntity(index);
            break;
        }
    }

    /**
     * A record matches only when both pin and app compare as the same user. The method changes
     * fields without notifying, so the caller must redraw the list.
     */
    public void updateUserInfo(final List<ContactUserBean> datas) {
        if (ListUtils.isEmpty(datas)) {
            return;
        }
        if (ListUtils.isEmpty(mList)) {
            return;
        }

        // For each user, every record with the same sender and sender app gets the name and
        // avatar.
        for (ContactUserBean user : datas) {
            String userPin = user.getUserPin();
            String userApp = user.getUserApp();
            for (ChatRecordBean item : mList) {
                String sender = item.getSender();
                String senderApp = item.getSenderApp();
                if (!AccountUtils.isSameUser(userPin, sender)) {
                    continue;
                }
                if (!AccountUtils.isSameUser(userApp, senderApp)) {
                    continue;
                }
                item.setShowName(ContactsUtils.getShowName(user));
                item.setAvatar(user.getAvatar());
                continue;
            }
        }
    }

    /**
     * Every holder inflates the same outer row layout. The subclass then inserts its own body
     * layout into it.
     */
    @Override
    public MergeForwardBaseHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.imui_adapter_merge_forward, parent, false);
        MergeForwardBaseHolder holder = null;

        if (viewType == TYPE_TEXT) {
            holder = new MergeForwardTextHolder(convertView);
        }

        if (viewType == TYPE_IMAGE) {
            holder = new MergeForwardImageHolder(convertView);
            ((MergeForwardImageHolder) holder).setOnImageClickListener(mOnImageClickListener);
        }

        if (viewType == TYPE_FILE) {
            holder = new MergeForwardFileHolder(convertView);
            ((MergeForwardFileHolder) holder).setOnFileClickListener(mOnFileClickListener);
        }

        if (viewType == TYPE_VIDEO) {
            holder = new MergeForwardVideoHolder(convertView);
            ((MergeForwardVideoHolder) holder).setOnVideoClickListener(mOnVideoClickListener);
        }

        if (viewType == TYPE_LOCATION) {
            holder = new MergeForwardLocationHolder(convertView);

        }

        if (viewType == TYPE_MERGE_FORWARD) {
            holder = new MergeForwardCharRecordHolder(convertView);
            ((MergeForwardCharRecordHolder) holder).setOnCharRecordClickListener(mOnCharRecordClickListener);
        }

        // 其他暂未支持的消息类型，均使用通用的 Holder 进行处理
        if (holder == null) {
            holder = new MergeForwardCommonHolder(convertView);
        }

        // The holder needs the adapter to read the previous record's sender and to reach the
        // shared cache.
        holder.bindAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MergeForwardBaseHolder holder, int position) {
        ChatRecordBean data = mList.get(position);
        holder.onBindViewHolder(data, position);
    }
}
