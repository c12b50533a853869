/*
 * Draws a sticky section header over the top of the contact list. A scroll listener registered in
 * the constructor finds the first visible position and walks back through the MultiTypeAdapter's
 * items to the nearest LabelItem, which it stores in mLastLabel. onDrawOver binds that label into
 * one detached header view holder and draws it at the list's top-left. The header is rebound only
 * when the label object changes, and re-measured only when its width differs from the list's.
 * Because mLastLabel is set only from onScrolled, nothing is drawn before the first scroll
 * callback.
 */
package com.jd.sdk.imui.contacts.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.contacts.model.LabelItem;
import com.jd.sdk.imui.contacts.viewholder.ContactsLetterHeaderViewBinder;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;

import java.util.Collections;
import java.util.List;

public class ContactsLabelItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Written by the scroll listener and read by onDrawOver. A null value means no header is
     * drawn.
     */
    private LabelItem mLastLabel;
    private final ContactsLetterHeaderViewBinder.VH mViewHolder;
    private final ContactsLetterHeaderViewBinder mViewBinder;

    public ContactsLabelItemDecoration(
            RecyclerView parent,
            ContactsLetterHeaderViewBinder viewBinder) {
        parent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstItemPosition = findFirstVisibleItemPosition(recyclerView);
                if (firstItemPosition == RecyclerView.NO_POSITION) {
                    mLastLabel = null;
                    return;
                }
                LabelItem firstLabel = findLastSectionModel(recyclerView, firstItemPosition);
                mLastLabel = firstLabel;
            }
        });
        mViewBinder = viewBinder;
        // Created once and reused for every label. This view is never added to the view hierarchy
        // here, so onDrawOver measures and lays it out by hand.
        mViewHolder = viewBinder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    private static int findFirstVisibleItemPosition(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only LinearLayoutManager and its subclasses are handled. Any other layout manager yields
        // NO_POSITION, which clears the header.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    private static LabelItem findLastSectionModel(RecyclerView parent, int targetPosition) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!(adapter instanceof MultiTypeAdapter)) {
            return null;
        }
        List<?> items = ((MultiTypeAdapter) adapter).getItems();
        // Guards against a first visible position past the end of the item list, for example while
        // the data shrinks.
        if (targetPosition >= items.size()) {
            return null;
        }

        // Walks backward starting at the target position itself. For items [Label A, c1, c2, Label
        // B, c3] and target 2, it returns Label A; for target 3, it returns Label B. If no label
        // is at or above the target, the result is null and no header shows.
        for (int i = targetPosition; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof LabelItem) {
                return (LabelItem) item;
            }
        }
        return null;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        if (mLastLabel == null) {
            return;
        }

        View sectionHeaderView = mViewHolder.itemView;
        Object tag = sectionHeaderView.getTag();
        // ContactsLetterHeaderViewBinder tags the view with the label it binds. Comparing by
        // identity skips rebinding while the same label stays on top.
        if (tag != mLastLabel) {
            mViewBinder.onBindViewHolder(mViewHolder, mLastLabel, Collections.emptyList());
        }

        int recyclerViewWidth = parent.getWidth();
        // Measures at the list's exact width with unspecified height, then lays the view out at
        // 0,0. It is therefore drawn at the canvas top. On the first draw the width is 0, so this
        // always runs once.
        if (sectionHeaderView.getWidth() != recyclerViewWidth) {
            sectionHeaderView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerViewWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            sectionHeaderView.layout(0, 0, sectionHeaderView.getMeasuredWidth(), sectionHeaderView.getMeasuredHeight());
        }

        // onDrawOver runs after the children are drawn, so the header covers the rows beneath it.
        sectionHeaderView.draw(c);
    }
}
