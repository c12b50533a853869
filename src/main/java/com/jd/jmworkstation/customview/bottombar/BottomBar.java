package com.jd.jmworkstation.customview.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.adapter.BottomBarAdapter;
import com.jd.jmworkstation.entity.TabEntity;

import java.util.List;

/**
 * The older home host's bottom bar: one item per tab of its adapter (icon over title, the unread
 * count after the title), hidden tabs left out; a tap selects the tab.
 */
public class BottomBar extends LinearLayout {
    private BottomBarAdapter adapter;
    private int selectIndex = -1;
    private OnItemSelectChangedListener onItemSelectChangedListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(BottomBarAdapter adapter) {
        this.adapter = adapter;
        adapter.setDataChangedListener(this::refresh);
        refresh();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /** Selects the tab at index and tells the listener (the tab before, the tab now); other indexes do nothing. */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getData().size()) {
            return;
        }
        int previous = selectIndex;
        selectIndex = index;
        refresh();
        if (onItemSelectChangedListener != null) {
            onItemSelectChangedListener.onItemSelectChanged(previous, index);
        }
    }

    public void setOnItemSelectChangedListener(OnItemSelectChangedListener listener) {
        onItemSelectChangedListener = listener;
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        List<TabEntity> tabs = adapter.getData();
        for (int i = 0; i < tabs.size(); i++) {
            TabEntity tab = tabs.get(i);
            boolean selected = i == selectIndex;
            TextView item = new TextView(getContext());
            String title = tab.getTitleRes() != 0 ? getContext().getString(tab.getTitleRes()) : tab.getId();
            item.setText(tab.getCount() > 0 ? title + " " + tab.getCount() : title);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            item.setTextColor(selected ? Color.parseColor("#E2231A") : Color.parseColor("#666666"));
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, tab.getIconRes(selected), 0, 0);
            item.setSelected(selected);
            item.setEnabled(tab.isEnabled());
            item.setVisibility(tab.isVisible() ? VISIBLE : GONE);
            final int position = i;
            item.setOnClickListener(v -> setSelectedIndex(position));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public interface OnItemSelectChangedListener {
        void onItemSelectChanged(int previousIndex, int selectedIndex);
    }
}
