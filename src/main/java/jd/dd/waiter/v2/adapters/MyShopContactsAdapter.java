/*
 * Feeds a list widget one row per ChatBookData entry from the list given at construction, showing
 * each entry's pin and role name. getView reuses a recycled row when one is passed in; otherwise
 * newView inflates the row and keeps its child views in a UserHolder stored as the row's tag.
 * bindView then fills that holder. A tap on a row reports the entry's pin to the listener set by
 * setOnItemClickListener, with the app code looked up from the owner's pin.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.ChatBookData;
import jd.dd.waiter.R;
import jd.dd.waiter.util.ViewUtils;

/**
 * Func:商店管理员的联系人
 */
public class MyShopContactsAdapter extends BaseAdapter {
    protected Context mContext;
    private final String mMyPin;
    private final List<ChatBookData> myShopUserslist;
    /**
     * Read at tap time rather than at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, taps do nothing.
     */
    private OnItemClickListener mListener;
    /**
     * Expects a view built by newView, since it casts the tag to UserHolder. The click listener is
     * replaced on every bind, so a recycled row reports the item at its current position rather
     * than the one it first showed.
     */
    public void bindView(View view, final Context context, final int position) {
        UserHolder holder = (UserHolder) view.getTag();
        final ChatBookData item = myShopUserslist.get(position);

        ViewUtils.setText(holder.name, item.getPin());
        ViewUtils.setText(holder.capacity, item.getRoleName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The view argument is passed as null and the contact pin fills both pin and
                    // targetId; the app is resolved from the owner's pin, not from the contact.
                    mListener.onItemClick(null, item.getPin(), ConfigCenter.getClientApp(mMyPin), item.getPin());
                }
            }
        });
    }

    public MyShopContactsAdapter(Context context, String myPin, List<ChatBookData> userslist) {
        mContext = context;
        mMyPin = myPin;
        myShopUserslist = userslist;
    }

    @Override
    public int getCount() {
        return myShopUserslist.size();
    }

    @Override
    public Object getItem(int position) {
        return myShopUserslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(this.mContext, parent);
        }
        bindView(convertView, mContext, position);
        return convertView;
    }

    public View newView(Context context, ViewGroup group) {
        UserHolder holder = new UserHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.new_myshop_data_item, group, false);
        holder.itemView = view.findViewById(R.id.group_layout);
        holder.capacity = view.findViewById(R.id.txt_capacity);
        holder.selectIcon = view.findViewById(R.id.item_expandable_toggle_button);
        holder.name = view.findViewById(R.id.txt_name);
        view.setTag(holder);
        return view;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 定义一个接口，传递点击事件的回调
     */
    public interface OnItemClickListener {
        /**
         * 点击回调方法
         *
         * @param view     点击的view
         * @param pin      点击的pin
         * @param app      点击的app
         * @param targetId 点击的targetId
         */
        void onItemClick(View view, String pin, String app, String targetId);
    }

    protected class UserHolder {
        View itemView;
        TextView name;
        TextView capacity;
        ImageView selectIcon;
    }
}
