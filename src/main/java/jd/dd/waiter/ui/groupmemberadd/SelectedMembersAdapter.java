/*
 * Shows the selected people as a strip of round avatars and reports taps by position. The list
 * passed to the constructor is stored as is, so the fragment and addData or removeData change the
 * same list. Each change is announced with an item-level notify call so only that row animates.
 * setOnItemClickListener must be called before holders are created, because each holder keeps the
 * listener it was given at creation.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.UserPojo;

public class SelectedMembersAdapter extends RecyclerView.Adapter<SelectedMembersAdapter.ViewHolder> {
    private List<UserPojo> mUserList;
    private ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView avatar;
        /**
         * This is a copy of the adapter's listener taken when the holder was created; a later
         * setOnItemClickListener does not reach existing holders.
         */
        private ItemClickListener mClickListener;

        public ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);
            mClickListener = listener;
            avatar = itemView.findViewById(R.id.selected_member_item_avatar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                // getAdapterPosition can be NO_POSITION (-1) while a removal is being laid out;
                // such a tap is ignored.
                mClickListener.OnItemClickListener(v, position);
            }
        }
    }

    public SelectedMembersAdapter(List<UserPojo> userList) {
        mUserList = userList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserPojo userPojo = mUserList.get(position);
        // Loads the person's avatar into a circle, with default_head_64 passed as the default
        // drawable.
        ImageLoader.getInstance().displayCircleImage(holder.avatar, userPojo.getAvatar(), R.drawable.default_head_64);
    }

    /**
     * 获取要显示的Item数量
     *
     * @return 数量
     */
    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_members_show_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, mListener);
        return viewHolder;
    }

    /**
     * 新增数据
     *
     * @param userPojo 用户信息
     */
    public void addData(UserPojo userPojo) {
        mUserList.add(userPojo);
        // The new item is last, so its index is size - 1; adding a fourth person notifies position
        // 3.
        notifyItemInserted(mUserList.size() - 1);
    }

    /**
     * 删除数据
     *
     * @param position 位置
     */
    public void removeData(int position) {
        // position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        // notifyItemRemoved lets RecyclerView shift the following rows.
        mUserList.remove(position);
        notifyItemRemoved(position);
    }

    public interface ItemClickListener {
        /**
         * position is the adapter position at the time of the tap and is never NO_POSITION.
         */
        void OnItemClickListener(View view, int position);
    }
}
