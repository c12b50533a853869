package com.jd.push;

import android.content.Context;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.pulltorefresh.PullToRefreshListView;

/** Ends a paged list with a "no more" row (absent from the tree, written from the screens that call it). */
public final class ListFooterHelper {

    private ListFooterHelper() {
    }

    /** Adds the row once; a list that has it keeps one. */
    public static void showNoMoreData(Context context, PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        if (view.findViewWithTag(ListFooterHelper.class) != null) {
            return;
        }
        TextView footer = new TextView(context);
        footer.setTag(ListFooterHelper.class);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText(R.string.promotion_no_more_data);
        view.addFooterView(footer, null, false);
    }
}
