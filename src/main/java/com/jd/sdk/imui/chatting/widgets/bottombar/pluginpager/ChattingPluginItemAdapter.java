/*
 * Binds one page's slice of plugin entries into grid cells, each showing an icon and a label and
 * reporting clicks to the listener. The icon comes from a resource id when one is set, otherwise
 * it is loaded from the bean's icon value through ImageLoader; the label likewise prefers a string
 * resource over plain text.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.jmworkstation.R;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.interf.OnPluginPagerListener;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;

import java.util.List;

public class ChattingPluginItemAdapter extends DDBaseAdapter<DDDefaultViewHolder> {
    /**
     * Held as given; the pager adapter passes a subList view of its own list here.
     */
    private final List<IMPluginBean> mDataList;
    private OnPluginPagerListener mOnPluginPagerListener;

    public ChattingPluginItemAdapter(List<IMPluginBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnPluginPagerListener(OnPluginPagerListener onPluginPagerListener) {
        mOnPluginPagerListener = onPluginPagerListener;
    }

    @Override
    public DDDefaultViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.dd_layout_plugin_item, null, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DDDefaultViewHolder holder, int position) {
        IMPluginBean bean = mDataList.get(position);
        // A resource id of 0 means none was set, so the icon is loaded with default request
        // options instead.
        if (bean.iconResId == 0) {
            RequestOptions requestOptions = new RequestOptions();
            ImageLoader.get().loadInto(bean.icon, (ImageView) holder.getView(R.id.dd_iv_plugin_icon), requestOptions);
        } else {
            holder.setImageResource(R.id.dd_iv_plugin_icon, bean.iconResId);
        }
        // Same rule for the label: 0 falls back to the bean's desc text.
        if (bean.descResId == 0) {
            holder.setText(R.id.dd_tv_plugin_desc, bean.desc);
        } else {
            holder.setText(R.id.dd_tv_plugin_desc, bean.descResId);
        }

        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mOnPluginPagerListener != null) {
                mOnPluginPagerListener.onPluginClick(bean);
            }
        });
    }
}
