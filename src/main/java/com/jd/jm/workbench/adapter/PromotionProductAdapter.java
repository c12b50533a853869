package com.jd.jm.workbench.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon's products (absent from the tree, written from the coupon's product list): picture,
 * name, SKU, price and the shop's own number. Pages are added with setData; setData(null) on an
 * empty list shows the "no products" row.
 */
public class PromotionProductAdapter extends BaseAdapter {
    private final Context context;
    private final List<PromotionProductInfo> items = new ArrayList<>();
    private boolean showEmpty;

    public PromotionProductAdapter(Context context, List<PromotionProductInfo> list) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setData(List<PromotionProductInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        showEmpty = items.isEmpty();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.isEmpty() ? (showEmpty ? 1 : 0) : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.isEmpty()) {
            View empty = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.promotion_list_empty, parent, false);
            ((TextView) empty).setText(R.string.promotion_no_products);
            return empty;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promotion_goods_item, parent, false);
        PromotionProductInfo info = items.get(position);
        ImageView image = view.findViewById(R.id.iv_goods_image);
        if (!TextUtils.isEmpty(info.getLogo())) {
            Glide.with(context).load(info.getLogo()).placeholder(R.color.promotion_line).into(image);
        } else {
            image.setImageResource(R.color.promotion_line);
        }
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(info.getSkuName());
        ((TextView) view.findViewById(R.id.tv_goods_sku)).setText(context.getString(R.string.promotion_goods_sku, info.getSkuId()));
        TextView price = view.findViewById(R.id.tv_goods_price);
        price.setVisibility(View.VISIBLE);
        price.setText(context.getString(R.string.promotion_goods_jd_price, String.valueOf(info.getJdPrice())));
        view.findViewById(R.id.tv_goods_promo_price).setVisibility(View.GONE);
        TextView extra = view.findViewById(R.id.tv_goods_extra);
        extra.setVisibility(TextUtils.isEmpty(info.getOuterId()) ? View.GONE : View.VISIBLE);
        extra.setText(context.getString(R.string.promotion_product_outer_id, info.getOuterId()));
        return view;
    }
}
