package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The wares of an order on the stock-out screen (absent from the tree, written with the members it
 * calls): each row shows the ware's name, SKU and count, with a box the seller ticks when the ware
 * is packed (OrderItem.isChecked).
 */
public class ItemListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderItem> items = new ArrayList<>();

    public ItemListAdapter(Context context, List<OrderItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<OrderItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.stock_out_item, parent, false);
        final OrderItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(item.getSkuName());
        ((TextView) view.findViewById(R.id.item_count)).setText(
                context.getString(R.string.order_send_item_count, item.getSkuId(), item.getItemTotal()));
        CheckBox check = view.findViewById(R.id.item_check);
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isChecked());
        check.setOnCheckedChangeListener((box, checked) -> item.setChecked(checked));
        return view;
    }
}
