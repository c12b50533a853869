/*
 * Callback interfaces for the prop loaders, covering group lists, per-group prop lists, parsed
 * prop frames and a plain completion signal. The group and prop list callbacks pair a success
 * method with a failure method that carries a message.
 */
package com.jd.lib.mediamaker.maker.prop;

import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.List;

/**
 * 回调接口（本身即为组数据加载完成回调）
 */
public interface PropListener {

    //加载失败
    void onGroupsLoadFailed(String errorString);

    //回调组列表
    void onGroupsLoaded(List<ReGroup> groups);

    /** 定义道具数据加载完成回调接口 */
    interface OnPropListListener {

        //回调列表，第一个参数为加载列表的组id
        void onPropsLoaded(String groupId,List<ReBean> list);

        //加载失败
        void onPropsLoadFailed(String errorString);
    }

    /**
     * 定义道具框架加载完成回调接口
     */
    interface OnFrameLoadListener {
        //回调解析结果
        void onFrameLoaded(String dstPath,PropFrameBean bean);
    }

    /**
     * loadStatus calls this after success, parse failure and request error alike, so it signals
     * completion, not success.
     */
    interface OnCompleteListener {
        //完成回调
        void onComplete();
    }

}
