package com.jd.jm.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.push.PromotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotion list's rows (absent from the tree, written from the list screen): name, number,
 * time and state of each promotion, and for an approved one a "pause" button, for a paused one a
 * "resume" button, which hand the row's item (the button's tag) to the listener. Pages are added
 * with setData; setData(null) on an empty list shows the "no promotions" row.
 */
public class PromotionListAdapter extends BaseAdapter {

    /** Hears the pause/resume buttons; the view's tag is the row's PromotionListItem. */
    public interface PromotionItemActionListener {
        void updateState(View view);
    }

    private final Context context;
    private final List<PromotionListItem> items = new ArrayList<>();
    private boolean showEmpty;
    private PromotionItemActionListener listener;

    public PromotionListAdapter(Context context) {
        this.context = context;
    }

    public void setItemActionListener(PromotionItemActionListener listener) {
        this.listener = listener;
    }

    /** Adds a page; null shows the empty row while there is nothing. */
    public void setData(List<PromotionListItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        showEmpty = items.isEmpty();
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        showEmpty = false;
        notifyDataSetChanged();
    }

    public void removeItemById(long promoId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPromoid() == promoId) {
                items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public PromotionListItem getPromotionItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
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
        return getPromotionItem(position);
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
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.promotion_list_empty, parent, false);
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promotion_list_item, parent, false);
        PromotionListItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_promo_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_promo_id)).setText(context.getString(R.string.promotion_number_value, item.getPromoid()));
        ((TextView) view.findViewById(R.id.tv_promo_time)).setText(
                PromotionUtils.formatTime(item.getBegintime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") + " -- "
                        + PromotionUtils.formatTime(item.getEndtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        ((TextView) view.findViewById(R.id.tv_promo_state)).setText(PromotionUtils.getStatusText(item.getPromostatus(), false));
        TextView action = view.findViewById(R.id.tv_promo_action);
        int state = item.getPromostatus();
        if (state == 5 || state == 6 || state == 7) {
            action.setVisibility(View.VISIBLE);
            action.setText(state == 5 ? R.string.promotion_pause : R.string.promotion_resume);
            action.setTag(item);
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.updateState(v);
                }
            });
        } else {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        }
        return view;
    }
}
