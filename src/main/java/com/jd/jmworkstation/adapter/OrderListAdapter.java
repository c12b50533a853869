package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.OneKeyStockOutActivity;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders of the batch stock-out screen (absent from the tree, written with the members it
 * calls): each row shows the order's id, consignee and wares, a box to pick it, its waybill (typed
 * into the order) and the error of its last stock-out. The picks go to the screen
 * (OneKeyStockOutActivity.updateSelection) and tell the listener whether all are picked. Wares
 * without a picture are asked of the gateway (answer 150), with the plugin's credentials.
 */
public class OrderListAdapter extends BaseAdapter {

    /** Hears whether all orders are picked (need2Push: the "all" box shows picked). */
    public interface OnCheckAllListener {
        void onCheckAllStateChanged(boolean isSelectedAll, boolean need2Push);
    }

    private final Context context;
    private final String appKey;
    private final String secret;
    private final String token;
    private final Map<Long, Boolean> checkStates = new HashMap<>();
    private final Map<Long, String> errors = new HashMap<>();
    private List<OrderInfo> orders;
    private boolean payOnline = true;
    private OnCheckAllListener onCheckAllListener;

    public OrderListAdapter(Context context, String appKey, String secret, String token) {
        this.context = context;
        this.appKey = appKey;
        this.secret = secret;
        this.token = token;
    }

    public void setOnCheckAllListener(OnCheckAllListener listener) {
        onCheckAllListener = listener;
    }

    /** Shows the orders (online-paid or cash on delivery), none picked, and asks the missing ware pictures. */
    public void setOrders(List<OrderInfo> orders, boolean payOnline) {
        this.orders = orders;
        this.payOnline = payOnline;
        checkStates.clear();
        errors.clear();
        if (orders != null) {
            for (OrderInfo order : orders) {
                List<OrderItem> items = order == null ? null : order.getItemInfoList();
                for (int i = 0; items != null && i < items.size(); i++) {
                    OrderItem item = items.get(i);
                    if (item != null && item.getSkuId() != 0 && TextUtils.isEmpty(item.getLogo())) {
                        LogisticsManager.getInstance().queryItemDetail(token, appKey, secret, item.getSkuId(), order.getOrderId());
                    }
                }
            }
        }
        selectionChanged();
        notifyDataSetChanged();
    }

    /** setOrders after a batch: the shipped orders are gone from the list. */
    public void resetOrders(List<OrderInfo> orders, boolean payOnline) {
        setOrders(orders, payOnline);
    }

    /** Clears the errors of the last batch. */
    public void resetStates() {
        errors.clear();
        notifyDataSetChanged();
    }

    public void setError(long orderId, String error) {
        errors.put(orderId, error);
        notifyDataSetChanged();
    }

    /** The waybill (a scanned code) of the order at position. */
    public void setResult(int position, String waybill) {
        if (orders != null && position >= 0 && position < orders.size()) {
            orders.get(position).setWaybill(waybill);
            notifyDataSetChanged();
        }
    }

    public boolean isAllChecked() {
        if (orders == null || orders.isEmpty()) {
            return false;
        }
        for (OrderInfo order : orders) {
            if (!Boolean.TRUE.equals(checkStates.get(order.getOrderId()))) {
                return false;
            }
        }
        return true;
    }

    public void checkAll(boolean checked) {
        if (orders != null) {
            for (OrderInfo order : orders) {
                checkStates.put(order.getOrderId(), checked);
            }
        }
        selectionChanged();
        notifyDataSetChanged();
    }

    private void selectionChanged() {
        if (context instanceof OneKeyStockOutActivity) {
            ((OneKeyStockOutActivity) context).updateSelection(payOnline, checkStates);
        }
        if (onCheckAllListener != null) {
            boolean all = isAllChecked();
            onCheckAllListener.onCheckAllStateChanged(all, all);
        }
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orders.get(position).getOrderId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.onekey_order_item, parent, false);
            final EditText waybillEdit = view.findViewById(R.id.order_waybill);
            waybillEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object order = waybillEdit.getTag();
                    if (order instanceof OrderInfo) {
                        ((OrderInfo) order).setWaybill(s.toString());
                    }
                }
            });
        }
        final OrderInfo order = orders.get(position);
        ((TextView) view.findViewById(R.id.order_id)).setText(String.valueOf(order.getOrderId()));
        StringBuilder wares = new StringBuilder();
        List<OrderItem> items = order.getItemInfoList();
        for (int i = 0; items != null && i < items.size(); i++) {
            wares.append(i > 0 ? "，" : "").append(items.get(i).getSkuName()).append(" ×").append(items.get(i).getItemTotal());
        }
        ((TextView) view.findViewById(R.id.order_wares)).setText(wares);
        ((TextView) view.findViewById(R.id.order_consignee)).setText(
                order.getConsigneeInfo() == null ? "" : order.getConsigneeInfo().getFullname());
        EditText waybillEdit = view.findViewById(R.id.order_waybill);
        waybillEdit.setTag(null);
        waybillEdit.setText(order.getWaybill());
        waybillEdit.setTag(order);
        TextView error = view.findViewById(R.id.order_error);
        String message = errors.get(order.getOrderId());
        error.setText(message);
        error.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        CheckBox check = view.findViewById(R.id.order_check);
        check.setOnCheckedChangeListener(null);
        check.setChecked(Boolean.TRUE.equals(checkStates.get(order.getOrderId())));
        check.setOnCheckedChangeListener((box, checked) -> {
            checkStates.put(order.getOrderId(), checked);
            selectionChanged();
        });
        return view;
    }
}
