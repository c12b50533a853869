/*
 * Binds one quick-to-card type entry into a list row and keeps the surrounding RecyclerView tall
 * enough for the wordiest row. update sets the title and the optional marketing text, then colors
 * and background from the entry's status and selection. It then posts a measurement that runs
 * after layout. That measurement folds this row's line count into maxLines on the adapter, which
 * is shared by every holder of that adapter. It then sets the list's height to one of three
 * dimensions.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.widget.recycler.AbsViewHolder;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class QuickToCardTypeHolder extends AbsViewHolder<LocalPayConfig.QuickCardType> {

    private final TextView txtTitle;
    private final TextView txtContent;

    private final QuickToCardTypeAdapter adapter;
    private final RecyclerView list;

    private final int colorTitle;
    private final int colorContent;
    private final int colorTextUnsupport;

    /**
     * Compared against adapter.maxLines; any other count, such as 0, 1 or 4, falls through to the
     * default height.
     */
    private static final int CONTENT_2_LINES = 0x02;
    private static final int CONTENT_3_LINES = 0x03;

    public QuickToCardTypeHolder(@NonNull ViewGroup parent,
                                 @NonNull QuickToCardTypeAdapter adapter) {
        super(parent, 2131494598);

        Resources resources = itemView.getResources();
        Resources.Theme theme = itemView.getContext().getTheme();

        this.colorTitle = ResourcesCompat.getColor(resources, 2131101312, theme);
        this.colorContent = ResourcesCompat.getColor(resources, 2131101288, theme);
        this.colorTextUnsupport = ResourcesCompat.getColor(resources, 2131101286, theme);

        // Stays null when the holder is not created directly inside a RecyclerView;
        // setRecyclerViewHeight then only updates maxLines.
        RecyclerView listView = null;
        if (parent instanceof RecyclerView) {
            listView = (RecyclerView) parent;
        }
        this.list = listView;
        this.adapter = adapter;

        this.txtTitle = itemView.findViewById(R.id.title);
        this.txtContent = itemView.findViewById(R.id.content);
    }

    @Override
    public void update(@Nullable LocalPayConfig.QuickCardType item, int index, int size) {
        // A null item returns early, so a recycled row keeps whatever the previous binding left on
        // it.
        if (item == null) {
            return;
        }
        itemView.setTag(item);

        txtTitle.setText(item.getDesc());

        if (!TextUtils.isEmpty(item.getMarketingDesc())) {
            txtContent.setText(item.getMarketingDesc());
            txtContent.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text, not just hiding the view, keeps a recycled row from carrying a
            // previous entry's marketing text and line count.
            txtContent.setText(null);
            txtContent.setVisibility(View.GONE);
        }

        // Statuses 0 and 1 are styled alike; any status other than 0, 1 or 2 leaves the colors and
        // background from this view's earlier binding.
        switch (item.getStatus()) {
            case 0:
            case 1:
                txtTitle.setTextColor(colorTitle);
                txtContent.setTextColor(colorContent);
                int bg= 2131233999;
                // Only statuses 0 and 1 honour selection; status 2 always gets the unselected
                // background.
                if (item.isSelected()){
                    bg= 2131234000;
                }
                itemView.setBackgroundResource(bg);
                break;

            case 2:
                txtTitle.setTextColor(colorTextUnsupport);
                txtContent.setTextColor(colorTextUnsupport);
                itemView.setBackgroundResource(2131233999);

                BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT", "status=" + item.getStatus());
        }

        // Deferred with post because a TextView reports 0 lines until its text layout has been
        // built.
        txtContent.post(new Runnable() {
            @Override
            public void run() {
                setRecyclerViewHeight();
            }
        });
    }

    /**
     * Uses the largest content line count seen so far by the adapter, not just this row's, so
     * every row is measured against the wordiest one bound so far.
     */
    private void setRecyclerViewHeight() {
        int lineCount = txtContent.getLineCount();
        // Only ever grows here. For example, rows bound with 1, 3 and then 2 lines leave it at 3,
        // so the list keeps the three-line height. A hidden content view does not lower it.
        adapter.maxLines = Math.max(adapter.maxLines, lineCount);

        if (null == list || null == list.getLayoutParams()) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
        Resources resources = itemView.getResources();
        // Exactly 3 or 2 lines pick their dedicated heights; every other maximum uses the third
        // dimension.
        if (adapter.maxLines == CONTENT_3_LINES) {
            layoutParams.height = resources.getDimensionPixelSize(2131166065);
        } else if (adapter.maxLines == CONTENT_2_LINES) {
            layoutParams.height = resources.getDimensionPixelSize(2131166064);
        } else {
            layoutParams.height = resources.getDimensionPixelSize(2131166063);
        }
        // Changing the height field alone does not re-measure the list; requestLayout applies it.
        list.requestLayout();
    }


}
