/*
 * Hosts the plugin pager: inflates the pager layout into itself, takes a fixed view id and
 * installs one ChattingPluginPagerAdapter on the ViewPager. The data and listener setters only
 * forward to that adapter.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.R;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.interf.OnPluginPagerListener;

import java.util.List;

public class ChattingPluginPagerView extends FrameLayout {

    private ChattingPluginPagerAdapter mPluginPagerAdapter;

    public ChattingPluginPagerView(@NonNull Context context) {
        this(context, null);
    }

    public ChattingPluginPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dd_layout_chatting_plugin_pager_view, this);
        // Replaces any id given in XML with this fixed one.
        setId(R.id.dd_plugin_pager_view);
        // The indicator searches the root view for this same id when the pager is not its parent.
        ViewPager viewPager = view.findViewById(R.id.dd_vp_plugin_list);
        mPluginPagerAdapter = new ChattingPluginPagerAdapter();
        // Set once during construction, so the forwarding methods below never see a null adapter.
        viewPager.setAdapter(mPluginPagerAdapter);
    }

    public void addPluginData(List<IMPluginBean> list) {
        mPluginPagerAdapter.addData(list);
    }

    public void setOnPluginPagerListener(OnPluginPagerListener onPluginPagerListener) {
        mPluginPagerAdapter.setOnPluginPagerListener(onPluginPagerListener);
    }

    public void setPluginData(List<IMPluginBean> list) {
        mPluginPagerAdapter.setData(list);
    }
}
