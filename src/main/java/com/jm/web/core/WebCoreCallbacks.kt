package com.jm.web.core

/**
 * Web Core 事件回调接口定义。
 */
interface WebCoreCallbacks {

    /**
     * 自定义视图（全屏视频等）回调接口。
     */
    interface CustomViewCallback {

        /**
         * 当自定义视图被隐藏时调用。
         */
        fun onCustomViewHidden()
    }
}
