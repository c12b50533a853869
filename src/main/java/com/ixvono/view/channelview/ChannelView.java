package com.ixvono.view.channelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The channel board: each group of the style adapter as a title and a grid of channels, my
 * channels first. A tap on one of my channels opens it; a long press starts editing, where a tap
 * moves one of my channels (not the fixed ones at the head) to the second group. A tap on a
 * channel of another group adds it to my channels.
 */
public class ChannelView extends LinearLayout {

    private static final int COLUMNS = 4;

    private BaseChannelStyleAdapter adapter;
    private OnChannelListener listener;
    private int fixedCount;
    private boolean editMode;
    private String subTitleName;
    private final List<List<ChannelItem>> groups = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChannelFixedCount(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    public void setOnChannelListener(OnChannelListener listener) {
        this.listener = listener;
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
        render();
    }

    public void setStyleAdapter(BaseChannelStyleAdapter adapter) {
        this.adapter = adapter;
        groups.clear();
        titles.clear();
        for (Object o : adapter.getChannelData().entrySet()) {
            Map.Entry<String, List<ChannelItem>> entry = (Map.Entry<String, List<ChannelItem>>) o;
            titles.add(entry.getKey());
            groups.add(entry.getValue() == null ? new ArrayList<ChannelItem>() : new ArrayList<>(entry.getValue()));
        }
        render();
    }

    public List<ChannelItem> getMyChannel() {
        return groups.isEmpty() ? new ArrayList<ChannelItem>() : new ArrayList<>(groups.get(0));
    }

    private void render() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int g = 0; g < groups.size(); g++) {
            LinearLayout head = new LinearLayout(getContext());
            head.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(titles.get(g));
            head.addView(title);
            if (g == 0 && subTitleName != null) {
                TextView sub = new TextView(getContext());
                sub.setText(subTitleName);
                head.addView(sub);
            }
            addView(head);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            List<ChannelItem> items = groups.get(g);
            for (int i = 0; i < items.size(); i++) {
                grid.addView(itemView(g, i, items.get(i)));
            }
            addView(grid);
        }
    }

    private View itemView(final int group, final int position, final ChannelItem item) {
        ChannelViewHolder holder = adapter.createViewHolder(this, item.getChannelName());
        if (group != 0) {
            adapter.bindUnselected(holder);
        } else if (position < fixedCount) {
            adapter.bindFixed(holder);
        } else if (editMode) {
            adapter.bindSelected(holder);
        } else {
            adapter.bindDefault(holder);
        }
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(group, position, item);
            }
        });
        if (group == 0) {
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!editMode) {
                        editMode = true;
                        if (listener != null) {
                            listener.onEditModeEntered();
                        }
                        render();
                    }
                    return true;
                }
            });
        }
        return holder.itemView;
    }

    private void onItemClick(int group, int position, ChannelItem item) {
        if (group == 0) {
            if (!editMode) {
                if (listener != null) {
                    listener.onChannelClicked(position, item);
                }
                return;
            }
            if (position < fixedCount || groups.size() < 2) {
                return;
            }
            groups.get(0).remove(position);
            groups.get(1).add(0, item);
            if (listener != null) {
                listener.onChannelToggled(false, position, item);
                listener.onChannelsChanged(getMyChannel());
            }
        } else {
            groups.get(group).remove(position);
            groups.get(0).add(item);
            if (listener != null) {
                listener.onChannelToggled(true, groups.get(0).size() - 1, item);
                listener.onChannelsChanged(getMyChannel());
            }
        }
        render();
    }
}
