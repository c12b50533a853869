/*
 * Renders a horizontal row of tab titles from RowItemBean index names, with one tab selected and
 * the first selected by default. A tap stores its position as the selection and redraws every
 * item, so only that tab shows the highlight colour and indicator. It then reports the position to
 * the listener.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.RowItemBean;

import java.util.List;

@Keep
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private Context mContext;
    private List<RowItemBean> mRowList;
    private RankingItemClickListener mItemClickListener;
    /**
     * The position is not checked against the list size. If it is past the end, no tab shows as
     * selected.
     */
    private int mSelectIndex = 0;

    public RankingAdapter(Context context, List<RowItemBean> indexList) {
        mContext = context;
        mRowList = indexList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since neither the constructor nor this method checks it.
        return mRowList.size();
    }

    public void setOnItemClickListener(RankingItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, final int position) {
        // Without a context, colours cannot be resolved, so the item is left as it was.
        if (mContext == null) {
            return;
        }
        holder.nameText.setText(mRowList.get(position).getIndexName());
        if (mSelectIndex == position) {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.jdma_plugin_material_question_blue));
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.jdma_plugin_material_question_black));
            holder.selectedIndicator.setVisibility(View.GONE);
        }
        // The position is captured at bind time. The full refresh that follows rebinds every item,
        // so each listener gets its current position again.
        holder.nameText.setOnClickListener(v -> {
            mSelectIndex = position;
            // A full refresh redraws both the previously selected tab and the new one.
            notifyDataSetChanged();

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position);
            }

        });
    }

    @NonNull
    @Override
    public RankingAdapter.RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankingAdapter.RankingViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.jdma_layout_material_position_ranking_title_item, parent, false));
    }

    static class RankingViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final View selectedIndicator;

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title_name);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
        }
    }

    public interface RankingItemClickListener {
        void onItemClick(int sIndex);
    }
}
