package com.obdanor.router.service;

import android.app.Activity;
import android.content.Intent;

/**
 * 头像选择
 */
public interface AvatarPickerService {

    /**
     * 初始化sdk头像选择
     *
     * @param activity      Activity
     * @param actorPin      用户pin
     */
    void init(final Activity activity, final String actorPin);

    /**
     * 展示头像选择控件
     */
    void showAvatarPicker();

    /**
     * 须在onActivityResult中调用
     */
    void bindActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Activity destroy 重置状态
     */
    void release();

    /**
     * 结果监听
     */
    interface AvatarResultListener {
        void onUpdated(String avatarUrl);

        /**
         * errCode is an integer code supplied by the implementation, with errMsg as its readable
         * text.
         */
        void onFailed(int errCode, String errMsg);
    }

    /**
     * 设置结果监听 {@link AvatarResultListener}
     *
     * @param listener Listener包含成功和失败接口
     */
    void setOnAvatarResultListener(final AvatarResultListener listener);
}
