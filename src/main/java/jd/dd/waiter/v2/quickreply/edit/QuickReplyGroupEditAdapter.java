/*
 * Shows quick-reply groups as a sorted list, each row with a name that opens rename and a delete
 * icon, and lets the user reorder rows by long-press drag. Taps are reported through
 * OnGroupEditItemClickListener with the activity's ITEM_MOD or ITEM_DEL code and the group's id.
 * During a drag each step swaps two entries in mGroups, and when the drag ends the full order is
 * joined into one id string and passed to OnGroupItemMoveListener.
 */
package jd.dd.waiter.v2.quickreply.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.quickreplay.widget.adapter.QuickReplyAdapter;

public class QuickReplyGroupEditAdapter extends RecyclerView.Adapter<QuickReplyGroupEditAdapter.GroupEditViewHolder> {
    private List<DDMallShortCutsGroup> mGroups;
    private Context mContext;
    private OnGroupEditItemClickListener mListener;
    private OnGroupItemMoveListener mMoveListener;

    /**
     * Attaches an ItemTouchHelper to the given RecyclerView here, so dragging works as soon as the
     * adapter exists; the move listener is set separately and may still be null.
     */
    public QuickReplyGroupEditAdapter(Context context, RecyclerView groupContainer, OnGroupEditItemClickListener listener) {
        mContext = context;
        mListener = listener;
        OnItemTouchHelperDragCallback itemTouchHelperDragCallback = new OnItemTouchHelperDragCallback(this);
        new ItemTouchHelper(itemTouchHelperDragCallback).attachToRecyclerView(groupContainer);
    }

    @Override
    public int getItemCount() {
        return (mGroups == null) ? 0 : mGroups.size();
    }

    /**
     * Sorts the given list in place with QuickReplyAdapter.GroupComparator and keeps that same
     * list; a list whose CollectionUtils size is zero is ignored, so the previous groups stay.
     * Callers must notify the adapter themselves.
     */
    public void setData(List<DDMallShortCutsGroup> data) {
        if (CollectionUtils.size(data) > 0) {
            Collections.sort(data, new QuickReplyAdapter.GroupComparator());
            mGroups = data;
        }
    }

    public void setOnGroupItemMoveListener(OnGroupItemMoveListener listener) {
        mMoveListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupEditViewHolder holder, int position) {
        // The click listeners below capture this group object, so a tap reports the id of the
        // group bound to this row.
        DDMallShortCutsGroup group = mGroups.get(position);
        holder.groupName.setText(group.groupName);
        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGroupEditItemClick(QuickReplyGroupEditActivity.ITEM_MOD, group.groupid);
                }
            }
        });
        holder.delIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGroupEditItemClick(QuickReplyGroupEditActivity.ITEM_DEL, group.groupid);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters set on the item's root view are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.qr_group_edit_item, null, false);
        return new GroupEditViewHolder(view);
    }

    /**
     * Enables vertical dragging only; swipe flags are 0, which is why onSwiped is left empty.
     */
    static class OnItemTouchHelperDragCallback extends ItemTouchHelper.Callback {
        private QuickReplyGroupEditAdapter mAdapter;

        public OnItemTouchHelperDragCallback(QuickReplyGroupEditAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            if (mAdapter != null) {
                mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            // Returning true tells ItemTouchHelper the move was applied, so the row keeps
            // following the finger.
            return true;
        }

        /**
         * Runs when the dragged row is released, so the new order is reported once per drag rather
         * than once per swap.
         */
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (mAdapter != null) {
                mAdapter.onItemMoveDone();
            }
        }
    }

    /**
     * Swaps the two positions and animates the change; ItemTouchHelper calls this for each
     * neighbour the row passes, so a long drag becomes a series of adjacent swaps.
     */
    private void onItemMove(int src, int target) {
        Collections.swap(mGroups, src, target);
        notifyItemMoved(src, target);
    }

    /**
     * Builds the order with a leading comma and a comma after each id: groups 5, 3, 9 give
     * ",5,3,9,". Nothing is sent if no move listener is set.
     */
    private void onItemMoveDone() {
        StringBuilder sb = new StringBuilder();
        sb.append(",");
        for (DDMallShortCutsGroup group : mGroups) {
            sb.append(group.groupid).append(",");
        }
        if (mMoveListener != null) {
            mMoveListener.onGroupItemMove(sb.toString());
        }
    }

    public static class GroupEditViewHolder extends RecyclerView.ViewHolder {
        public ImageView delIcon;
        public TextView groupName;

        public GroupEditViewHolder(@NonNull View itemView) {
            super(itemView);
            delIcon = itemView.findViewById(R.id.group_edit_item_del);
            groupName = itemView.findViewById(R.id.group_is_selected);
        }
    }

    public interface OnGroupEditItemClickListener {
        public void onGroupEditItemClick(int operate, int groupId);
    }

    public interface OnGroupItemMoveListener {
        public void onGroupItemMove(String sortSequence);
    }
}
