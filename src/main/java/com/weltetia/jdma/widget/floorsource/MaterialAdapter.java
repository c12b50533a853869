/*
 * Shows a list of RowBean groups. Each row has a title taken from getId and a nested three-column
 * grid that lists the group's row items through TotalIndexAdapter. A divider appears only under
 * the last group. Binding runs initItemView to fill the row and then doClick to attach a listener.
 * A click that passes its guards calls notifyDataSetChanged, which rebinds every visible row and
 * so rebuilds each nested grid. Nothing is bound when the list is null or empty.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.jdma.bean.widget.MaterialPosition.RowBean;
import com.weltetia.jdma.widget.util.DialogUtil;

import java.util.List;

@Keep
public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RowBean> mDataList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener2 mOnItemClickListener;
    public static final int ViewHolder_Text = 0;

    public MaterialAdapter(Context mContext, List<RowBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

        // With a null context the inflater stays null. onCreateViewHolder would then fail, so a
        // non-null context is a precondition.
        if (mContext != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ViewHolder_Text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ViewHolder_Text:
                View view = mLayoutInflater.inflate(R.layout
                        .jdma_widget_floor_recy_material_group_item, viewGroup, false);
                return new MaterialViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (null != mDataList && mDataList.size() != 0) {
            if (viewHolder instanceof MaterialViewHolder) {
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
        MaterialViewHolder holder = (MaterialViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the listener is made. This guard covers a list that
                // shrank before the row was rebound.
                if (position >= mDataList.size()) {
                    return;
                }
                RowBean materialBean = mDataList.get(position);
                if (materialBean == null) {
                    return;
                }
                // A click that DialogUtil flags as a rapid repeat is dropped before the list is
                // refreshed.
                if (DialogUtil.isFastDoubleClick()) {
                    return;
                }

                // This refreshes the whole list, not just the clicked row, and every visible
                // group's grid adapter and layout manager are built again.
                notifyDataSetChanged();
            }
        });
    }

    private void initItemView(RecyclerView.ViewHolder viewHolder, int position) {
        if (position >= mDataList.size()) {
            return;
        }
        if (mDataList.get(position) == null) {
            return;
        }
        MaterialViewHolder holder = (MaterialViewHolder) viewHolder;

        holder.titleView.setText(mDataList.get(position).getId());

        // A new inner adapter is made on each bind, so a recycled holder never shows the previous
        // group's items.
        TotalIndexAdapter adapter = new TotalIndexAdapter(mContext,
                mDataList.get(position).getRowItemBeanList());

        // The grid places three items per row. For example, seven items fill rows of 3, 3 and 1.
        holder.gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.gridView.setAdapter(adapter);

        // For a list of 4 groups, only position 3 shows the divider. The explicit GONE is needed
        // because a recycled holder may still carry VISIBLE from an earlier last row.
        if(position == mDataList.size() - 1){
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {

    }

    protected class MaterialViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView gridView;
        private View dividerView;

        MaterialViewHolder(View v) {
            super(v);
            // The views are looked up once per holder and reused on every bind.
            dividerView = v.findViewById(R.id.divider);
            titleView = (TextView) v.findViewById(R.id.title_name);
            gridView = (RecyclerView) v.findViewById(R.id.recycle_index);
        }
    }

    public interface OnItemClickListener2 {

    }

}
