/*
 * RecyclerView adapter that shows each marketing string as one row, with a 1-based, zero-padded
 * index in front of the text.
 */
package com.talrinor.payment.quanotor.counter.ui.btcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.UdcUtil;

import java.util.List;

public class BtCardMarketingListAdapter extends RecyclerView.Adapter<BtCardMarketingListAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied; later changes to the list show only after the RecyclerView is
     * told of them.
     */
    @NonNull
    private final List<String> marketingList;

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView index, tip;

        ItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.tv_index);
            tip = itemView.findViewById(R.id.tv_tip);
            UdcUtil.apply(context, index);
        }
    }

    public BtCardMarketingListAdapter(@NonNull List<String> marketingList) {
        this.marketingList = marketingList;
    }

    @Override
    public int getItemCount() {
        return this.marketingList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final String tip = this.marketingList.get(position);

        final StringBuilder indexBuilder = new StringBuilder();
        // Pads only below 10: position 0 gives "01", 8 gives "09", 9 gives "10", and 99 gives
        // "100".
        final int no = position + 1;
        if (no < 10) {
            indexBuilder.append("0");
        }
        indexBuilder.append(no);

        holder.index.setText(indexBuilder);
        holder.tip.setText(tip);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.cp_counter_btcard_open_marketing_item, parent, false);
        return new ItemViewHolder(context, view);
    }
}
