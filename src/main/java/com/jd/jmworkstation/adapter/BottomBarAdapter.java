package com.jd.jmworkstation.adapter;

import com.jd.jmworkstation.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the older home host's BottomBar, in bar order; the bar redraws on
 * notifyDataSetChanged.
 */
public class BottomBarAdapter {
    private final List<TabEntity> data = new ArrayList<>();
    private Runnable dataChangedListener;

    public void addItem(TabEntity item) {
        if (item == null) {
            return;
        }
        data.add(item);
        notifyDataSetChanged();
    }

    public List<TabEntity> getData() {
        return data;
    }

    public TabEntity getItemById(String id) {
        int position = getPositionById(id);
        return position < 0 ? null : data.get(position);
    }

    /** The id of the tab at position; null outside the list. */
    public String getItemIdAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position).getId() : null;
    }

    /** The position of the tab with this id (ignoring case); -1 when none has it. */
    public int getPositionById(String id) {
        for (int i = 0; id != null && i < data.size(); i++) {
            if (id.equalsIgnoreCase(data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** Set by the BottomBar that shows these tabs. */
    public void setDataChangedListener(Runnable listener) {
        dataChangedListener = listener;
    }

    public void notifyDataSetChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.run();
        }
    }
}
