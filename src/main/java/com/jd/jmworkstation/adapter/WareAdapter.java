package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.WareListActivity;
import com.jd.jmworkstation.data.entity.WareCategoryInfo;
import com.jd.jmworkstation.data.entity.WareInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * The shop's wares on sale or waiting (absent from the tree, written with the members its screen
 * calls): a ware (flag 0) shows its picture, title, price, stock and category (asked of the screen
 * when the ware has none yet), with a detail button and a button that takes it off sale or puts it
 * on sale; the last row is a footer or placeholder by its flag: 1 no more wares, 2 loading more,
 * 3 loading more failed, 4 loading failed, 5 no wares.
 */
public class WareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnDetailClickListener {
        void onClick(int position);
    }

    public interface OnSaleToggleListener {
        void onClick(int position);
    }

    private static final int TYPE_WARE = 0;
    private static final int TYPE_TAIL = 1;

    private final Context context;
    private final List<WareInfo> wares;
    private final boolean onSales;
    private OnItemClickListener itemClickListener;
    private OnDetailClickListener detailClickListener;
    private OnSaleToggleListener saleToggleListener;

    public WareAdapter(Context context, List<WareInfo> wares, boolean onSales) {
        this.context = context;
        this.wares = wares;
        this.onSales = onSales;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        detailClickListener = listener;
    }

    public void setOnSaleToggleListener(OnSaleToggleListener listener) {
        saleToggleListener = listener;
    }

    /** Shows a category's name that came in and keeps it with its ware. */
    public void updateCategoryName(WareCategoryInfo info, TextView view, long wareId) {
        view.setText(info.getName());
        for (WareInfo ware : wares) {
            if (ware.getWareId() == wareId) {
                ware.setCategoryName(info.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return wares.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wares.get(position).getFlag() == 0 ? TYPE_WARE : TYPE_TAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_WARE ? R.layout.ware_item : R.layout.ware_tail_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int row = holder.getAdapterPosition() >= 0 ? holder.getAdapterPosition() : position;
        WareInfo ware = wares.get(row);
        View view = holder.itemView;
        if (ware.getFlag() != 0) {
            ((TextView) view.findViewById(R.id.ware_tail_text)).setText(tailText(ware.getFlag()));
            return;
        }
        ((TextView) view.findViewById(R.id.ware_title)).setText(ware.getTitle());
        ((TextView) view.findViewById(R.id.ware_price)).setText(String.format(Locale.CHINA, "¥%.2f", ware.getJdPrice()));
        ((TextView) view.findViewById(R.id.ware_stock)).setText(context.getString(R.string.ware_stock, ware.getStockNum()));
        ImageView logo = view.findViewById(R.id.ware_logo);
        if (!TextUtils.isEmpty(ware.getLogo())) {
            ImageLoader.getInstance().displayImage(ware.getLogo(), logo);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(logo);
            logo.setImageResource(R.drawable.msg_notice_icon);
        }
        TextView category = view.findViewById(R.id.ware_category);
        category.setTag("tv_categoryName" + ware.getWareId());
        category.setText(ware.getCategoryName());
        if (TextUtils.isEmpty(ware.getCategoryName()) && ware.getCategoryId() != 0 && context instanceof WareListActivity) {
            ((WareListActivity) context).requestCategoryName(ware.getWareId(), ware.getCategoryId(), row);
        }
        TextView toggle = view.findViewById(R.id.ware_toggle);
        toggle.setText(onSales ? R.string.ware_off_sale : R.string.ware_on_sale);
        toggle.setOnClickListener(v -> {
            if (saleToggleListener != null) {
                saleToggleListener.onClick(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.ware_detail).setOnClickListener(v -> {
            if (detailClickListener != null) {
                detailClickListener.onClick(holder.getAdapterPosition());
            }
        });
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    private String tailText(int flag) {
        switch (flag) {
            case 1:
                return context.getString(R.string.ware_no_more);
            case 2:
                return context.getString(R.string.ware_loading_more);
            case 3:
                return context.getString(R.string.ware_load_more_failed);
            case 4:
                return context.getString(R.string.ware_load_failed);
            default:
                return context.getString(onSales ? R.string.ware_none_on_sale : R.string.ware_none_waiting);
        }
    }
}
