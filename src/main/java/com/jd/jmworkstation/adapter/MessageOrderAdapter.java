package com.jd.jmworkstation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.MessageOrderListActivity;
import com.jd.jmworkstation.data.entity.SMessageCategory;

import java.util.List;

/**
 * The message categories with their reminder switch (absent from the tree, written with what the
 * reminder screen calls): each row shows the category's name and note and whether it reminds; a
 * tap on the switch asks the screen to turn it (toggleRemind), and the switch shows the flag it keeps.
 */
public class MessageOrderAdapter extends BaseAdapter {
    private final MessageOrderListActivity activity;
    private List<SMessageCategory> categories;

    public MessageOrderAdapter(MessageOrderListActivity activity, List<SMessageCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public void setData(List<SMessageCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null || position >= categories.size() ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.messageorder_item, parent, false);
        }
        SMessageCategory category = categories.get(position);
        ((TextView) convertView.findViewById(R.id.msgorder_name)).setText(category.name);
        ((TextView) convertView.findViewById(R.id.msgorder_intro)).setText(category.introduction);
        CompoundButton remind = convertView.findViewById(R.id.msgorder_remind);
        remind.setChecked(category.remind);
        remind.setOnClickListener(v -> {
            activity.toggleRemind(position);
            remind.setChecked(category.remind);
        });
        return convertView;
    }
}
