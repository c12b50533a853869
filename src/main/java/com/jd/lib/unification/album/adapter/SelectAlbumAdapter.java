/*
 * Adapter for the album folder list. Each row shows a folder's first image as its cover and a
 * label made of the folder name and its image count. A tap hands the folder name and its image
 * list to OnItemClickListener. Rows read directly from the list passed to the constructor.
 */
package com.jd.lib.unification.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.LocalMediaFolder;
import com.weltetia.common.widget.image.UnNetImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectAlbumAdapter extends RecyclerView.Adapter<SelectAlbumAdapter.ViewHolder> {
    private  final Context mContext;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * The constructor argument replaces the empty default and may be null; getItemCount treats
     * null as empty.
     */
    public SelectAlbumAdapter(Context mContext, List<LocalMediaFolder> folders) {
        this.mContext = mContext;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0 rows.
        if (folders != null && folders.size() != 0) {
            count = folders.size();
        }

        return count;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocalMediaFolder localMediaFolder = folders.get(position);

        holder.cover.setImage("file://" + localMediaFolder.getFirstImagePath());
        // The label is the name, a space and the count, for example "Camera 42".
        holder.name.setText(localMediaFolder.getName() + " " + String.valueOf(localMediaFolder.getImageNum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Sends the folder's own image list as returned by getImages, together with
                    // its name.
                    onItemClickListener.onItemClick(localMediaFolder.getName(), localMediaFolder.getImages());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the RecyclerView without attaching, so the row's XML layout parameters
        // take effect.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lib_un_album_folder_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public interface OnItemClickListener {
        /**
         * item onclick
         *
         * @param folderName
         * @param images
         */
        void onItemClick(String folderName, ArrayList<LocalMedia> images);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final UnNetImageView cover;
        final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.un_first_image);
            name = itemView.findViewById(R.id.first_image_path);
        }
    }
}
