package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevio.nvsellershowsdk.bean.StickerBean;
import com.soltevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/** The stickers to choose from, by name; the chosen one is marked. */
public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.Holder> {
    public interface OnStickerItemClick {
        void selectSticker(int pos);
    }

    private final Context context;
    private List<StickerBean> stickerBeen = new ArrayList<>();
    private int selectPos = -1;
    private OnStickerItemClick listener;

    public StickerRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setStickerBeen(List<StickerBean> list) {
        stickerBeen = list;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public void setOnStickerItemClick(OnStickerItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        int pad = UIUtil.dip2px(context, 10);
        item.setPadding(pad, pad, pad, pad);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(stickerBeen.get(position).getDisplayName());
        item.setTextColor(position == selectPos ? Color.parseColor("#3F80FF") : Color.WHITE);
        item.setOnClickListener(v -> {
            if (listener != null) listener.selectSticker(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return stickerBeen.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }
}
