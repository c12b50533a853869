package com.jd.lib.un.basewidget.widget.multi.ui;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The values of the current level, one row each; the picked one is drawn in the selected colour. */
public class MultiContentAdapter extends RecyclerView.Adapter<MultiContentAdapter.Holder> {
    private final List<String> data = new ArrayList<>();
    private String selectedText;
    private int itemTextSize;
    private int normalColor;
    private int selectedColor;
    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setItemTextSize(int px) {
        this.itemTextSize = px;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setSelectedText(String text) {
        this.selectedText = text;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final String value = data.get(position);
        holder.text.setText(value);
        if (itemTextSize > 0) {
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        }
        holder.text.setTextColor(value.equals(selectedText) ? selectedColor : normalColor);
        holder.text.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemSelect(pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, String value);
    }
}
