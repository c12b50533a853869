package com.jd.sdk.imui.ui.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 描述：DDBaseDelegate 代理类
 */
public interface DDBaseDelegate extends DefaultLifecycleObserver {
    
    /**
     * 创建，根据布局进行创建
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    
    /**
     * 获取根布局
     *
     * @return
     */
    View getRootView();
    
    /**
     * 初始化控件
     */
    void initWidget();

}
