package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.ShopInfoItem;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort screen's rows (absent from the tree, written from its caller): each group's section row,
 * then its figures. Figures can be dragged, within their own group only (getDragRange gives the
 * rows that bound it); a drop moves the figure to its new row.
 */
public class ShopInfoItemAdapter extends BaseAdapter implements DragSortListView.DropListener {
    private final Context context;
    private ArrayList<ShopInfoItem> items = new ArrayList<>();

    public ShopInfoItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopInfoItem> list) {
        items = list == null ? new ArrayList<ShopInfoItem>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public ArrayList<ShopInfoItem> getData() {
        return items;
    }

    /** Whether the row is a figure (section rows stay in place). */
    public boolean isDraggable(int position) {
        return position >= 0 && position < items.size() && items.get(position).type == ShopInfoItem.ITEM;
    }

    /** The rows that bound a figure's drag: its group's section row and the row after the group's last figure. */
    public int[] getDragRange(int position) {
        int source = position;
        while (source > 0 && items.get(source).type != ShopInfoItem.SECTION) {
            source--;
        }
        int target = position + 1;
        while (target < items.size() && items.get(target).type != ShopInfoItem.SECTION) {
            target++;
        }
        return new int[] {source, target};
    }

    @Override
    public void drop(int from, int to) {
        if (from != to && isDraggable(from) && to >= 0 && to < items.size()) {
            items.add(to, items.remove(from));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShopInfoItem getItem(int position) {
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
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopInfoItem item = items.get(position);
        boolean section = item.type == ShopInfoItem.SECTION;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(
                section ? R.layout.shopinfo_section_item : R.layout.shopinfo_sort_item, parent, false);
        ((TextView) view.findViewById(R.id.shopinfo_name)).setText(item.toString());
        if (!section) {
            ((TextView) view.findViewById(R.id.shopinfo_value)).setText(item.value);
        }
        return view;
    }
}
