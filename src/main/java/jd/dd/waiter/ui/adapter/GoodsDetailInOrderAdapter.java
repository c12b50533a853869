package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.entities.IepProduct;
import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;

/**
 * The order's products in the order detail (written from its caller, OrderPickController): picture, name, price and
 * count; in pick mode a tap picks or unpicks a product, and the picked ones become the text handed to the chat (each
 * product's link, or its name where it has none, one a line). The order's shop (vid) is not needed to draw them.
 */
public class GoodsDetailInOrderAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<IepProduct> mItems = new ArrayList<>();
    private final List<Integer> mPicked = new ArrayList<>();
    private boolean mPickMode;

    public GoodsDetailInOrderAdapter(Context context, String vid) {
        mContext = context;
    }

    public void setItems(List<IepProduct> items) {
        mItems.clear();
        mPicked.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void togglePickMode(boolean pickMode) {
        mPickMode = pickMode;
        if (!pickMode) {
            mPicked.clear();
        }
        notifyDataSetChanged();
    }

    public void toggleItemPicked(int position) {
        if (!mPickMode || position < 0 || position >= mItems.size()) {
            return;
        }
        if (!mPicked.remove(Integer.valueOf(position))) {
            mPicked.add(position);
        }
        notifyDataSetChanged();
    }

    /** The picked products as text, in the order's order; "" when none is picked. */
    public String getPickContent() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < mItems.size(); i++) {
            if (!mPicked.contains(i)) {
                continue;
            }
            IepProduct product = mItems.get(i);
            String line = TextUtils.isEmpty(product.url) ? product.name : product.url;
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            if (content.length() > 0) {
                content.append('\n');
            }
            content.append(line);
        }
        return content.toString();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_item_order_goods, parent, false);
        }
        IepProduct product = mItems.get(position);
        CheckBox check = convertView.findViewById(R.id.dd_order_goods_check);
        check.setVisibility(mPickMode ? View.VISIBLE : View.GONE);
        check.setChecked(mPicked.contains(position));
        ((TextView) convertView.findViewById(R.id.dd_order_goods_name)).setText(product.name);
        ((TextView) convertView.findViewById(R.id.dd_order_goods_price)).setText(product.price);
        ((TextView) convertView.findViewById(R.id.dd_order_goods_num)).setText("x" + product.num);
        ImageLoader.getInstance().displayImage((ImageView) convertView.findViewById(R.id.dd_order_goods_image),
                ImageLoader.getImageUrl(product.imgurl));
        return convertView;
    }
}
