package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The wares of an order on the order detail screen (absent from the tree, written with the members
 * it calls): each row shows the ware's picture (once its logo is known), name, SKU, price and count.
 * It shows the list it was given, so a logo set on an item shows after notifyDataSetChanged.
 */
public class OrderItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderItem> items;

    public OrderItemAdapter(Context context, List<OrderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
                : LayoutInflater.from(context).inflate(R.layout.order_detail_item, parent, false);
        OrderItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(item.getSkuName());
        ((TextView) view.findViewById(R.id.item_count)).setText(
                context.getString(R.string.order_send_item_count, item.getSkuId(), item.getItemTotal()));
        ((TextView) view.findViewById(R.id.item_price)).setText(item.getJdPrice() == null ? "" : "¥ " + item.getJdPrice());
        ImageView icon = view.findViewById(R.id.item_icon);
        if (!TextUtils.isEmpty(item.getLogo())) {
            ImageLoader.getInstance().displayImage(item.getLogo(), icon);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(icon);
            icon.setImageResource(R.drawable.msg_notice_icon);
        }
        return view;
    }
}
