package com.jd.jmworkstation.adapter;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.OrderItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The order list's rows (absent from the tree, written with what the order list calls and reads):
 * each order's id, state, consignee, wares and payment, its vender remark flag (a click on it opens
 * the remark), and one button (to_deliver) that reads "quick send" while the order waits for stock
 * out and "see the delivery" once it is shipped. The list loads more pages at its end. A ware
 * without a picture is asked of the gateway once (answer 150, with the plugin's credentials).
 */
public class OrderListAdapter2 extends BaseQuickAdapter<OrderInfo, BaseViewHolder> implements LoadMoreModule {
    private static final int[] FLAGS = {R.drawable.remark_none, R.drawable.remark_red, R.drawable.remark_yellow,
            R.drawable.remark_green, R.drawable.remark_blue, R.drawable.remark_purple};

    private final Context context;
    private final String token;
    private final String appKey;
    private final String secret;
    private final Set<Long> askedSkus = new HashSet<>();
    private int notDoAnimationCount;

    public OrderListAdapter2(Context context, List<OrderInfo> data, String token, String appKey, String secret) {
        super(R.layout.order_list_item, data == null ? new ArrayList<OrderInfo>() : data);
        this.context = context;
        this.token = token;
        this.appKey = appKey;
        this.secret = secret;
        addChildClickViewIds(R.id.to_deliver, R.id.venderRemarkFlag);
    }

    /** The first rows (those the list shows at once) come without the load animation. */
    public void setNotDoAnimationCount(int count) {
        notDoAnimationCount = count;
    }

    @Override
    protected void startAnim(@NonNull Animator anim, int index) {
        if (index >= notDoAnimationCount) {
            super.startAnim(anim, index);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderInfo order) {
        holder.setText(R.id.order_id, context.getString(R.string.od_order_id) + order.getOrderId());
        holder.setText(R.id.order_state, order.getOrderStateRemark());
        holder.setText(R.id.order_consignee, order.getConsigneeInfo() == null ? "" : order.getConsigneeInfo().getFullname());
        holder.setText(R.id.order_payment, order.getOrderPayment());
        StringBuilder wares = new StringBuilder();
        String logo = null;
        List<OrderItem> items = order.getItemInfoList();
        for (int i = 0; items != null && i < items.size(); i++) {
            OrderItem item = items.get(i);
            if (item == null) {
                continue;
            }
            wares.append(wares.length() == 0 ? "" : "\n").append(item.getSkuName()).append(" x").append(item.getItemTotal());
            if (logo == null && !TextUtils.isEmpty(item.getLogo())) {
                logo = item.getLogo();
            }
            if (TextUtils.isEmpty(item.getLogo()) && item.getSkuId() != 0 && askedSkus.add(item.getSkuId())) {
                LogisticsManager.getInstance().queryItemDetail(token, appKey, secret, item.getSkuId(), order.getOrderId());
            }
        }
        holder.setText(R.id.order_wares, wares.toString());
        ImageView logoView = holder.getView(R.id.order_ware_logo);
        if (logo != null) {
            ImageLoader.getInstance().displayImage(logo, logoView);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(logoView);
            logoView.setImageResource(R.drawable.msg_notice_icon);
        }
        int flag = 0;
        try {
            flag = Integer.parseInt(order.getFlag());
        } catch (NumberFormatException e) {
            flag = 0;
        }
        holder.setImageResource(R.id.venderRemarkFlag, FLAGS[flag >= 0 && flag < FLAGS.length ? flag : 0]);
        String state = order.getOrderState();
        if ("WAIT_SELLER_STOCK_OUT".equals(state)) {
            holder.setText(R.id.to_deliver, R.string.order_quick_send);
            holder.setVisible(R.id.to_deliver, true);
        } else if ("WAIT_GOODS_RECEIVE_CONFIRM".equals(state) || "FINISHED_L".equals(state)) {
            holder.setText(R.id.to_deliver, R.string.order_logistics_look);
            holder.setVisible(R.id.to_deliver, true);
        } else {
            holder.getView(R.id.to_deliver).setVisibility(View.GONE);
        }
    }
}
