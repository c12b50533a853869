/*
 * Modal dialog showing a titled radio list with cancel and confirm buttons. The constructor wires
 * a RadioListAdapter into the layout's recycler view. On confirm it reads the selected tag. With
 * nothing selected it shows a prompt, otherwise it passes name and tag to the CallBack and
 * dismisses.
 */
package com.obdanor.mutualcenter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.jmworkstation.view.BaseDialog;

import java.util.List;

public class RadioListDialog extends BaseDialog {

    public RadioListDialog(Context context, String title, List<RadioListAdapter.Item> list, CallBack callBack) {
        // Starts with no row preselected.
        this(context, title, list, -1, callBack);
    }

    public RadioListDialog(Context context, String title, List<RadioListAdapter.Item> list, int selectedItem, CallBack callBack) {
        super(context, R.layout.radio_list_dialog);

        AlertDialog regionDlg = super.getAd();
        // The recycler view is looked up in the AlertDialog the base class exposes after it is
        // built with the dialog layout.
        RecyclerView recyclerView = regionDlg.findViewById(R.id.recycler_view);
        final RadioListAdapter radioListAdapter = new RadioListAdapter(list, selectedItem, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(regionDlg.getContext()));
        recyclerView.setAdapter(radioListAdapter);
        setTitle(title);
        setNegativeButton(context.getString(R.string.component_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioListDialog.this.dismiss();
            }
        });
        setPositiveButton(context.getString(R.string.component_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedTag = radioListAdapter.getSelectedTag();
                // An empty or null tag counts as no selection, so the dialog stays open and only a
                // toast is shown.
                if (TextUtils.isEmpty(selectedTag)) {
                    ToastUtil2.show(context, R.string.component_select_plugin);
                } else {
                    // The callback runs before dismissal; the name passed is the selected item's
                    // title.
                    callBack.call(radioListAdapter.getSelectedName(), selectedTag);
                    RadioListDialog.this.dismiss();
                }
            }
        });
    }

    public interface CallBack {
        void call(String name, String tag);
    }
}
