package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.MessageItem;
import com.jd.jmworkstation.view.SlipButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The message items of a category with their subscription switch (absent from the tree, written
 * with the members its screen calls): a row shows the item's name and description, its switch is on
 * while the item is subscribed (status 1), and a turn of it goes to the OnItemActionListener.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessageItem> items = new ArrayList<>();
    private OnItemActionListener listener;

    public MessageListAdapter(Context context, List<MessageItem> data) {
        this.context = context;
        setData(data, false);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setData(List data, boolean notify) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.message_item_switch, parent, false);
        MessageItem item = items.get(position);
        ((TextView) view.findViewById(R.id.msg_item_name)).setText(item.getMessageName());
        ((TextView) view.findViewById(R.id.msg_item_desc)).setText(item.getMessageDescribe());
        SlipButton button = view.findViewById(R.id.msg_item_switch);
        button.setOnSwitchChangeListener(null);
        button.setCheck(item.getStatus() == 1);
        button.setOnSwitchChangeListener((switchButton, checked) -> {
            if (listener != null) {
                listener.onItemAction(switchButton, position, checked);
            }
        });
        return view;
    }
}
