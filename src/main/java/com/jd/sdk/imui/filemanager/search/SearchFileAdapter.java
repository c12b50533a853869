/*
 * Backs the search list with two lists: mInitFileList as the full source and mFileList as what is
 * shown. setData fills both with the same bean objects. Each filter pass scans the full list and
 * replaces the shown list's contents with the matches. When a non-empty keyword matches nothing,
 * the adapter reports one row, which binds as an empty-hint message that highlights the keyword.
 * getData hands the shown list itself to the delegate, which uses positions in it to resolve taps.
 */
package com.jd.sdk.imui.filemanager.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filemanager.FileInfoBean;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 模块名：搜索界面文件列表适配器
 *
 */

public class SearchFileAdapter extends DDBaseAdapter<DDDefaultViewHolder> implements Filterable {
    private String keyword;
    private final ArrayList<FileInfoBean> mInitFileList = new ArrayList<>();  // 初始化的文件列表
    private final ArrayList<FileInfoBean> mFileList = new ArrayList<>();  // 显示在界面上的所有文件，同时也是搜索结果列表

    /**
     * View type for the single "no results" row; normal rows use whatever type the base adapter
     * gives.
     */
    private static final int ITEM_VIEW_TYPE_EMPTY = 1;

    /**
     * Returns the live list rather than a copy, so positions match what is on screen until the
     * next filter pass publishes.
     */
    public ArrayList<FileInfoBean> getData() {
        return mFileList;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            // 执行过滤并返回结果
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Starts empty and stays empty for a null or empty keyword, so clearing the search
                // shows no files rather than all of them.
                ArrayList<FileInfoBean> filterList = new ArrayList<>();
                // 遍历原来的数据源，查找子项名称包含搜索关键字的子项
                if (!TextUtils.isEmpty(charSequence)) {
                    for (FileInfoBean info : mInitFileList) {
                        if (info == null) {
                            continue;
                        }
                        // Matching is case-insensitive substring on name or extension; a null
                        // fileName or fileExtName throws here.
                        String lowerKeyword = charSequence.toString().toLowerCase();
                        // For example, the keyword "PDF" becomes "pdf" and matches a file named
                        // "Report.pdf" through its name, or through an extension of "pdf".
                        if (info.fileName.toLowerCase().contains(lowerKeyword)
                                || info.fileExtName.toLowerCase().contains(lowerKeyword)) {
                            filterList.add(info);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.count = filterList.size();
                results.values = filterList;
                return results;
            }

            // 把过滤结果赋值给显示的文件列表
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Nothing is replaced when there are no values; performFiltering here always
                // supplies a list, possibly empty.
                if (filterResults.values == null) {
                    return;
                }
                ArrayList<FileInfoBean> searchList = (ArrayList<FileInfoBean>) filterResults.values;
                // Clearing and refilling keeps the same list object that getData returned, so the
                // delegate's reference stays valid.
                mFileList.clear();
                mFileList.addAll(searchList);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Gives the full unfiltered list itself, not a copy.
     */
    public ArrayList<FileInfoBean> getInitData() {
        return mInitFileList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        // With keyword "abc" and no matches this returns 1, the hint row. With an empty keyword
        // and no rows it returns 0, so nothing is shown.
        if (mFileList.isEmpty() && !TextUtils.isEmpty(keyword)) {
            return 1;
        } else {
            return mFileList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position reports the hint type while the list is empty; with the count rule above,
        // that only happens for position 0 when a keyword is set.
        if (mFileList.isEmpty()) {
            return ITEM_VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    public void setData(ArrayList<FileInfoBean> fileList) {
        mInitFileList.clear();
        mFileList.clear();
        // A null list leaves both lists empty, and the screen is still refreshed.
        if (fileList != null) {
            mInitFileList.addAll(fileList);
            mFileList.addAll(fileList);
        }
        notifyDataSetChanged();
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_VIEW_TYPE_EMPTY) {
            view = mLayoutInflater.inflate(R.layout.fragment_search_empty_item, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.file_search_item, parent, false);
        }
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder viewHolder, int position) {
        // The hint string is formatted with the keyword, then the keyword's occurrences in it are
        // highlighted in the main colour.
        if (viewHolder.getItemViewType() == ITEM_VIEW_TYPE_EMPTY) {
            // 高亮显示搜索关键字
            CharSequence searchKey = DDTextUtils.highLightText(viewHolder.getContext().getString(R.string.file_search_empty_hint,
                    keyword), keyword, ContextCompat.getColor(viewHolder.getContext(), R.color.my_color_main));
            viewHolder.setText(R.id.tvEmptyDesc, searchKey);
        } else {
            FileInfoBean bean = mFileList.get(position);
            ImageView ivSelected = viewHolder.getView(R.id.ivFileSelected);
            // The selected state of the tick icon mirrors the bean's flag, which the delegate
            // flips on each tap.
            ivSelected.setSelected(bean.isSelected);

            RequestOptions options = new RequestOptions().
                    setHeight(R.drawable.default_img).
                    setWidth(R.drawable.default_img).
                    setPriority(DensityUtils.dpToPx(viewHolder.getContext(), 5.0F));
            ImageView imgIcon = viewHolder.getView(R.id.ivFileIcon);
            // The icon comes from the bean's fileExtIcon rather than from its extension name.
            ChatUITools.loadFileIcon(imgIcon, bean.fileExtIcon, options);

            // 文件名
            viewHolder.setText(R.id.tvFileName, bean.fileName);
            // 文件大小
            viewHolder.setText(R.id.tvFileSize, bean.fileSize);
        }
    }
}
