/*
 * A bottom-sheet dialog that lists logistics entries in a RecyclerView. Every constructor calls
 * init, which sets the layout, sizes and pins the window, then binds the close button and the
 * list. Callers fill the list afterwards with setData.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.waiter.R;
import jd.dd.waiter.v2.adapters.MagicCardLogisticsAdapter;

public class LogisticsBottomDialog extends Dialog {

    private RecyclerView mListView;

    public LogisticsBottomDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public LogisticsBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LogisticsBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Must come before initView, whose findViewById calls search this layout.
        setContentView(R.layout.dialog_magic_card_logistics);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Window wraps the layout with a transparent background, so the area above the sheet lies
        // outside the window.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the match-parent width this makes a full-width sheet at the screen bottom.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_bottom_pop_style);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A tap outside the sheet dismisses the dialog.
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView() {

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mListView = findViewById(R.id.rl_logistic);
        // LinearLayoutManager lays the entries out in one vertical column.
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(ArrayList<MagicCardData.LogisticsData> list) {

        // A null list leaves the current adapter in place; an empty list installs an adapter with
        // no rows.
        if (list == null) {
            return;
        }
        // Each call builds a new adapter, replacing any earlier one rather than appending to it.
        MagicCardLogisticsAdapter adapter = new MagicCardLogisticsAdapter(getContext(), list, -1, null);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
