/*
 * Binds a RecyclerView list of group entries, each row showing a circular avatar, a name and a
 * member count. Row taps are reported through an optional listener, along with the tapped entry.
 * Each holder captures the listener when it is created, so the listener must be set before the
 * rows are first built.
 */
package jd.dd.waiter.groupaddressbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;

public class SubGroupListAdapter extends RecyclerView.Adapter<SubGroupListAdapter.ItemViewHolder>{
    private Context                               mContext;
    private List<TbGroupInfo>                     mDataList;
    private SubGroupListAdapter.OnRecyclerViewItemClickListener mListener;

    public SubGroupListAdapter(Context context, List<TbGroupInfo> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnRecyclerViewItemClickListener(SubGroupListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SubGroupListAdapter.ItemViewHolder holder, int position) {
        ImageLoader.getInstance().displayCircleImage(holder.subGroupAvatar, mDataList.get(position).avatar, R.drawable.image_default_group_list);
        holder.subGroupName.setText(mDataList.get(position).name);
        // A max of 0 shows the bare member count. Otherwise both numbers fill the
        // group_sub_list_user_count format, e.g. user_count 12 and max 200 pass "12" and "200".
        if (mDataList.get(position).max == 0) {
            holder.subGroupUserCount.setText(Long.toString(mDataList.get(position).user_count));
        }
        else {
            holder.subGroupUserCount.setText(String.format(mContext.getString(R.string.group_sub_list_user_count),Long.toString(mDataList.get(position).user_count),Long.toString(mDataList.get(position).max)));
        }
    }

    @NonNull
    @Override
    public SubGroupListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_group_detail, parent, false);
        // The current listener is copied into the holder here; later calls to
        // setOnRecyclerViewItemClickListener do not reach holders already created.
        return new ItemViewHolder(v, mListener);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView subGroupAvatar;
        private TextView  subGroupName;
        private TextView  subGroupUserCount;
        /**
         * Fixed at construction; null means taps are ignored.
         */
        private SubGroupListAdapter.OnRecyclerViewItemClickListener mItemClickListener;

        public ItemViewHolder(@NonNull View itemView, SubGroupListAdapter.OnRecyclerViewItemClickListener clickListener) {
            super(itemView);
            mItemClickListener = clickListener;
            subGroupAvatar = itemView.findViewById(R.id.avatar);
            subGroupName = itemView.findViewById(R.id.name);
            subGroupUserCount = itemView.findViewById(R.id.user_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so the entry passed on is the one currently
            // bound to this row.
            int position = getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // getAdapterPosition can be -1 (NO_POSITION) while the list is being changed; such
                // a tap is ignored.
                mItemClickListener.onItemClick(v, mDataList.get(position));
            }
        }
    }

    /**
     * Receives the tapped row's view and its TbGroupInfo from the current data list.
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 点击触发的事件
         * @param view View
         * @param groupInfo TbGroupInfo
         */
        public void onItemClick(View view, TbGroupInfo groupInfo);
    }
}
