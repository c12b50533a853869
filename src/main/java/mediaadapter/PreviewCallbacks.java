package mediaadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The strip of chosen media under the album (and on the select page): a thumbnail each with a
 * remove button, the current one framed; with showDuration, videos show their length. A tap
 * reports the media, the remove button asks for it to be removed.
 */
public class PreviewCallbacks extends RecyclerView.Adapter<PreviewCallbacks.Holder> {

    public interface PreviewCallback2 {
        void onMediaClicked(LocalMedia media);

        void onMediaRemoved(LocalMedia media);
    }

    private final Context context;
    private final List<LocalMedia> mediaList = new ArrayList<>();
    private final boolean showDuration;
    private PreviewCallback2 callback;
    private int selectedPosition = -1;

    public PreviewCallbacks(Context context, List<LocalMedia> mediaList, boolean showDuration) {
        this.context = context;
        this.showDuration = showDuration;
        if (mediaList != null) {
            this.mediaList.addAll(mediaList);
        }
    }

    public void setPreviewCallback(PreviewCallback2 callback) {
        this.callback = callback;
    }

    /** Copies the list; later changes of the caller's list show after the next call. */
    public void setMediaList(List<LocalMedia> list) {
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = context.getResources().getDisplayMetrics().density;
        int size = (int) (60 * d);
        FrameLayout item = new FrameLayout(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins((int) (4 * d), (int) (4 * d), (int) (4 * d), (int) (4 * d));
        item.setLayoutParams(lp);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(10);
        item.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView remove = new TextView(context);
        remove.setText("\u00d7");
        remove.setGravity(Gravity.CENTER);
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0x99000000);
        int r = (int) (18 * d);
        item.addView(remove, new FrameLayout.LayoutParams(r, r, Gravity.TOP | Gravity.END));
        return new Holder(item, image, duration, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final LocalMedia media = mediaList.get(position);
        ImageDisplayUtils.displayImage2(media.getPath(), holder.image, 0);
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0xFFFA2C19 : Color.TRANSPARENT);
        long ms = media.getDuration();
        boolean video = showDuration && ms > 0;
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            long s = ms / 1000;
            holder.duration.setText(String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMediaClicked(media);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMediaRemoved(media);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;
        final View remove;

        Holder(View itemView, ImageView image, TextView duration, View remove) {
            super(itemView);
            this.image = image;
            this.duration = duration;
            this.remove = remove;
        }
    }
}
