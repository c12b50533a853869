package com.talrinor.payment.quanotor.payset.bio.action;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseFragment;

/**
 * 常规支付动作抽象<br>
 */
public interface Action {

    /**
     * Page-side hooks an action uses to drive loading state, refresh the list, defer work to the
     * next show, and open H5 pages.
     */
    interface Callback {

        /**
         * 显示 loading 提示<br>
         */
        void showLoading();

        /**
         * 隐藏 loading 提示<br>
         */
        void dismissLoading();

        /**
         * 通知更新界面<br>
         */
        void update();

        /**
         * 在下一次界面显示时执行<br>
         *
         * @param task 要执行的任务
         */
        void postOnNextShow(Runnable task);

        /**
         * 跳转到 H5 页面
         *
         * @param html     链接
         * @param showLoad 是否显示 H5 页面加载状态
         * @param closeCb  H5 页面关闭前的回调
         */
        void openUrl(String html, boolean showLoad, @Nullable Runnable closeCb);

    }

    /**
     * 动作标题<br>
     *
     * @return 非 <code>null</code>
     */
    String getTitle();

    /**
     * 交互说明<br>
     *
     * @return 非 <code>null</code>
     */
    String getDesc();

    /**
     * 设置按钮文案<br>
     *
     * @return {@code null} 表示无需跳转设置，否则需跳转设置，文案为返回信息
     */
    @Nullable
    String getSetText();

    /**
     * 是否支持<br>
     *
     * @return {@code true} 表示已开通
     */
    boolean isOpened();

    /**
     * 直接管理/跳转到设置页<br>
     */
    void onSetting(BaseFragment fragment);

    /**
     * 勾选/取消勾选/选择等<br>
     */
    void onToggle(BaseFragment fragment);

}
