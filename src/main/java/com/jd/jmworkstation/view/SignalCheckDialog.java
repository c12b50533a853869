/*
 * Shows a single-choice list dialog. Its rows come from the given items, and the list and window
 * heights are fixed from the item count. Confirm passes the adapter's selected id and name to the
 * callback and then closes. Confirming with nothing selected shows a toast instead and keeps the
 * dialog open. Cancel only closes it.
 */
package com.jd.jmworkstation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jrapp.library.legalpermission.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.util.DensityUtils;

import java.util.List;

public class SignalCheckDialog extends BaseDialog2 {
    public interface SelectCallback{
        void call(String send_org_erp, String send_org_name);
    }

    public SignalCheckDialog(Context context, String title, List<SignalCheckListAdapter.SignalItem> datas, SelectCallback callback) {
        // Delegates with no custom error text and selection -1, which the adapter receives as its
        // initial selection.
        this(context,title, null, datas, -1,callback);
    }

    public SignalCheckDialog(Context context, String title,String errorMsg, List<SignalCheckListAdapter.SignalItem> datas, int selection, SelectCallback callback) {
        super(context, R.layout.dialog_dotting_choice);


        AlertDialog alertDialog = super.getAlertDialog();
        RecyclerView rv = (RecyclerView) alertDialog.findViewById(R.id.rv_dialog_content);
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        Window window = super.getAlertDialog().getWindow();
        // The datas list must be non-null because its size is read here. With up to five rows,
        // each row adds 58dp to the list and to a 380dp window base: three rows give a 174dp list
        // in a 300dp by 554dp window. Longer lists get a fixed 261dp list in a 641dp-tall window.
        if (datas.size() <= 5) {
            window.setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 380 + datas.size() * 58));
            layoutParams.height = DensityUtils.dpToPx(context, 58 * datas.size());
        } else {
            window.setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 641));
            layoutParams.height = DensityUtils.dpToPx(context, 261);
        }

        SignalCheckListAdapter adapter = new SignalCheckListAdapter(datas,selection, context);
        rv.setLayoutManager(new LinearLayoutManager(alertDialog.getContext()));
        rv.setAdapter(adapter);

        super.setTitle(title);
        super.setNegativeButton(context.getString(R.string.str_dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        super.setPositiveButton(context.getString(R.string.intercept_report_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedName = adapter.getSelectedName();
                // A null or empty selected name counts as no selection. A non-empty errorMsg
                // replaces the default toast text.
                if (TextUtils.isEmpty(selectedName)) {
                    if (!TextUtils.isEmpty(errorMsg)){
                        ToastUtils2.showToast(context,errorMsg);
                    } else {
                        ToastUtils2.showToast(context, R.string.qty_check_task_title2);
                    }
                } else {
                    // The id goes first and the name second, matching the callback's send_org_erp,
                    // send_org_name order.
                    callback.call(adapter.getSelectedId(), selectedName);
                    dismissDialog();
                }
            }
        });
    }
}
