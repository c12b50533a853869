/*
 * Binds a list of local MyVideo items to grid cells. Each cell shows the file name taken from the
 * film path, a thumbnail, a duration and a file size, plus a check icon whose visibility follows
 * isShow and whose image follows isSelect. Cells are recycled through a ViewHolder kept in the
 * view's tag. The count and the items come from the same list that was given to the ArrayAdapter
 * constructor, so getCount always reflects that list's current size.
 */
package com.soltevio.nvsellershowsdk.works;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.FileUtil;
import com.soltevio.util.Util;

import java.util.List;

public class MyLocalVideoGridViewAdapter extends ArrayAdapter {
    private Context context;
    private List<MyVideo> listitem;

    public MyLocalVideoGridViewAdapter(Context context, List<MyVideo> listitem) {
        super(context, R.layout.my_local_video_item,listitem);
        this.context = context;
        this.listitem = listitem;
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
        // The id is just the position, so an item's id changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final MyVideo myVideo = listitem.get(position);
        // A new cell is inflated and its child views are looked up once. Recycled cells reuse the
        // holder stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_local_video_item, null);
            holder = new ViewHolder();
            holder.localvideo_item_imageView = (ImageView) view.findViewById(R.id.localvideo_item_imageView);
            holder.display_name_tv = (TextView) view.findViewById(R.id.display_name_tv);
            holder.local_video_time = (TextView) view.findViewById(R.id.local_video_time);
            holder.local_video_size = (TextView) view.findViewById(R.id.local_video_size);
            holder.select_state_iv = (ImageView) view.findViewById(R.id.select_state_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(myVideo.isShow()) {
            holder.select_state_iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so cells with and without the
            // check icon have the same layout.
            holder.select_state_iv.setVisibility(View.INVISIBLE);
        }
        if(myVideo.isSelect()) {
            holder.select_state_iv.setImageResource(R.mipmap.sel_check);
        } else {
            holder.select_state_iv.setImageResource(R.mipmap.sel_nor);
        }
        String displayName = FileUtil.getDisplayNameFromPath(myVideo.getFilmUrl());
        holder.display_name_tv.setText(displayName);
        // When there is no thumbnail path, Glide is given the video path itself.
        if (myVideo.getThumbUrl()==null || myVideo.getThumbUrl().isEmpty()){
            Glide.with(context).load(myVideo.getFilmUrl()).into(holder.localvideo_item_imageView);
        }else{
            Glide.with(context).load(myVideo.getThumbUrl()).into(holder.localvideo_item_imageView);
        }
        // The negated comparison also catches negative and NaN durations. The measured value is
        // written back into the MyVideo, so the lookup repeats only until it yields a positive
        // result.
        if (!(myVideo.getDuration() > 0)) {
            myVideo.setDuration(Util.getMediaTimeLength(myVideo.getFilmUrl()));
        }
        // The cast drops any fractional part before formatting, so 1500.7 becomes 1500.
        holder.local_video_time.setText(Util.formatTimeStrWithMs((int)myVideo.getDuration()));
        holder.local_video_size.setText(FileUtil.formetFileSize(myVideo.getSize()));
        return view;
    }

    class ViewHolder{
        ImageView localvideo_item_imageView;
        ImageView select_state_iv;       //选择状态
        TextView local_video_time;
        TextView display_name_tv;       //名称
        TextView local_video_size;
    }
}
