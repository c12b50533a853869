package com.jd.jm.workbench.folder;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.adapter.WorkBaseAdapter;
import com.jd.jm.workbench.data.bean.PluginListResp;
import com.obdanor.entity.JmPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The temporary plugin card's grid (absent from the tree, written from TempPluginFragment's calls):
 * plugins and folders (a folder shows its first plugin's icon), the trailing settings entry (type 4)
 * with the list's red point, and in edit mode the dragged plugin's remove control. Items are
 * dragged with a long press (the adapter's draggable module); the settings entry is not.
 */
public class PluginAdapter extends WorkBaseAdapter<PluginListResp.Plugin, BaseViewHolder> implements DraggableModule {

    private boolean showRedPoint;

    public PluginAdapter() {
        super(R.layout.jm_workbench_item_plugin, null);
    }

    /** The plugin's icon and label as the built folder view takes them; a folder's is its first plugin's. */
    public static JmPlugin toJmPlugin(PluginListResp.Plugin plugin) {
        PluginListResp.Plugin shown = plugin.getType() == 1 && !plugin.getPlugins().isEmpty() ? plugin.getPlugins().get(0) : plugin;
        JmPlugin jmPlugin = new JmPlugin();
        jmPlugin.setServiceCode(shown.getId());
        jmPlugin.setIconUrl(shown.getIconUrl());
        jmPlugin.setLabel(shown.getPluginLabel());
        return jmPlugin;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PluginListResp.Plugin item) {
        boolean setting = item.getType() == 4;
        PluginFolderView icon = helper.getView(R.id.iv_plugin);
        icon.setPlugin(setting ? null : toJmPlugin(item));
        helper.setText(R.id.tv_plugin_name, setting ? helper.itemView.getContext().getString(R.string.card_plugin_setting) : item.getName())
                .setGone(R.id.ivRedDot, !setting || !showRedPoint)
                .setGone(R.id.view_delete, true);
    }

    /** Shows the plugins (the presenter ends them with the settings entry) and the red point. */
    public void setPlugins(List<PluginListResp.Plugin> plugins, boolean showRedPot) {
        this.showRedPoint = showRedPot;
        getDraggableModule().setDragEnabled(true);
        setList(plugins == null ? new ArrayList<>() : plugins);
    }

    public void showRedPoint(boolean show) {
        showRedPoint = show;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The settings entry is not dragged.
        PluginListResp.Plugin item = getItem(position);
        if (item.getType() == 4) {
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
