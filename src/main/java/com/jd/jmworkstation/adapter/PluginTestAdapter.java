package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PluginItem;

import java.util.List;

/**
 * The cells of the plugin test screen's grid (absent from the tree, written for it): one plugin's
 * name each.
 */
public class PluginTestAdapter extends BaseAdapter {
    private final Context context;
    private final List<PluginItem> plugins;

    public PluginTestAdapter(Context context, List<PluginItem> plugins) {
        this.context = context;
        this.plugins = plugins;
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
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.plugin_test_item, parent, false));
        view.setText(plugins.get(position).getName());
        return view;
    }
}
