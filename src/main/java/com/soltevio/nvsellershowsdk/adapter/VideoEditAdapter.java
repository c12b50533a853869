package com.soltevio.nvsellershowsdk.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltevio.util.UIUtil;
import com.soltevio.util.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

/** The trim dialog's strip of the video's frames, each itemWidth wide, added as they are taken. */
public class VideoEditAdapter extends RecyclerView.Adapter<VideoEditAdapter.Holder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> infos = new ArrayList<>();

    public VideoEditAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        infos.add(info);
        notifyItemInserted(infos.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, UIUtil.dip2px(context, 55)));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Glide.with(context).load(infos.get(position).path).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView image) {
            super(image);
        }
    }
}
