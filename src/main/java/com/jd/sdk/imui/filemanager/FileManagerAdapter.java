/*
 * Binds a list of FileInfoBean to upload-file rows. Each row shows a selection checkmark, a file
 * icon loaded by extension, the name and the preformatted size. The adapter owns its own list;
 * setData copies references into it and redraws every row.
 */
package com.jd.sdk.imui.filemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;

public class FileManagerAdapter extends DDBaseAdapter<DDDefaultViewHolder> {

    private final ArrayList<FileInfoBean> mFileList = new ArrayList<>();

    /**
     * Returns the live backing list, not a copy, so callers that flip isSelected on its beans
     * change what the next bind shows.
     */
    public ArrayList<FileInfoBean> getData() {
        return mFileList;
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public void setData(ArrayList<FileInfoBean> data) {
        // Clearing first means a null argument leaves an empty list rather than stale rows.
        mFileList.clear();
        if (data != null) {
            mFileList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.jmui_item_upload_file, parent, false);
        return new DDDefaultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        FileInfoBean bean = mFileList.get(position);
        ImageView imgSelected = holder.getView(R.id.img_selected);
        // The checkmark's look comes from the view's selected state, set from each bean's flag on
        // every bind.
        imgSelected.setSelected(bean.isSelected);
        RequestOptions fileIconOptions = new RequestOptions()
                .setHeight(R.drawable.jmui_icon_file)
                .setWidth(R.drawable.jmui_icon_file)
                .setPriority(DensityUtils.dip2px(holder.getContext(), 5.0F));
        ChatUITools.loadFileIcon(holder.getView(R.id.img_file_icon), bean.fileExtIcon, fileIconOptions);
        holder.setText(R.id.tv_file_name, bean.fileName);
        holder.setText(R.id.tv_file_size, bean.fileSize);
    }
}
