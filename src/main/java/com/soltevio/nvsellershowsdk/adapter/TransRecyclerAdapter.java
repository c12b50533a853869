package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevio.nvsellershowsdk.bean.MenuClipBean;
import com.soltevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/** The transitions to choose from, each an icon over its name; the chosen one is marked. */
public class TransRecyclerAdapter extends RecyclerView.Adapter<TransRecyclerAdapter.Holder> {
    public interface OnTransItemClick {
        void selectTrans(int pos);
    }

    private final Context context;
    private List<MenuClipBean> editClipBeen = new ArrayList<>();
    private int selected;
    private OnTransItemClick listener;

    public TransRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setEditClipBeen(List<MenuClipBean> list) {
        editClipBeen = list;
        notifyDataSetChanged();
    }

    public void setSelected(int pos) {
        selected = pos;
        notifyDataSetChanged();
    }

    public void setOnTransItemClick(OnTransItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        int pad = UIUtil.dip2px(context, 8);
        item.setPadding(pad, pad, pad, pad);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuClipBean bean = editClipBeen.get(position);
        TextView item = (TextView) holder.itemView;
        item.setText(bean.getName());
        item.setCompoundDrawablesWithIntrinsicBounds(0, bean.getResId(), 0, 0);
        item.setTextColor(position == selected ? Color.parseColor("#3F80FF") : Color.WHITE);
        item.setOnClickListener(v -> {
            if (listener != null) listener.selectTrans(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return editClipBeen.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }
}
