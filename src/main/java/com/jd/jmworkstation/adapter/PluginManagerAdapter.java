package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PluginItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the plugin manager's list (absent from the tree, written with the members the screen
 * calls): one plugin a row, its name and its category.
 */
public class PluginManagerAdapter extends BaseAdapter {
    private final Context context;
    private final List<PluginItem> plugins = new ArrayList<>();

    public PluginManagerAdapter(Context context) {
        this.context = context;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setData(List plugins) {
        this.plugins.clear();
        if (plugins != null) {
            this.plugins.addAll(plugins);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return plugins.size();
    }

    @Override
    public Object getItem(int position) {
        return plugins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.plugin_manager_item, parent, false);
        PluginItem plugin = plugins.get(position);
        ((TextView) view.findViewById(R.id.plugin_name)).setText(plugin.getName());
        ((TextView) view.findViewById(R.id.plugin_category)).setText(plugin.getCategory_name());
        return view;
    }
}
