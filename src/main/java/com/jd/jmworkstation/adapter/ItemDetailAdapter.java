package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.OrderItem;

/**
 * The detail rows of an order's ware (absent from the tree, written with the members its screen
 * calls): one row per {key, label} pair, the value read under that key from the JSON last given
 * (setJson); a key the JSON lacks shows empty.
 */
public class ItemDetailAdapter extends BaseAdapter {
    private final Context context;
    private final String[][] rows;
    private final OrderItem orderItem;
    private JSONObject values = new JSONObject();

    public ItemDetailAdapter(Context context, String[][] rows, OrderItem orderItem) {
        this.context = context;
        this.rows = rows;
        this.orderItem = orderItem;
    }

    public void setJson(String json) {
        JSONObject parsed = null;
        try {
            parsed = json == null ? null : JSON.parseObject(json);
        } catch (Exception e) {
            parsed = null;
        }
        values = parsed != null ? parsed : new JSONObject();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_detail_row, parent, false);
        String value = values.getString(rows[position][0]);
        ((TextView) view.findViewById(R.id.detail_label)).setText(rows[position][1]);
        ((TextView) view.findViewById(R.id.detail_value)).setText(value == null ? "" : value);
        return view;
    }
}
