package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.entities.IepShopOrder;
import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;

/**
 * The customer's orders in the chat's order list (written from its caller, FragmentOrderList): a page replaces the
 * list or is appended to it; a row shows the order's number, state, price, time and its picture (the first product's
 * when the order has none). The account and the customer's app are those the list was opened for.
 */
public class OrderListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<IepShopOrder> mOrders = new ArrayList<>();
    private String mMyPin;
    private String mCustomerAppId;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    public void setMyPin(String myPin) {
        mMyPin = myPin;
    }

    public void setCustomerAppId(String customerAppId) {
        mCustomerAppId = customerAppId;
    }

    public void setOrders(List<IepShopOrder> orders) {
        mOrders.clear();
        addOrders(orders);
    }

    public void addOrders(List<IepShopOrder> orders) {
        if (orders != null) {
            mOrders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mOrders.size();
    }

    @Override
    public IepShopOrder getItem(int position) {
        return mOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_item_order_list, parent, false);
        }
        IepShopOrder order = getItem(position);
        ((TextView) convertView.findViewById(R.id.dd_order_item_id)).setText(order.orderId);
        ((TextView) convertView.findViewById(R.id.dd_order_item_status)).setText(order.status);
        ((TextView) convertView.findViewById(R.id.dd_order_item_price)).setText(order.orderPrice);
        ((TextView) convertView.findViewById(R.id.dd_order_item_time)).setText(order.orderTime);
        String picture = order.img;
        if (TextUtils.isEmpty(picture) && order.products != null && !order.products.isEmpty()) {
            picture = order.products.get(0).imageUrl;
        }
        ImageLoader.getInstance().displayImage((ImageView) convertView.findViewById(R.id.dd_order_item_image),
                ImageLoader.getImageUrl(picture));
        return convertView;
    }
}
