/*
 * Adapter holding official-account messages in one backing list. addDataBatch drops null entries
 * and entries whose message id is already present, and inserts each new one at index 0 without
 * notifying, so callers must notify the view afterwards. Each Holder binds title, content and
 * time, and shows the claim, detail and group buttons according to the entity's fields. Clicks on
 * those buttons are routed to a Listener. The listener and tracking values are copied into a
 * Holder when it is created. setReceived marks one message as claimed and refreshes only that row.
 */
package com.jd.sdk.imui.officialAcct.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号信息列表适配器
 */
public class OfficialMessageAdapter extends DDBaseAdapter<OfficialMessageAdapter.Holder> {
    private static final String TAG = "OfficialMessageAdapter";

    /**
     * Backing list in display order, index 0 being the first row; getItemCount and
     * onBindViewHolder read it directly.
     */
    private final List<OfficialMessageEntity> mList = new ArrayList<>();
    private Listener mListener;

    private String mMyKey;
    private String mAcctCode;
    private String mAcctName;

    /**
     * Linear scan comparing message ids with TextUtils.equals, so two null ids count as equal; a
     * batch of m items against n rows costs about n*m comparisons.
     */
    private boolean exist(OfficialMessageEntity entity) {
        for (OfficialMessageEntity item : mList) {
            if (TextUtils.equals(item.getMessageId(), entity.getMessageId())) {
                return true;
            }
        }
        return false;
    }

    public void addDataBatch(List<OfficialMessageEntity> entities) {
        if (ListUtils.isEmpty(entities)) {
            return;
        }

        for (OfficialMessageEntity entity : entities) {
            if (entity == null) {
                continue;
            }

            if (exist(entity)) {
                // Duplicates inside one batch are caught too, because earlier entries of the batch
                // have already been inserted.
                LogUtils2.d(TAG, ">>发现重复消息！messageId:" + entity.getMessageId() + ",content:" + entity.getContent());
                continue;
            }

            // Every entry goes to the front, so batch order is reversed: adding [A,B,C] to an
            // empty list gives [C,B,A], and a later batch lands above existing rows.
            addEntityNoUINotify(0, entity);
        }
    }

    @Override
    public Holder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder h = new Holder(mLayoutInflater.inflate(R.layout.im_item_official_message_layout, parent, false));
        // Listener and tracking values are captured at creation; calling setListener or
        // setTrackParam later does not reach holders that already exist.
        h.setListener(mListener);
        h.setTrackParam(mMyKey, mAcctCode, mAcctName);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.onBindViewHolder(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearData() {
        // Does not notify; the caller must refresh the view after changing the data.
        mList.clear();
    }

    public void addEntityNoUINotify(int index, OfficialMessageEntity entity) {
        if (entity != null) {
            // Null entities are ignored; an index outside 0..size throws
            // IndexOutOfBoundsException.
            mList.add(index, entity);
        }
    }

    /**
     * Returns null when the list is empty; otherwise the entry at the last position.
     */
    public OfficialMessageEntity getLastItem() {
        OfficialMessageEntity entity = null;
        if (!ListUtils.isEmpty(mList)) {
            int total = mList.size();
            entity = mList.get(total - 1);
        }
        return entity;
    }

    public OfficialMessageEntity getTopItem() {
        OfficialMessageEntity entity = null;
        if (!ListUtils.isEmpty(mList)) {
            entity = mList.get(0);
        }
        return entity;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setTrackParam(String myKey, String acctCode, String acctName) {
        mMyKey = myKey;
        mAcctCode = acctCode;
        mAcctName = acctName;
    }

    /**
     * The counter i follows the iteration so notifyItemChanged hits the matching row's position;
     * only the first match is changed.
     */
    public void setReceived(String messageId) {
        int i = 0;
        for (OfficialMessageEntity item : mList) {
            if (TextUtils.equals(item.getMessageId(), messageId)) {
                // 修改数据
                item.setReceiveCode(0);
                // 刷新对指定位置的条目
                notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    public interface Listener {
        /**
         * 详情
         *
         * @param item 数据
         */
        void onToDesc(OfficialMessageEntity item);

        /**
         * 切换到群聊
         *
         * @param item 数据
         */
        void onGroupIn(OfficialMessageEntity item);

        /**
         * 领取
         *
         * @param item 数据
         */
        void onReceived(OfficialMessageEntity item);
    }

    protected static class Holder extends DDBaseViewHolder implements View.OnClickListener {
        private OfficialMessageEntity mItem;
        private Listener mListener;

        private String mMyKey;
        private String mAcctCode;
        private String mAcctName;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(Object data, int position) {
            // The bound object must be an OfficialMessageEntity, or the cast throws
            // ClassCastException.
            mItem = (OfficialMessageEntity) data;
            setText(R.id.tvTitle, mItem.getTitle());
            setText(R.id.tvContent, mItem.getContent());
            setText(R.id.tvTime, DateTimeUtils.formatChatMsgTimeShowNew(mItem.getReleaseTime()));

            // Every branch sets both visibility and click handler, so a recycled view never keeps
            // a button or handler from the item it showed before.
            if (mItem.getReceiveCode() == 1) {  // 未领取
                // 显示View
                setVisible(R.id.imageInfo, true);
                // 增加点击事件
                setOnClickListener(R.id.imageInfo, this);
            } else {
                setVisible(R.id.imageInfo, false);
                setOnClickListener(R.id.imageInfo, null);
            }

            // The "more" link appears only when the entity has a detail URL, matching the check in
            // the fragment's onToDesc.
            if (!TextUtils.isEmpty(mItem.getDetail())) {
                setVisible(R.id.tvMore, true);
                setOnClickListener(R.id.tvMore, this);
            } else {
                setVisible(R.id.tvMore, false);
                setOnClickListener(R.id.tvMore, null);
            }

            if (!TextUtils.isEmpty(mItem.getGroupId())) {   // 需要进入群聊
                setVisible(R.id.tvInGroup, true);
                setOnClickListener(R.id.tvInGroup, this);
            } else {
                setVisible(R.id.tvInGroup, false);
                setOnClickListener(R.id.tvInGroup, null);
            }

            // SDK埋点：公众号信息曝光
            UITracker.expoOfficialMessage(getContext(), mMyKey, mAcctCode, mAcctName, mItem.getTitle(), mItem.getMessageId());
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener has been set.
            if (mListener == null) {
                return;
            }
            // Dispatches by view id, passing mItem, the entity bound most recently to this holder.
            if (v.getId() == R.id.tvMore) {
                mListener.onToDesc(mItem);
            } else if (v.getId() == R.id.tvInGroup) {
                mListener.onGroupIn(mItem);
            } else if (v.getId() == R.id.imageInfo) {
                mListener.onReceived(mItem);
            }
        }

        public void setListener(Listener listener) {
            mListener = listener;
        }

        public void setTrackParam(String myKey, String acctCode, String acctName) {
            mMyKey = myKey;
            mAcctCode = acctCode;
            mAcctName = acctName;
        }
    }
}
