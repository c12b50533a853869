package com.weltetia.manto.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.pkg.db.entity.PkgHistoryEntity;

import java.util.List;

/**
 * Opens a HistoryPopup for the given entries and, when one is picked, launches the app it names.
 */
public class HistoryPopupHelper {
    public static void show(Activity activity, View parent, List<PkgHistoryEntity> entries) {
        // A null anchor or list shows nothing; an empty list still opens an empty popup.
        if (parent == null) return;
        if (entries == null) return;

        HistoryPopup popup = new HistoryPopup(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.mantoapp_history_entries, null);
        root.setBackgroundResource(R.drawable.mantoapp_spinner_bg);
        // Entries must come before the listener, since setEntries creates the adapter the listener
        // is attached to.
        popup.setEntries(entries);
        popup.setItemListener(new HistoryPopup.ItemClickListener() {
            @Override
            public void onItemClick(PkgHistoryEntity entry, int idx) {
                // The entry's app id and type become the launch's appId and debugType.
                LaunchParam param = new LaunchParam();
                param.appId = entry.appId;
                param.debugType = entry.type;
                Manto.launch(param);
            }
        });
        popup.showAsDropDown(parent);
    }
}
