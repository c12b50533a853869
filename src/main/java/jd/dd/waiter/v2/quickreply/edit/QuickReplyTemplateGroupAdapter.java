/*
 * Shows template groups as rows with a name and a tick icon, and keeps two separate states. The
 * highlighted group is set from outside through setCheckedGroup and only decides the row
 * background. The per-row ticks are toggled by tapping the icon and are read back through
 * getSelectGroupsIndex. Tapping the name passes the row position to the listener. setData must be
 * called with a non-null list before any row is bound, because the tick list is created there.
 */
package jd.dd.waiter.v2.quickreply.edit;

import jd.dd.waiter.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.entities.TemplateGroupPhase;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class QuickReplyTemplateGroupAdapter extends RecyclerView.Adapter<QuickReplyTemplateGroupAdapter.TemplateGroupViewHolder> {
    private Context mContext;
    private List<TemplateGroupPhase> mData;
    private OnTemplateGroupClickListener mListener;

    /**
     * true:需要添加
     * false:不需要添加
     */
    private List<Boolean> groupSelectStatus;

    public interface OnTemplateGroupClickListener {
        void onTemplateGroupClick(int index);
    }

    /**
     * Defaults to 0, so the first row is highlighted before setCheckedGroup is ever called.
     */
    private int mCurrentCheckedGroupIndex;

    public QuickReplyTemplateGroupAdapter(Context context, OnTemplateGroupClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null when there is no data or the lengths differ. Otherwise it returns the ticked
     * groups in list order, so ticks [false, true, true] give groups 1 and 2, and no ticks give an
     * empty list.
     */
    public List<TemplateGroupPhase> getSelectGroupsIndex() {
        if (mData == null) {
            return null;
        }

        // The adapter holds the caller's list, not a copy, so the lengths can drift apart if that
        // list changes after setData.
        if (mData.size() != groupSelectStatus.size()) {
            LogUtils.e("QuickReplyTemplateGroupAdapter", "mData size wasn't match groupSelectStatus size!");
            return null;
        }

        List<TemplateGroupPhase> result = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (groupSelectStatus.get(i)) {
                result.add(mData.get(i));
            }
        }
        return result;
    }

    /**
     * Only stores the index; the caller must notify the adapter to redraw the rows.
     */
    public void setCheckedGroup(int index) {
        mCurrentCheckedGroupIndex = index;
    }

    /**
     * A non-null list resets every tick to false, dropping earlier selections. A null list empties
     * the view but leaves the old ticks in place.
     */
    public void setData(List<TemplateGroupPhase> groupPhaseList) {
        mData = groupPhaseList;

        if (mData == null) {
            return;
        }

        groupSelectStatus = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            groupSelectStatus.add(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateGroupViewHolder holder, final int position) {
        final TemplateGroupPhase group = mData.get(position);
        holder.groupName.setText(group.groupName);

        // Set on every bind because recycled item views keep the background from their previous
        // row.
        int contentViewColor = mContext.getResources().getColor(R.color.quickreply_white);
        if (position == mCurrentCheckedGroupIndex) {
            contentViewColor = mContext.getResources().getColor(R.color.quickreply_check_color);
        }

        ViewUtils.setViewBackgroundColor(holder.itemView, contentViewColor);

        if (groupSelectStatus.get(position)) {
            holder.statusIcon.setBackgroundResource(R.drawable.quickreply_checked_icon);
        } else {
            holder.statusIcon.setBackgroundResource(R.drawable.quickreply_unchecked_icon);
        }

        // The captured position stays valid because every tick change triggers a full rebind
        // through notifyDataSetChanged.
        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onTemplateGroupClick(position);
                }
            }
        });

        holder.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this row's tick; the full refresh redraws its icon.
                groupSelectStatus.set(position, !groupSelectStatus.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public TemplateGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.quickreply_template_group_list_item,
            parent, false);
        return new TemplateGroupViewHolder(itemView);
    }

    public static class TemplateGroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView groupName;

        public TemplateGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_status);
            groupName = itemView.findViewById(R.id.tv_group_name);
        }
    }
}
