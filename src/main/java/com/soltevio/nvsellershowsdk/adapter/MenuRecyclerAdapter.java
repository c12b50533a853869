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

/**
 * The editor's clip tools, each an icon over its name; for a picture the speed tool (third of
 * the non-official menu) is its showing time instead.
 */
public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.Holder> {
    public interface OnMenuRecyclerItemClick {
        void openMenu(int position);
    }

    private final Context context;
    private final boolean official;
    private List<MenuClipBean> editClipBeen = new ArrayList<>();
    private int clipType;
    private OnMenuRecyclerItemClick listener;

    public MenuRecyclerAdapter(Context context, boolean official) {
        this.context = context;
        this.official = official;
    }

    public MenuRecyclerAdapter setOnEditClipRecyclerItemClick(OnMenuRecyclerItemClick listener) {
        this.listener = listener;
        return this;
    }

    public void setEditClipBeen(List<MenuClipBean> list) {
        editClipBeen = list;
        notifyDataSetChanged();
    }

    public void setClipType(int clipType) {
        this.clipType = clipType;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.WHITE);
        item.setCompoundDrawablePadding(UIUtil.dip2px(context, 4));
        int pad = UIUtil.dip2px(context, 8);
        item.setPadding(pad, pad, pad, pad);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuClipBean bean = editClipBeen.get(position);
        TextView item = (TextView) holder.itemView;
        item.setText(!official && position == 2 && clipType != 0 ? "时长" : bean.getName());
        item.setCompoundDrawablesWithIntrinsicBounds(0, bean.getResId(), 0, 0);
        item.setOnClickListener(v -> {
            if (listener != null) listener.openMenu(holder.getAdapterPosition());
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
