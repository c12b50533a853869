/*
 * List adapter for the strip of media already selected. Each row shows the item's local image, a
 * video icon for videos, and a delete area that reports the row's LocalMedia to
 * DeletePictureCallBack. Rows reuse convertView with a ViewHolder stored as its tag.
 * setSelectedMedias swaps in a new list and redraws.
 */
package com.jd.lib.unification.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.text.TextUtils;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.weltetia.common.widget.image.UnNetImageView;

import java.util.ArrayList;

public class SelectPictureAdapter extends BaseAdapter {

    private final Context mContext;

    private ArrayList<LocalMedia> mSelectedMedias = new ArrayList<>();

    private DeletePictureCallBack callBack;
    public SelectPictureAdapter(Context mContext,ArrayList<LocalMedia> selectedMedias) {
        this.mContext = mContext;
        this.mSelectedMedias = selectedMedias;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem likewise returns null for it.
        return mSelectedMedias ==null?0:mSelectedMedias.size();
    }

    @Override
    public Object getItem(int i) {
        return mSelectedMedias ==null?null:mSelectedMedias.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes when items before it are removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its child views are cached in the tag, so recycled
        // rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lib_un_select_picture_item, null);
            holder.selectPicture = (UnNetImageView) convertView.findViewById(R.id.un_select_picture_image);
            holder.deleteContainer = (RelativeLayout) convertView.findViewById(R.id.un_select_delete_layout);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.un_select_video_icon);
            convertView.setTag(holder);
        }else {
            holder = convertView.getTag() instanceof ViewHolder ? (ViewHolder) convertView.getTag() : new ViewHolder();
        }
        LocalMedia media = mSelectedMedias.get(position);
        // A null item or an empty path skips all binding, and the view is returned as it was,
        // including any content from its previous use.
        if(media != null){
            String path = media.getPath();
            if(!TextUtils.isEmpty(path)){
                if (PictureMimeType.isVideo(media.getPictureType())) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                holder.selectPicture.setImage("file://"+path);
                // The listener captures the media object rather than the position, so the callback
                // gets the item bound here even if the list shifts later.
                final LocalMedia localMedia = media;
                holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(callBack!=null){
                            callBack.onDelete(localMedia);
                        }
                    }
                });
            }
        }
        return convertView;
    }



    static class ViewHolder {
        UnNetImageView selectPicture;
        RelativeLayout deleteContainer;
        ImageView videoIcon;
    }

    public void setCallBack(DeletePictureCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeletePictureCallBack{
       void onDelete(LocalMedia media);
    }

    /**
     * Stores the given reference rather than a copy and redraws all rows.
     */
    public void setSelectedMedias(ArrayList<LocalMedia> medias){
        this.mSelectedMedias = medias;
        notifyDataSetChanged();
    }
}
