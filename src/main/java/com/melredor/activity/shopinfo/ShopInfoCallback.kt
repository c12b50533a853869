/*
 * Optional hooks for the prepare, complete and failure stages of a request.
 */
package com.melredor.activity.shopinfo

interface ShopInfoCallback {

    /**
     * 准备接口请求
     */
    fun onPrepare(){}

    /**
     * 接口请求完成
     */
    fun onComplete(){}

    /**
     * 接口请求失败
     */
    fun onFailure(){}
}
