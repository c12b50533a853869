/*
 * Binds uploaded or uploading MyVideo items to grid cells and forwards taps to callbacks that the
 * host registers. Each cell shows a thumbnail, a status-or-date label, an optional progress bar, a
 * category title and an optional selection check. The label reads publishDate, which holds either
 * one of two fixed status strings or a date, and its color, background and tap behavior are chosen
 * from that value. Thumbnail taps go to the hosting WorksActivity, select taps go to
 * UpdateListener, delete taps go to DeleteVideoListener, and taps on a "重新上传" label go to
 * ReUploadVideo.
 */
package com.soltevio.nvsellershowsdk.works;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltevio.nvsellershowsdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyUploadGridViewAdapter extends BaseAdapter{

    private Context context;
    private List<MyVideo> listitem;
    /**
     * Called after a selection toggle. It must be set through UpdateUI before any select button is
     * tapped, because the click calls it without a null check.
     */
    private UpdateListener updateListener;
    /**
     * Receives the bound position of a tapped delete button. It is set through setUpdateDataSource
     * and is required before any delete tap.
     */
    private DeleteVideoListener listener;
    /**
     * Optional: re-upload taps are ignored while this is null.
     */
    private ReUploadVideo reUploadVideo;

    public MyUploadGridViewAdapter(Context context, List<MyVideo> listitem ) {
        this.context = context;
        this.listitem = listitem;
    }

    public void setReUploadVideo(ReUploadVideo reUploadVideo) {
        this.reUploadVideo = reUploadVideo;
    }

    public void setUpdateDataSource(DeleteVideoListener listener){
        this.listener=listener;
    }

    public void UpdateUI(UpdateListener updateListener){
        this.updateListener=updateListener;
    }

    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int i) {
        return listitem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final MyVideo video = listitem.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_upload_video_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageButton) view.findViewById(R.id.videoitem_imageView);
            holder.deleteImageView = (ImageButton) view.findViewById(R.id.delet_imageButton);
            holder.timeLabel = (TextView) view.findViewById(R.id.update_time_textView);
            holder.selectView=(ImageButton)view.findViewById(R.id.video_select);
            holder.video_title = (TextView) view.findViewById(R.id.video_title);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are reattached on every binding, so a recycled cell acts on the item it now
        // shows and not on the one it showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at tap time instead of using i, so it stays correct if
                // the list shifted after binding. It is -1 if the item was removed. The context
                // must be a WorksActivity or the cast fails.
                int pos = listitem.indexOf(video);

                ((WorksActivity) context).sendStartActivity("upload", pos, video);
            }
        });
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the selection of this item.
                video.setSelect(!video.isSelect());
                updateListener.updateUI();
            }
        });
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the thumbnail tap, this passes the position captured at binding time.
                listener.reloadUI(i);
            }
        });

        Glide.with(context).load(video.getThumbUrl()).into(holder.imageView);
        // publishDate must not be null here; MyVideo starts it as an empty string. "重新上传" gets
        // white text on its own background, "上传中" gets cyan text, and anything else gets white
        // text on the upload background.
        if(video.getPublishDate().equalsIgnoreCase("重新上传")){
            holder.timeLabel.setTextColor(0xffffffff);
            holder.timeLabel.setBackgroundResource(R.drawable.reupload_timelabel_view);
        }else if (video.getPublishDate().equalsIgnoreCase("上传中")) {
            holder.timeLabel.setTextColor(Color.rgb(3,221,253));
            holder.timeLabel.setBackgroundResource(R.drawable.upload_timelabel_view);
        }else{
            holder.timeLabel.setTextColor(0xffffffff);
            holder.timeLabel.setBackgroundResource(R.drawable.upload_timelabel_view);
        }
        // Status strings cannot be parsed as dates, so convertTime returns them unchanged.
        holder.timeLabel.setText(convertTime(video.getPublishDate()));
        holder.timeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a label showing "重新上传" reacts to taps, and only when a ReUploadVideo
                // callback is set.
                if(video.getPublishDate().equalsIgnoreCase("重新上传")&& reUploadVideo != null){
                    reUploadVideo.reUploadVideo(video);
                }
            }
        });

        if(video.getIsShowPercent()){
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            holder.progressBar.setVisibility(View.GONE);
        }
        // percent is scaled by 100 and truncated, so 0.456 sets the bar to 45.
        holder.progressBar.setProgress((int)(video.getPercent() * 100));
        if(video.isShow()) {

            holder.selectView.setVisibility(View.VISIBLE);

            if(video.isSelect()) {

                holder.selectView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.sel_check));
            } else {

                holder.selectView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.sel_nor));
            }
        }
        else {
            // GONE here, unlike INVISIBLE in the local grid, frees the hidden button's space.
            holder.selectView.setVisibility(View.GONE);
        }
        // Category 0 shows "主图视频"; every other value shows "详情视频".
        if(video.getCommodityCategory()==0){
            holder.video_title.setText("主图视频");
        }else{
            holder.video_title.setText("详情视频");
        }
        return view;
    }

    class ViewHolder{
        ImageButton imageView;
        ImageButton selectView;
        ImageButton deleteImageView;
        TextView timeLabel;
        ProgressBar progressBar;
        TextView video_title;
    }

    /**
     * Parsing with the same pattern and formatting the result reduces a value to its yyyy-MM-dd
     * part, because parse reads only as much text as the pattern needs. Text that cannot be
     * parsed, such as a status string, is logged and returned as given.
     */
    private String convertTime( String date ){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {

            Date d = sdf.parse(date);
            date = sdf.format(d);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    public interface UpdateListener
    {
        void updateUI();
    }

    public interface DeleteVideoListener{
        void reloadUI(int position);
    }

    public interface ReUploadVideo{
        void reUploadVideo(MyVideo myVideo);
    }
}
