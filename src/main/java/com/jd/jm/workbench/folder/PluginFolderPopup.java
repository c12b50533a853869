package com.jd.jm.workbench.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.PluginListResp;

/**
 * A folder of the temporary plugin card opened (absent from the tree, written from its caller): a
 * plain popup over the card's page listing the folder's name and plugins; it keeps the card's change
 * listener and tells the card when it closes.
 */
public class PluginFolderPopup {

    private final PopupWindow window;
    private final PluginListResp.Plugin folder;
    private final int position;
    private PluginChangeListener pluginChangeListener;
    private OnFolderDismissListener onDismissListener;

    private PluginFolderPopup(RecyclerView recyclerView, PluginListResp.Plugin folder, int position) {
        this.folder = folder;
        this.position = position;
        View content = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.jm_workbench_popup_plugin_folder, null);
        ((TextView) content.findViewById(R.id.tv_folder_name)).setText(folder.getName());
        RecyclerView plugins = content.findViewById(R.id.rv_folder_plugins);
        plugins.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        PluginAdapter adapter = new PluginAdapter();
        plugins.setAdapter(adapter);
        adapter.setList(folder.getPlugins());
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public static PluginFolderPopup create(RecyclerView recyclerView, PluginListResp.Plugin folder, int position) {
        return new PluginFolderPopup(recyclerView, folder, position);
    }

    public void setPluginChangeListener(PluginChangeListener pluginChangeListener) {
        this.pluginChangeListener = pluginChangeListener;
    }

    public void setOnDismissListener(OnFolderDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** Shows the folder under its icon [anchor], within the page's scroll view [parent]. */
    public void show(View anchor, ViewGroup parent) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
