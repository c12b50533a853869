package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.Logistics;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery companies of the stock-out screen's drawer (absent from the tree, written with the
 * members it calls): each row shows a company's name, the chosen one marked, and carries its id as
 * the tag R.id.logistics_icon that the screen reads on a click.
 */
public class LogisticsAdapter extends BaseAdapter {
    private final Context context;
    private final List<Logistics> companies = new ArrayList<>();
    private String selectedId;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Logistics> data) {
        companies.clear();
        if (data != null) {
            companies.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.logistics_item, parent, false);
        Logistics logistics = companies.get(position);
        TextView name = view.findViewById(R.id.logistics_name_item);
        name.setText(logistics.getLogisticsName());
        boolean selected = logistics.getLogisticsId() != null && logistics.getLogisticsId().equals(selectedId);
        name.setTextColor(selected ? Color.parseColor("#FFE4393C") : Color.parseColor("#FF333333"));
        view.findViewById(R.id.logistics_icon).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        view.setTag(R.id.logistics_icon, logistics.getLogisticsId());
        return view;
    }
}
