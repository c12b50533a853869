package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevio.nvsellershowsdk.bean.CaptionBean;
import com.soltevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/** The template's caption styles, by name; the chosen one is marked. */
public class CaptionRecyclerAdapter extends RecyclerView.Adapter<CaptionRecyclerAdapter.Holder> {
    public interface OnCaptionItemClick {
        void selectCaption(int pos);
    }

    private final Context context;
    private List<CaptionBean> captionBeen = new ArrayList<>();
    private int selectPos = -1;
    private OnCaptionItemClick listener;

    public CaptionRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setCaptionBeen(List<CaptionBean> list) {
        captionBeen = list;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public void setOnCaptionItemClick(OnCaptionItemClick listener) {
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
        CaptionBean bean = captionBeen.get(position);
        item.setText(bean == null ? "" : bean.displayname);
        item.setTextColor(position == selectPos ? Color.parseColor("#3F80FF") : Color.WHITE);
        item.setOnClickListener(v -> {
            if (listener != null) listener.selectCaption(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return captionBeen.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }
}
