/*
 * Shows the sticker choices as a row of cover images with names and keeps track of which one is
 * highlighted. Row 0 is the "none" entry and gets a fixed image, while every other row decodes its
 * cover from the app assets on each bind. A click first moves the highlight through
 * setSelectedPostion, then passes the asset and its position to the listener the activity
 * registered, which must be set before any click.
 */
package com.soltevio.nvsellershowsdk.edit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.PackageAsset;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EditStickerRecyclerViewAdapter  extends RecyclerView.Adapter<EditStickerRecyclerViewAdapter.ViewHolder> {
    private Context mContext;

    private List<PackageAsset> list;

    public EditStickerRecyclerViewAdapter(Context mContext, List<PackageAsset> list) {
        this.mContext = mContext;
        this.list = list;
    }

    private EditStickerRecyclerViewHolderClickListener listener;

    /**
     * -1 means no row is highlighted until the activity calls setSelectedPostion.
     */
    private int selectedPostion = -1;

    /**
     * Rebinds both the old row and the new row so only one shows the highlight; moving from 2 to 5
     * refreshes just rows 2 and 5.
     */
    public void setSelectedPostion(int selectedPostion) {
        int tmp = this.selectedPostion;
        this.selectedPostion = selectedPostion;
        notifyItemChanged(tmp);
        notifyItemChanged(this.selectedPostion);
    }

    static class ViewHolder  extends RecyclerView.ViewHolder {
        ImageView captionImage;
        TextView captionText;
        public ViewHolder(View view) {
            super(view);
            captionImage = (ImageView)view.findViewById(R.id.caption_model);
            captionText= (TextView)view.findViewById(R.id.caption_text);
        }
    }

    /**
     * Holds the asset and position from bind time; a new one is made on every bind, so a recycled
     * view reports the row it currently shows.
     */
    private class ViewHolderListener implements View.OnClickListener {
        private PackageAsset packageAsset;
        private int position;

        public ViewHolderListener(PackageAsset asset, int position) {
            packageAsset = asset;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            setSelectedPostion(position);

            // The image and the text send the same call.
            if (v.getId() == R.id.caption_model) {
                listener.editStickerRecyclerViewHolderClick(packageAsset, position);
            } else if (v.getId() == R.id.caption_text) {
                listener.editStickerRecyclerViewHolderClick(packageAsset, position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the item root's layout parameters are not applied
        // against the RecyclerView.
        View view =LayoutInflater.from(mContext).inflate(R.layout.recycler_item_edit_caption, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PackageAsset asset = list.get(position);
        ViewHolderListener viewHolderListener = new ViewHolderListener(asset, position);

        // Row 0 holds the placeholder, which has no cover file, so it gets a fixed drawable.
        if (position != 0) {
            Bitmap bitmap = getBitMapFromAssets(asset.coverImagePath);
            holder.captionImage.setImageBitmap(bitmap);
        } else {
            holder.captionImage.setImageResource(R.mipmap.watermark_no);
        }
        holder.captionText.setText(asset.displayName);

        // Colors the text and frames the image for the selected row, and resets both otherwise,
        // because recycled views keep old styling.
        if (selectedPostion == position) {
            holder.captionText.setTextColor(mContext.getResources().getColor(R.color.blue_for_select));
            holder.captionImage.setBackgroundResource(R.drawable.shape_border_square_bg);
        } else {
            holder.captionText.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            holder.captionImage.setBackgroundResource(R.color.white);
        }

        holder.captionImage.setOnClickListener(viewHolderListener);
        holder.captionText.setOnClickListener(viewHolderListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setEditStickerRecyclerViewHolderClickListener(EditStickerRecyclerViewHolderClickListener listener) {
        this.listener = listener;
    }


    public interface EditStickerRecyclerViewHolderClickListener {
        void editStickerRecyclerViewHolderClick(PackageAsset packageAsset, int position);

    }

    /**
     * Returns null when the path cannot be opened or the data cannot be decoded, and
     * setImageBitmap then shows no image. The stream is closed only after decoding.
     */
    public Bitmap getBitMapFromAssets(String path){
        AssetManager mAssets = mContext.getAssets();
        Bitmap img = null;
        InputStream is =null;
        try {
            is = mAssets.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(is!=null){
            img= BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return img;
    }
}
