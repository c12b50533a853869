/*
 * Binds a list of name/value pairs into rows of one inflated layout for a RecyclerView. Each value
 * is shown with the part from its first decimal point onward set in a fixed 14dp size, and the
 * divider above the first row is hidden. setItems swaps the list without notifying, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.jd.jm.workbench.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.model.JztItemInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MarketingDataItemAdapter extends RecyclerView.Adapter<MarketingDataItemAdapter.MarketingDataViewHolder> {

    /**
     * Replaced as a whole by setItems and may become null there; getItemCount and onBindViewHolder
     * treat null as an empty list.
     */
    List<JztItemInfoBean> items = new ArrayList<>();

    LayoutInflater inflater;

    public MarketingDataItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MarketingDataViewHolder holder, int position) {
        // Guards against positions outside the current list, which can happen if the list was
        // swapped without a matching notify.
        if (position < 0 || items == null || position >= items.size()) {
            return;
        }

        JztItemInfoBean info = items.get(position);
        holder.titleView.setText(info.getName());
        holder.valueView.setText(highlightDecimal(info.getValue()));

        // Only the first row drops its divider. The else branch is needed because recycled holders
        // keep the visibility of the row they showed before.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    final String decimalSeparator = ".";

    /**
     * The span runs from the first '.' to the end. For "12.34" it covers indices 2 to 5, that is
     * ".34". The true flag makes 14 a dp size. Values without a dot are returned unstyled.
     */
    private CharSequence highlightDecimal(String value) {
        SpannableString someSpannable = new SpannableString(value);
        if (value.contains(decimalSeparator)) {
            someSpannable.setSpan(new AbsoluteSizeSpan(14, true), value.indexOf(decimalSeparator), someSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return  someSpannable;
    }

    @NonNull
    @Override
    public MarketingDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarketingDataViewHolder(inflater.inflate(R.layout.jm_workbench_item_page_entry, parent, false));
    }

    public void setItems(List<JztItemInfoBean> items) {
        this.items = items;
    }

    static class MarketingDataViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView valueView;
        View divider;

        MarketingDataViewHolder(View convertView) {
            super(convertView);
            titleView = convertView.findViewById(R.id.title_view);
            valueView = convertView.findViewById(R.id.value_view);
            divider = convertView.findViewById(R.id.divider);
        }
    }
}
