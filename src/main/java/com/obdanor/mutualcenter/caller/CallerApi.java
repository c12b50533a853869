package com.obdanor.mutualcenter.caller;

import android.content.Context;

import com.obdanor.mutualcenter.core.MutualParam;

/**
 * Single entry point for cross-module calls; implementations receive the param already built and
 * the stat record to pass through unchanged.
 */
public interface CallerApi {

    /**
     * 互调交互中心
     * 接收所有的聚名API调用，创建mutualparam并调用JmComponent模块的交互能力
     *
     * @param context context
     * @param param mutualParam
     * @param info StatInfo
     */
    void call(Context context, MutualParam param, StatInfo info);
}
