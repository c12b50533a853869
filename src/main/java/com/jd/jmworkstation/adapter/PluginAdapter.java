package com.jd.jmworkstation.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.PluginInfo;

import java.util.List;

/**
 * The older plugin screen's grid of plugins (absent from the tree, written with the calls of
 * PluginActivity): each plugin's icon and name; the settings entry (type -1) shows its name, a blank
 * (type -2) nothing. A long press drags a plugin (the adapter's draggable module) and starts the edit
 * mode, in which each plugin shows its remove control (plugin_delete) and the pull to refresh rests;
 * a removal is told to the item state listener.
 */
public class PluginAdapter extends BaseQuickAdapter<PluginInfo, BaseViewHolder> implements DraggableModule {

    private final SwipeRefreshLayout refreshLayout;
    private boolean editMode;
    private ShopAdapterBase.OnItemStateListener itemStateListener;

    public PluginAdapter(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, List<PluginInfo> data) {
        super(R.layout.plugin_plugin_item, data);
        this.refreshLayout = refreshLayout;
    }

    /** The workbench card's grid (JMPluginFragment), with no pull to refresh. */
    public PluginAdapter() {
        this(null, null, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PluginInfo item) {
        boolean plugin = item.getPluginType() >= 0;
        helper.setText(R.id.plugin_name, item.getPluginName())
                .setGone(R.id.plugin_delete, !(editMode && plugin))
                .setGone(R.id.plugin_icon, !plugin);
        if (plugin) {
            Glide.with(helper.itemView).load(item.getIconUrl()).into((android.widget.ImageView) helper.getView(R.id.plugin_icon));
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Starts or ends the edit mode: the shown plugins' remove controls come or go at once (a drag goes on). */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(!editMode);
        }
        RecyclerView recycler = getRecyclerViewOrNull();
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View itemView = recycler.getChildAt(i);
            View delete = itemView.findViewById(R.id.plugin_delete);
            int position = recycler.getChildAdapterPosition(itemView) - getHeaderLayoutCount();
            if (delete != null && position >= 0 && position < getData().size()) {
                delete.setVisibility(editMode && getData().get(position).getPluginType() >= 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** isEditMode under the workbench card's name. */
    public boolean isEditing() {
        return editMode;
    }

    public void exitEditMode() {
        setEditMode(false);
    }

    /** The edit mode starts with the remove control of the dragged plugin (viewId) shown. */
    public void showDeleteView(RecyclerView.ViewHolder holder, int viewId) {
        editMode = true;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        holder.itemView.findViewById(viewId).setVisibility(View.VISIBLE);
    }

    /** Hears each removal of a plugin from the grid. */
    public void setOnItemStateListener(ShopAdapterBase.OnItemStateListener listener) {
        itemStateListener = listener;
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        if (itemStateListener != null) {
            itemStateListener.onItemStateChanged(position);
        }
    }
}
