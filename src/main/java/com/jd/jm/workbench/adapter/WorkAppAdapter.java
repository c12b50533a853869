/*
 * Renders workbench app entries for a BaseQuickAdapter, where each item wraps a node together with
 * optional badge data. Nodes of type 3 render as a plain icon with an optional color card
 * controlled by showIcon. All other nodes render through a PluginFolderView built from the node's
 * icon URL and label, with a badge and a status icon. setShowIcon flips the flag and rebinds just
 * the type-3 entry, so the change shows without a full refresh.
 */
package com.jd.jm.workbench.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.badge.BadgeDataWrapper;
import com.jd.jm.workbench.badge.BadgeInfo;
import com.jd.jm.workbench.floor.model.BizNodeBean;
import com.jd.jm.workbench.folder.PluginFolderView;
import com.obdanor.entity.JmPlugin;

import org.jetbrains.annotations.NotNull;

public class WorkAppAdapter extends BaseQuickAdapter<BadgeDataWrapper<BizNodeBean>, BaseViewHolder> {

    /**
     * Read in convert only for type-3 entries. Changing it directly does not redraw anything;
     * setShowIcon also rebinds the row.
     */
    boolean showIcon;

    public WorkAppAdapter(boolean showIcon) {
        super(R.layout.jm_workbench_layout_frequent_app_new);
        this.showIcon = showIcon;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BadgeDataWrapper<BizNodeBean> item) {
        BizNodeBean node = item.getOriginBean();
        // The node name is stored as the tag of the row layout, so any code reading that view's
        // tag gets the name.
        helper.getView(R.id.work_app_layout).setTag(node.getName());
        PluginFolderView pluginFolderLayout = helper.getView(R.id.plugin_entry);
        ImageView icon = helper.getView(R.id.plugin_icon);
        ImageView imageView = helper.getView(R.id.icon_status);
        ImageView iconAddOption = helper.getView(R.id.color_card);
        TextView title = helper.getView(R.id.title);
        // type 3 is the "add" entry
        if (node.getType() == 3) {
            iconAddOption.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            pluginFolderLayout.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            // Only type-1 nodes get a status icon: expireStatus 1 uses the shutoff drawable, 2
            // uses the ordered drawable, and any other value hides it. Every branch sets the
            // visibility because holders are recycled.
            if (node.getType() == 1) {
                int expireStatus = node.getExpireStatus();
                if (expireStatus == 1 || expireStatus == 2) {
                    if (expireStatus == 1) {
                        imageView.setImageResource(R.drawable.jm_workbench_icon_shutoff);
                    } else {
                        imageView.setImageResource(R.drawable.jm_workbench_icon_ordered);
                    }
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            BadgeInfo badgeInfo = item.getBadgeInfo();
            // setBadgeInfo is called only when badge info exists; otherwise the badge is hidden.
            if (badgeInfo != null) {
                pluginFolderLayout.setBadgeInfo(badgeInfo);
                // The red dot shows only when redType is 1. Any other value still passes the badge
                // info to the view but hides it.
                pluginFolderLayout.setVisible(badgeInfo.getRedType() == 1);
            } else {
                pluginFolderLayout.setVisible(false);
            }
            pluginFolderLayout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            // A new JmPlugin is built on each bind and carries only the node's icon URL and label.
            JmPlugin jmPlugin = new JmPlugin();
            jmPlugin.setIconUrl(node.getIconUrl());
            jmPlugin.setLabel(node.getPluginLabel());
            pluginFolderLayout.setPlugin(jmPlugin);
            iconAddOption.setVisibility(View.GONE);
        }
        title.setText(node.getName());
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        int index = -1;
        // Scans from the end and stops at the last type-3 entry. The data index is passed to
        // notifyItemChanged as it is. If no such entry exists, nothing is redrawn.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            BadgeDataWrapper<BizNodeBean> wrapper = getData().get(i);
            if (wrapper.getOriginBean().getType() == 3) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }
}
