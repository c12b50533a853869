package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltevio.nvsellershowsdk.bean.ClipAdapterBean;
import com.soltevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's clip strip: each entry is the transition icon into the clip, then the clip's
 * cover; the last entry is the add button ("+"). The chosen cover and transition are framed.
 */
public class ClipRecyclerAdapter extends RecyclerView.Adapter<ClipRecyclerAdapter.Holder> {
    public interface OnItemClick {
        void coverClick(int currentPos);

        void transitionClick(int currentPos);
    }

    private final Context context;
    private List<ClipAdapterBean> clipAdapterBeen = new ArrayList<>();
    private int selectCover;
    private int selectTrans;
    private OnItemClick onItemClick;

    public ClipRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setClipAdapterBeen(List<ClipAdapterBean> list) {
        clipAdapterBeen = list;
        notifyDataSetChanged();
    }

    public void setSelectCover(int pos) {
        selectCover = pos;
        notifyDataSetChanged();
    }

    public int getSelectCover() {
        return selectCover;
    }

    public void setSelectTrans(int pos) {
        selectTrans = pos;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = UIUtil.dip2px(context, 56);
        ImageView trans = new ImageView(context);
        row.addView(trans, new LinearLayout.LayoutParams(UIUtil.dip2px(context, 24), UIUtil.dip2px(context, 24)));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView add = new TextView(context);
        add.setText("+");
        add.setTextSize(24);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.DKGRAY);
        add.setTextColor(Color.WHITE);
        row.addView(cover, new LinearLayout.LayoutParams(size, size));
        row.addView(add, new LinearLayout.LayoutParams(size, size));
        return new Holder(row, trans, cover, add);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClipAdapterBean bean = clipAdapterBeen.get(position);
        boolean isAdd = position == clipAdapterBeen.size() - 1;
        // The first clip has no transition into it; the add entry has none either.
        holder.trans.setVisibility(position == 0 || isAdd ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        holder.trans.setImageResource(bean.getId());
        holder.trans.setBackgroundColor(position == selectTrans && position != 0 ? Color.parseColor("#3F80FF") : Color.TRANSPARENT);
        holder.cover.setVisibility(isAdd ? android.view.View.GONE : android.view.View.VISIBLE);
        holder.add.setVisibility(isAdd ? android.view.View.VISIBLE : android.view.View.GONE);
        if (!isAdd) {
            Glide.with(context).load(bean.getCoverImg()).into(holder.cover);
            int pad = position == selectCover ? UIUtil.dip2px(context, 2) : 0;
            holder.cover.setPadding(pad, pad, pad, pad);
            holder.cover.setBackgroundColor(position == selectCover ? Color.parseColor("#3F80FF") : Color.TRANSPARENT);
        }
        holder.cover.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.coverClick(holder.getAdapterPosition());
        });
        holder.add.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.coverClick(holder.getAdapterPosition());
        });
        holder.trans.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.transitionClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return clipAdapterBeen.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView trans;
        final ImageView cover;
        final TextView add;

        Holder(LinearLayout row, ImageView trans, ImageView cover, TextView add) {
            super(row);
            this.trans = trans;
            this.cover = cover;
            this.add = add;
        }
    }
}
