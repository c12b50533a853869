/*
 * Binds a list of RowBean rows into a RecyclerView, one inflated item per row. Each item shows a
 * title, a three-column grid of the row's items through a nested MaterialIndexAdapter, a category
 * line and a PositionRankingView. When the row at mExpandPosition is bound, its ranking view,
 * detail image and detail text are kept in fields. showRankingView later uses those kept views to
 * switch that item to its expanded look, fill in the ranking data and scroll to it. So the
 * expanded row must have been bound before showRankingView can change it. Every other row is reset
 * to the collapsed look with its ranking hidden.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.PositionDetailListBean;
import com.weltetia.jdma.bean.widget.MaterialPosition.RowBean;

import java.util.List;

@Keep
public class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only this value, and onCreateViewHolder inflates a holder only for
     * it.
     */
    public static final int ViewHolder_Text = 0; // 文本行
    private Context mContext;
    private List<RowBean> mDataList;
    private PositionItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * These three fields hold the views of the holder last bound at mExpandPosition. They stay
     * null until such a bind, and showRankingView leaves the views alone while any of them is
     * null.
     */
    private PositionRankingView mRankView;
    private ImageView mDetailImg;
    private TextView mDetailText;
    /**
     * -1 means no row is expanded. With -1, initItemView collapses each bound row and
     * showRankingView does not scroll.
     */
    private int mExpandPosition = -1;

    public PositionAdapter(Context context, List<RowBean> rowBeanList) {
        mContext = context;
        mDataList = rowBeanList;
        // With a null context the inflater stays null, so a non-null context is needed before any
        // holder is created.
        if (context != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }


    /* 查看更多点击事件 */
    private void doClick(RecyclerView.ViewHolder holder, final int position) {
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.clickContainer.setOnClickListener(v -> {
        });
    }

    /*  初始化页面布局 */
    private void initItemView(RecyclerView.ViewHolder holder, final int position) {

        // Positions past the end of the list and null rows are skipped, and the holder keeps
        // whatever it showed before.
        if (position >= mDataList.size() || mDataList.get(position) == null) {
            return;
        }

        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        viewHolder.titleText.setText(mDataList.get(position).getId());
        // A new index adapter and grid manager are set on each bind, so the nested grid matches
        // the row now bound.
        MaterialIndexAdapter indexAdapter = new MaterialIndexAdapter(mContext, mDataList.get(position).getRowItemBeanList());
        viewHolder.indexRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        viewHolder.indexRecyclerView.setAdapter(indexAdapter);
        // With an empty category the text is cleared, so a recycled holder never shows the
        // category of a previous row.
        if (!TextUtils.isEmpty(mDataList.get(position).getCategoryValue())) {
            viewHolder.categoryText.setText("统计品类：" + mDataList.get(position).getCategoryValue());
        } else {
            viewHolder.categoryText.setText("");
        }
        // The expanded row's views are kept so that showRankingView can change them later without
        // a rebind. Because holders are recycled, the kept references belong to the holder, not to
        // the row.
        if (mExpandPosition == position) {
            mRankView = viewHolder.rankingView;
            mDetailImg = viewHolder.detailImg;
            mDetailText = viewHolder.detailText;
            mRankView.setOnTitleClickListener(indexKey -> {
            });
        } else {
            // Resetting the icon and label and hiding the ranking means a recycled holder that was
            // expanded before shows as collapsed.
            viewHolder.detailImg.setImageResource(R.drawable.jdma_icon_zy_more);
            viewHolder.detailText.setText(mContext.getString(R.string.jdma_plugin_material_position_view));
            viewHolder.rankingView.setVisibility(View.GONE);
        }
        // Titles are set for expanded and collapsed rows alike. setTitleData ignores a null or
        // empty list and keeps the previous tabs.
        viewHolder.rankingView.setTitleData(mDataList.get(position).getRowItemBeanList());
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing, and getItemCount already reports zero for a null list.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        if (holder instanceof PositionViewHolder) {
            initItemView(holder, position);
            doClick(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ViewHolder_Text would leave this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ViewHolder_Text:
                viewHolder = new PositionAdapter.PositionViewHolder(mLayoutInflater
                        .inflate(R.layout.jdma_layout_material_position_list_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewHolder_Text;
    }

    /* ruler列表页数据回传 */
    public void showRankingView(PositionDetailListBean positionDetailListBean, RecyclerView recyclerView) {
        // The icon and label switch to their collapse form, and the ranking view is shown and
        // rebuilt from the new data.
        if (mDetailText != null && mDetailImg != null && mRankView != null) {
            mDetailImg.setImageResource(R.drawable.jdma_icon_zy_shouqi);
            mDetailText.setText(mContext.getString(R.string.jdma_plugin_material_position_view_rank));
            mRankView.setVisibility(View.VISIBLE);
            mRankView.setRankingData(positionDetailListBean);
            mRankView.invalidate();
        }

        // Scrolling only happens while a row is marked expanded.
        if (recyclerView != null && mExpandPosition != -1) {
            recyclerView.scrollToPosition(mExpandPosition);
        }
    }


    /**
     * Each view is looked up once, when the item layout is inflated, and reused on every rebind of
     * this holder.
     */
    protected class PositionViewHolder extends RecyclerView.ViewHolder {
        private TextView detailText;
        private TextView titleText;
        private TextView categoryText;
        private RecyclerView indexRecyclerView;
        private PositionRankingView rankingView;
        private ImageView detailImg;
        private LinearLayout clickContainer;

        PositionViewHolder(View itemView) {
            super(itemView);
            detailText = itemView.findViewById(R.id.question_detail_text);
            titleText = itemView.findViewById(R.id.title_tv);
            indexRecyclerView = itemView.findViewById(R.id.index_recycler);
            detailImg = itemView.findViewById(R.id.question_detail_image);
            rankingView = itemView.findViewById(R.id.view_ranking);
            categoryText = itemView.findViewById(R.id.category);
            clickContainer = itemView.findViewById(R.id.click_container);
        }
    }

    public interface PositionItemClickListener {
    }

    public void setOnItemClickListener(PositionItemClickListener onItemClickListener) {
    }
}
