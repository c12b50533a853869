/*
 * Splits the plugin list into pages of eight entries, each page a four-column RecyclerView grid
 * backed by ChattingPluginItemAdapter. setData replaces the list and addData appends entries not
 * already present; both notify. Because every page reports POSITION_NONE, the ViewPager then
 * rebuilds all pages from the current list.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.jmworkstation.R;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.interf.OnPluginPagerListener;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChattingPluginPagerAdapter extends PagerAdapter {

    /**
     * Eight items over four columns gives two rows per page.
     */
    private static final int PER_PAGE_COUNT = 8;
    private static final int DEFAULT_LINES = 2;
    private static final int DEFAULT_COLUMNS = 4;

    private List<IMPluginBean> mDataList = null;

    private OnPluginPagerListener mOnPluginPagerListener;

    public void addData(List<IMPluginBean> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 跳过已存在的插件
        List<IMPluginBean> listCopy = new ArrayList<>();
        for (IMPluginBean bean : list) {
            // Duplicates are judged by equals against the existing list only, so repeats within
            // the incoming list are all appended.
            if (!mDataList.contains(bean)) {
                listCopy.add(bean);
            }
        }
        mDataList.addAll(listCopy);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Rounds up: 10 plugins give ceil(10 / 8.0) = 2 pages; a null list gives 0.
        return mDataList != null ? (int) Math.ceil(mDataList.size() / (PER_PAGE_COUNT * 1.0)) : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_plugin_viewpager_page, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.dd_rv_plugin_item);
        recyclerView.setLayoutManager(new GridLayoutManager(context, DEFAULT_COLUMNS));
        int start = position * PER_PAGE_COUNT;
        // For 10 plugins, page 1 covers start 8 to end min(10, 16) = 10, so the last page may be
        // partial.
        int end = Math.min(mDataList.size(), start + PER_PAGE_COUNT);
        // subList is a view of mDataList, not a copy, so every page reads the shared list.
        ChattingPluginItemAdapter itemAdapter = new ChattingPluginItemAdapter(mDataList.subList(start, end));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnPluginPagerListener(mOnPluginPagerListener);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(List<IMPluginBean> emojiGroup) {
        // The caller's list is kept as-is; later addData calls append into it, and null leaves the
        // pager empty.
        mDataList = emojiGroup;
        notifyDataSetChanged();
    }

    public void setOnPluginPagerListener(OnPluginPagerListener onPluginPagerListener) {
        mOnPluginPagerListener = onPluginPagerListener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every existing page to be destroyed and re-instantiated on notifyDataSetChanged,
        // so no page keeps a stale sublist.
        return POSITION_NONE;
    }
}
