package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.SMessageCategory;

import java.util.List;

/**
 * The message categories of the older message screen (absent from the tree, written with what the
 * screen calls): each row shows the category's name, its newest message's title and time, and its
 * unread count when there is one.
 */
public class MessageCategoryAdapter extends BaseAdapter {
    private final Context context;
    private List<SMessageCategory> categories;

    public MessageCategoryAdapter(Context context, List<SMessageCategory> categories) {
        this.context = context;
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
        return categories == null || position < 0 || position >= categories.size() ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_category_item, parent, false);
        }
        SMessageCategory category = categories.get(position);
        ((TextView) convertView.findViewById(R.id.msg_category_name)).setText(category.name);
        ((TextView) convertView.findViewById(R.id.msg_category_title)).setText(
                TextUtils.isEmpty(category.lastTitle) ? context.getString(R.string.message_setting_no_new_message) : category.lastTitle);
        ((TextView) convertView.findViewById(R.id.msg_category_time)).setText(category.lastTime == null ? "" : category.lastTime);
        TextView unread = convertView.findViewById(R.id.msg_category_unread);
        unread.setVisibility(category.unread > 0 ? View.VISIBLE : View.GONE);
        unread.setText(category.unread > 99 ? "99+" : String.valueOf(category.unread));
        return convertView;
    }
}
