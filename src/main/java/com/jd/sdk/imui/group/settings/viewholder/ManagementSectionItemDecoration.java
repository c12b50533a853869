/*
 * Draws a pinned section header at the top of a RecyclerView for the section that contains the
 * first visible row. A scroll listener walks back from that row through the MultiTypeAdapter's
 * items to the nearest SectionModel and caches it. onDrawOver binds one private holder to the
 * cached section and paints it over the rows. The cached section is the only state the two share,
 * and nothing is drawn until the listener has run.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.group.settings.model.member.SectionModel;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.MultiTypeAdapter;

import java.util.Collections;
import java.util.List;

public class ManagementSectionItemDecoration extends RecyclerView.ItemDecoration {
    private final ViewBinderManagementSection mViewBinder;
    private final ViewHolderManagementSection mViewHolder;

    private SectionModel mLastSectionModel;

    public ManagementSectionItemDecoration(final RecyclerView recyclerView, final ViewBinderManagementSection viewBinder) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisiblePosition = findFirstVisibleItemPosition(recyclerView);
                // Without a LinearLayoutManager, or with no visible row, the header is cleared so
                // nothing is drawn.
                if (firstVisiblePosition == -1) {
                    mLastSectionModel = null;
                } else {
                    mLastSectionModel = findLastSectionModel(recyclerView, firstVisiblePosition);
                }
            }
        });

        this.mViewBinder = viewBinder;
        Context context = recyclerView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // This single holder comes from the list's own binder and is reused for every draw. It is
        // not added to the RecyclerView; it is only painted.
        this.mViewHolder = viewBinder.onCreateViewHolder(inflater, recyclerView);

        // 设置背景色
        // Set the background color
        int backgroundColor = ContextCompat.getColor(context, 2131100177);
        ViewCompat.setBackground(this.mViewHolder.itemView, new ColorDrawable(backgroundColor));
    }

    private static int findFirstVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    private static SectionModel findLastSectionModel(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(adapter instanceof MultiTypeAdapter)) {
            return null;
        }

        MultiTypeAdapter typeAdapter = (MultiTypeAdapter) adapter;

        List<?> items = typeAdapter.getItems();
        // A position past the end of the items gives no header rather than an index error.
        if (position >= items.size()) {
            return null;
        }

        Object item;
        // Example: with items [Section A, m1, m2, Section B, m3], position 2 checks 2, 1, 0 and
        // returns A, while position 4 checks 4, 3 and returns B. Rows before any section give
        // null.
        while (position >= 0) {
            item = items.get(position);
            if (item instanceof SectionModel) {
                return (SectionModel) item;
            }
            position--;
        }

        return null;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        if (mLastSectionModel == null) {
            return;
        }

        View itemView = mViewHolder.itemView;

        // 绑定至 ViewHolder
        // Bind to ViewHolder
        Object tag = itemView.getTag();
        // The tag is compared by identity, so a rebind happens only when the tag is not this same
        // section object.
        if (tag != mLastSectionModel) {
            mViewBinder.onBindViewHolder(mViewHolder, mLastSectionModel, Collections.emptyList());
        }

        // 根据父布局宽度测量尺寸，高度保持为真实高度
        // The height is measured based on the width of the parent group, and the height remains the real height
        int parentWidth = recyclerView.getWidth();
        // Measuring happens only when the width differs from the list's, as on the first draw
        // (width 0) or after a resize. Width is exact, height is unconstrained, and the layout at
        // (0,0) pins it to the top edge.
        if (itemView.getWidth() != parentWidth) {
            itemView.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
        }
        // 绘制
        // Drawing
        itemView.draw(c);
    }
}
