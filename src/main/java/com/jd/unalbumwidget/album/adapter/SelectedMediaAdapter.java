package com.jd.unalbumwidget.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jm.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview's strip of selected pictures and videos; a tap on one takes it out of the selection.
 */
public class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaAdapter.Holder> {

    public interface MediaRemovedListener {
        void onMediaRemoved(LocalMedia media);
    }

    private final Context context;
    private List<LocalMedia> mediaList = new ArrayList<>();
    private MediaRemovedListener listener;

    public SelectedMediaAdapter(Context context) {
        this.context = context;
    }

    public void setMediaList(ArrayList<LocalMedia> mediaList) {
        this.mediaList = mediaList == null ? new ArrayList<LocalMedia>() : mediaList;
    }

    public void setOnMediaRemovedListener(MediaRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = DensityUtils.dip2px(context, 60);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(Color.DKGRAY);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LocalMedia media = mediaList.get(position);
        ImageView view = (ImageView) holder.itemView;
        view.setImageBitmap(media.isImage() ? thumbnail(media.getPath()) : null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMediaRemoved(media);
                }
            }
        });
    }

    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
