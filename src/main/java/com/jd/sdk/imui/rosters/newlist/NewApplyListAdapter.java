/*
 * RecyclerView adapter for the list of incoming applications. It keeps its own list and sorts it
 * newest first. setDataBySort replaces the whole content and refreshes all rows. updateStatus
 * changes the status of one entry, matched by pin and app, and redraws only that row. Binding sets
 * the visibility of each row's state views from applyType and status. Agree and refuse taps go to
 * the OnListener.
 */
package com.jd.sdk.imui.rosters.newlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewApplyListAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

    private final List<NewApplyEntity> mList = new ArrayList<>();
    private final MyComparator mComparator = new MyComparator();

    private OnListener mListener;

    public NewApplyListAdapter() {

    }

    /**
     * Returns the internal list itself, so changes made by a caller change what the adapter shows
     * without any notify call.
     */
    public List<NewApplyEntity> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The list is cleared first, so null or empty input leaves an empty list and a full refresh.
     */
    public void setDataBySort(List<NewApplyEntity> data) {
        mList.clear();

        if (!ListUtils.isEmpty(data)) {
            mList.addAll(data);
        }

        sort();

        notifyDataSetChanged();
    }

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    public void sort() {
        // A list of 0 or 1 entries is already ordered, so sorting is skipped.
        if (mList.size() > 1) {
            try {
                Collections.sort(mList, mComparator);
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Only the first entry with the same pin and app is changed; if none matches, nothing is
     * redrawn.
     */
    public void updateStatus(String pin, String app, int status) {

        for (int i = 0; i < mList.size(); i++) {

            NewApplyEntity entity = mList.get(i);
            // TextUtils.equals treats two nulls as equal, so an entry with null pin and app
            // matches a null query.
            if (TextUtils.equals(pin, entity.pin) && TextUtils.equals(app, entity.app)) {
                entity.status = status;
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.jmq_item_new_roster_apply, parent, false);

        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {

        NewApplyEntity entity = mList.get(position);

        holder.setText(R.id.roster_name, entity.showName);

        if (TextUtils.isEmpty(entity.info)) {
            holder.setVisible(R.id.msg, false);
        } else {
            holder.setVisible(R.id.msg, true);
            holder.setText(R.id.msg, entity.info);
        }

        ChatUITools.loadAvatar("", holder.getView(R.id.avatar), "", entity.avatar);

        // Example: applyType 1 with status 0 shows state_btn_group and the "undealt" text, and
        // hides refuse and agree. Any other applyType with status 0 hides the group and the text,
        // and shows refuse and agree.
        boolean isFromRostSearch = entity.applyType == 1;

        holder.setVisible(R.id.state_btn_group, isFromRostSearch);
        // Every bind resets these three views first, because holders are reused and would
        // otherwise keep the previous row's state.
        holder.setVisible(R.id.state_show, true);
        holder.setVisible(R.id.state_refuse, false);
        holder.setVisible(R.id.state_agree, false);

        switch (entity.status) {

            case 0:
                holder.setVisible(R.id.state_refuse, !isFromRostSearch);
                holder.setVisible(R.id.state_agree, !isFromRostSearch);
                holder.setVisible(R.id.state_show, isFromRostSearch);
                holder.setText(R.id.state_show, StringUtils.string(R.string.new_apply_apply_undeal));

                // The click listeners are attached only for status 0; the entity captured here is
                // the one passed to onAgree or onReject.
                holder.setOnClickListener(R.id.state_refuse, v -> {
                    if (mListener != null) {
                        mListener.onReject(entity);
                    }
                });
                holder.setOnClickListener(R.id.state_agree, v -> {
                    if (mListener != null) {
                        mListener.onAgree(entity);
                    }
                });
                break;

            case 1:
                holder.setText(R.id.state_show, StringUtils.string(R.string.new_apply_agree));
                break;
            case 2:
                holder.setText(R.id.state_show, StringUtils.string(R.string.new_apply_refuse));
                break;
            case 3:
                holder.setText(R.id.state_show, StringUtils.string(R.string.new_apply_agree_undeal));
                break;
        }
    }


    /**
     * Orders entries by timestamp, newest first.
     */
    private static class MyComparator implements Comparator<NewApplyEntity> {
        /**
         * Example: timestamps 100 and 200 return 1, so the entry with 200 comes first; equal
         * timestamps return 0 and keep their order, since Collections.sort is stable.
         */
        @Override
        public int compare(NewApplyEntity o1, NewApplyEntity o2) {
            try {

                if (o1.timestamp > o2.timestamp) {
                    return -1;
                }
                if (o1.timestamp < o2.timestamp) {
                    return 1;
                }
            } catch (Exception ignore) {

            }

            return 0;
        }
    }


    /**
     * Called when the agree or refuse view of a status-0 row is tapped.
     */
    public interface OnListener {

        void onAgree(NewApplyEntity entity);

        void onReject(NewApplyEntity entity);
    }

}
