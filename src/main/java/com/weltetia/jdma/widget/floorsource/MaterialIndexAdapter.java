/*
 * Shows a list of RowItemBean entries as name and value pairs. The name comes from getIndexName,
 * and the value text is built from getIndexValue followed by getUnit. Every position uses one view
 * type. Binding fills the row through initItemView and then attaches a click listener through
 * doClick. A click that passes its guards calls notifyDataSetChanged, which rebinds every visible
 * row. Nothing is bound when the list is null or empty.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.RowItemBean;
import com.weltetia.jdma.widget.util.DialogUtil;

import java.util.List;

@Keep
public class MaterialIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RowItemBean> mDataList;
    private LayoutInflater mLayoutInflater;
    private MaterialIndexAdapter.OnItemClickListener2 mOnItemClickListener;
    public static final int ViewHolder_Text = 0;

    public MaterialIndexAdapter(Context mContext, List<RowItemBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

        // With a null context the inflater stays null, and onCreateViewHolder depends on it.
        if (mContext != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type means every row is built from the same name and value layout.
        return ViewHolder_Text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ViewHolder_Text:
                View view = mLayoutInflater.inflate(R.layout
                        .jdma_widget_floor_recy_material_index_item, viewGroup, false);
                return new MaterialIndexAdapter.MaterialIndexViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A null or empty list skips binding entirely, and getItemCount reports 0 in the null
        // case.
        if (null != mDataList && mDataList.size() != 0) {
            if (viewHolder instanceof MaterialIndexAdapter.MaterialIndexViewHolder) {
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
        MaterialIndexAdapter.MaterialIndexViewHolder holder = (MaterialIndexAdapter
                .MaterialIndexViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. This check stops an index error if
                // entries were removed before the row was rebound.
                if (position >= mDataList.size()) {
                    return;
                }
                RowItemBean materialBean = mDataList.get(position);
                if (materialBean == null) {
                    return;
                }
                // A click that DialogUtil flags as a rapid repeat returns before any refresh
                // happens.
                if (DialogUtil.isFastDoubleClick()) {
                    return;
                }

                // This rebinds all visible rows rather than only the clicked one.
                notifyDataSetChanged();
            }
        });
    }

    private void initItemView(RecyclerView.ViewHolder viewHolder, int position) {
        if (position >= mDataList.size()) {
            return;
        }
        // A null entry returns before the views are touched, so a recycled holder keeps the name
        // and value of the row it showed before.
        if (mDataList.get(position) == null) {
            return;
        }
        MaterialIndexAdapter.MaterialIndexViewHolder holder = (MaterialIndexAdapter
                .MaterialIndexViewHolder) viewHolder;
        holder.nameView.setText(mDataList.get(position).getIndexName());

        // When either part is a String, Java concatenation joins them with no separator, so "12.5"
        // and "kg" give "12.5kg". A null part then appears as the text null.
        String label = mDataList.get(position).getIndexValue() + mDataList.get(position)
                .getUnit();
        holder.valueView.setText(label);
    }

    public void setOnItemClickListener(MaterialIndexAdapter.OnItemClickListener2 onItemClickListener) {

    }

    protected class MaterialIndexViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView valueView;

        /**
         * Both text views are looked up once here and reused on every bind of this holder.
         */
        MaterialIndexViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            valueView = (TextView) v.findViewById(R.id.value);
        }


    }

    public interface OnItemClickListener2 {

    }
}
