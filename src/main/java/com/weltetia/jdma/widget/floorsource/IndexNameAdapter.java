/*
 * Shows a list of RowBean ids as titles in a RecyclerView and highlights the entry at the index
 * given to the constructor. Every position uses one view type. onBindViewHolder first fills a
 * row's text and style through initItemView, then attaches a click listener through doClick. The
 * selected index is set only in the constructor, so the highlight changes only when a new adapter
 * is built. Nothing is bound when the list is null or empty.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.RowBean;
import com.weltetia.jdma.widget.util.DialogUtil;

import java.util.List;

@Keep
public class IndexNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RowBean> mDataList;
    private LayoutInflater mLayoutInflater;
    private IndexNameAdapter.OnItemClickListener2 mOnItemClickListener;
    /**
     * Position drawn as selected. A value outside 0..size-1, such as -1, leaves every row in the
     * unselected style.
     */
    private int mSelectIndex;
    public static final int ViewHolder_Text = 0;

    public IndexNameAdapter(Context mContext, List<RowBean> mDataList, int selectIndex) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mSelectIndex = selectIndex;

        // With a null context the inflater stays null, and onCreateViewHolder depends on it.
        if (mContext != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type means every row shares the one title layout and holder class.
        return ViewHolder_Text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ViewHolder_Text:
                View view = mLayoutInflater.inflate(R.layout
                        .jdma_widget_floor_recy_index_title_item, viewGroup, false);
                return new IndexNameAdapter.IndexNameViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (null != mDataList && mDataList.size() != 0) {
            if (viewHolder instanceof IndexNameAdapter.IndexNameViewHolder) {
                initItemView(viewHolder, i);
                doClick(viewHolder, i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    private void doClick(RecyclerView.ViewHolder viewHolder, final int position) {
        IndexNameAdapter.IndexNameViewHolder holder = (IndexNameAdapter.IndexNameViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. This check stops an index error if the
                // list shrank after the row was bound and before it was rebound.
                if (position >= mDataList.size()) {
                    return;
                }
                // The click returns early when DialogUtil flags a rapid repeat or when the row is
                // already the selected one.
                if (DialogUtil.isFastDoubleClick() || position == mSelectIndex) {
                    return;
                }
            }
        });
    }

    private void initItemView(RecyclerView.ViewHolder viewHolder, int position) {
        if (position >= mDataList.size()) {
            return;
        }
        // A null entry returns before any view is touched, so a recycled holder keeps the text and
        // style of its previous row.
        if (mDataList.get(position) == null) {
            return;
        }
        IndexNameAdapter.IndexNameViewHolder holder = (IndexNameAdapter.IndexNameViewHolder) viewHolder;

        holder.nameView.setText(mDataList.get(position).getId());

        // Both branches set colour and typeface, because holders are recycled. Without the else
        // branch, a row reused after being selected would stay bold and dark. For example, with
        // mSelectIndex 2, only position 2 gets #262626 bold and all others get #888B94 normal.
        if(mSelectIndex == position){
            holder.nameView.setTextColor(Color.parseColor("#262626"));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#888B94"));
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setOnItemClickListener(IndexNameAdapter.OnItemClickListener2 onItemClickListener) {

    }

    protected class IndexNameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        IndexNameViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.title_name);
        }
    }

    public interface OnItemClickListener2 {

    }
}
