package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The figure screen's grid (absent from the tree, written from its caller): every figure in the
 * order given, the shown ones marked; a cell's position is the figure's index in the list.
 */
public class ShopInfoAdapter extends BaseAdapter {
    private final Context context;
    private final GridView gridView;
    private final List<ShopInfo> shops = new ArrayList<>();
    private List<ShopInfo> displayed = new ArrayList<>();

    public ShopInfoAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    /** All figures, and those of them the home shows (the list is kept, so later changes show). */
    public void setData(List<ShopInfo> all, List<ShopInfo> shown) {
        shops.clear();
        if (all != null) {
            shops.addAll(all);
        }
        displayed = shown == null ? new ArrayList<ShopInfo>() : shown;
        notifyDataSetChanged();
    }

    public void clearData() {
        shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public ShopInfo getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.shopinfo_grid_item, gridView, false);
        ShopInfo shop = shops.get(position);
        ((TextView) view.findViewById(R.id.shopinfo_name)).setText(shop.getName());
        ((TextView) view.findViewById(R.id.shopinfo_value)).setText(shop.getValue());
        boolean shown = displayed.contains(shop);
        view.setSelected(shown);
        view.setBackgroundResource(shown ? R.color.shopinfo_shown : R.color.shopinfo_hidden);
        return view;
    }
}
