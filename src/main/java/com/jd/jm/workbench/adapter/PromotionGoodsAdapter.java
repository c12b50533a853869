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
import com.jd.jm.workbench.data.bean.PromotionGoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion's goods (absent from the tree, written from the goods screen): group headers (goods
 * taking part, gifts, goods left out, with their notice and message) and the goods with their
 * picture, name, SKU, prices; the stock shows for unit promotions (adapter type 1), the number
 * given for gifts. Order promotions' headers carry the activity's rules.
 */
public class PromotionGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final int adapterType;
    private final String proActivityRules;
    private List<PromotionGoodsInfo> items = new ArrayList<>();

    public PromotionGoodsAdapter(Context context, int adapterType, String proActivityRules) {
        this.context = context;
        this.adapterType = adapterType;
        this.proActivityRules = proActivityRules;
    }

    /** Shows the list (the screen keeps adding to it and calls notifyDataSetChanged). */
    public void setData(List<PromotionGoodsInfo> list) {
        items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTitle() ? 1 : 0;
    }

    private static void show(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionGoodsInfo info = items.get(position);
        if (info.isTitle()) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.promotion_goods_title_item, parent, false);
            int title = info.getBindType() == 2 ? R.string.promotion_goods_group_gifts
                    : info.getBindType() == 3 ? R.string.promotion_goods_group_left_out : R.string.promotion_goods_group_goods;
            ((TextView) view.findViewById(R.id.tv_goods_group)).setText(title);
            show(view.findViewById(R.id.tv_goods_rules), adapterType >= 4 && info.getBindType() != 2 ? proActivityRules : null);
            show(view.findViewById(R.id.tv_goods_notice), info.getNotice());
            show(view.findViewById(R.id.tv_goods_message), info.getMessage());
            return view;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promotion_goods_item, parent, false);
        ImageView image = view.findViewById(R.id.iv_goods_image);
        if (!TextUtils.isEmpty(info.getImageUrl())) {
            Glide.with(context).load(info.getImageUrl()).placeholder(R.color.promotion_line).into(image);
        } else {
            image.setImageResource(R.color.promotion_line);
        }
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(info.getPromoGoodsName());
        ((TextView) view.findViewById(R.id.tv_goods_sku)).setText(context.getString(R.string.promotion_goods_sku, info.getPromoGoodsSKU()));
        show(view.findViewById(R.id.tv_goods_price), TextUtils.isEmpty(info.getPromoGoodsJDPrice()) ? null
                : context.getString(R.string.promotion_goods_jd_price, info.getPromoGoodsJDPrice()));
        show(view.findViewById(R.id.tv_goods_promo_price), TextUtils.isEmpty(info.getPromoPrice()) ? null
                : context.getString(R.string.promotion_goods_promo_price, info.getPromoPrice()));
        String extra = null;
        if (info.getBindType() == 2 && info.getNum() > 0) {
            extra = context.getString(R.string.promotion_goods_gift_num, info.getNum());
        } else if (adapterType == 1 && !TextUtils.isEmpty(info.getPromoGoodsNumber())) {
            extra = context.getString(R.string.promotion_goods_stock, info.getPromoGoodsNumber());
        }
        show(view.findViewById(R.id.tv_goods_extra), extra);
        return view;
    }
}
