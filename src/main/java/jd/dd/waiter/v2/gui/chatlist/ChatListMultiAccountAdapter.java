/*
 * RecyclerView adapter that shows one row per account: the pin as the name, a round avatar, an
 * online-status icon and an unread badge. Row taps go to an OnAccountItemClickListener. setData
 * replaces the backing list in place but does not notify the adapter, so the caller must trigger
 * the refresh after calling it.
 */
package jd.dd.waiter.v2.gui.chatlist;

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

import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public class ChatListMultiAccountAdapter extends RecyclerView.Adapter<ChatListMultiAccountAdapter.AccountViewHolder> {

    private Context mContext;
    private OnAccountItemClickListener mListener;
    private List<ChatListPojo> mData;

    public ChatListMultiAccountAdapter(Context context, OnAccountItemClickListener listener) {
        // The list is created here and afterwards only cleared or refilled, so it is never null
        // despite the check in getItemCount.
        mData = new ArrayList<>();
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<ChatListPojo> data) {
        // A null or empty input leaves the adapter empty rather than keeping the old rows.
        mData.clear();
        if (!CollectionUtils.isListEmpty(data)) {
            mData.addAll(data);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        final ChatListPojo pojo = mData.get(position);
        holder.nameTv.setText(pojo.getMyPin());
        // The corner radius is 24dp converted to pixels for this device's density.
        ImageLoader.getInstance().displayRoundCornersImage(holder.avatarImage, pojo.getAvatar(),
                2131232843, DensityUtil.dip2px(mContext, 24));
        holder.statusIcon.setImageResource(StatusUtils.getStatusIcon(pojo.getOnlineStatus()));
        int unreadCount = pojo.getMsgUnreadCount();
        // Zero hides the badge, and counts above 99 show as "99+"; for example, 100 reads "99+"
        // while 99 reads "99".
        if (unreadCount == 0) {
            holder.unreadTv.setVisibility(View.GONE);
        } else {
            holder.unreadTv.setVisibility(View.VISIBLE);
            holder.unreadTv.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        }
        // The listener is checked at tap time, so a null listener makes taps do nothing; the
        // position handed over is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pojo, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(2131493252, parent, false);
        return new AccountViewHolder(view);
    }

    /**
     * Holds the four views looked up once in the inflated row, so binding repeats no findViewById
     * calls.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView unreadTv;
        ImageView avatarImage;
        ImageView statusIcon;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(2131296603);
            statusIcon = itemView.findViewById(2131303239);
            nameTv = itemView.findViewById(2131301787);
            unreadTv = itemView.findViewById(2131304978);
        }
    }
}
