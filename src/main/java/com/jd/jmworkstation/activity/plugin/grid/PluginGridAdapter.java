package com.jd.jmworkstation.activity.plugin.grid;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constant.PluginKeys;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.LoginManager;
import com.jd.jmworkstation.util.PluginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the "more plugins" grid (absent from the tree, written with the members its screen
 * calls): the signed-in account's kept plugins, one name a cell. reloadPlugins reads the kept list
 * again; requestPluginList asks the app's service for a fresh one (its answer is message 23).
 * The second argument of the constructor is kept as given (editable); nothing in the tree reads it.
 */
public class PluginGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final boolean editable;
    private final List<PluginItem> plugins = new ArrayList<>();

    public PluginGridAdapter(Activity activity, boolean editable) {
        this.activity = activity;
        this.editable = editable;
        reloadPlugins();
    }

    public void reloadPlugins() {
        plugins.clear();
        plugins.addAll(PluginUtil.getPlugins(LoginManager.getCurrentUser(activity)));
        notifyDataSetChanged();
    }

    public void requestPluginList() {
        Intent intent = new Intent(PluginKeys.ACTION_GET_PLUGIN_LIST);
        if (activity instanceof SystemBasicActivity) {
            ((SystemBasicActivity) activity).sendRequest(intent);
        }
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
                : LayoutInflater.from(activity).inflate(R.layout.plugin_test_item, parent, false));
        view.setText(plugins.get(position).getName());
        return view;
    }
}
