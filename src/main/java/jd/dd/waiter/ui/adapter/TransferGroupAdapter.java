/*
 * Adapter that shows transfer groups in a list: createItemView inflates the row layout, and each
 * GroupVH finds the name TextView once and then fills it from the row's item.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.network.tcp.protocol.down.down_chat_get_transfer_group;

public class TransferGroupAdapter extends VHAdapter {

    public TransferGroupAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.dd_item_transfer_group, parent, false);
    }

    @Override
    protected VH createViewHolder(int position) {
        return new GroupVH();
    }

    public class GroupVH extends VH{
        private TextView mGroupName;

        @Override
        public void setupViewItem(View parent, int itemType) {
            mGroupName = (TextView)parent.findViewById(R.id.item_tansfer_group_name);
        }

        @Override
        public void fillViewItem(Object item, int itemType) {
            // The item must be a down_chat_get_transfer_group.Body; any other type throws
            // ClassCastException here.
            down_chat_get_transfer_group.Body entity = (down_chat_get_transfer_group.Body)item;
            mGroupName.setText(entity.name);
        }
    }
}
