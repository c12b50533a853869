/*
 * Top-level JS bridge contract: it forwards activity results, accepts handlers for JS-to-native
 * commands and releases them on destroy.
 */
package com.obdanor.protocol.bridge;

import android.content.Intent;

import com.obdanor.protocol.handler.base.BaseBridgeHandler;

/**
 * JS互调总接口
 */
public interface Bridge extends BridgeContextHolder {

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * 注册JS调用NATIVE
     *
     * @param jsHandler
     */
    void registerJsHandler(BaseBridgeHandler jsHandler);

    /**
     * 销毁
     */
    void destroy();
}
