/*
 * Exposes ShakeManager's start and stop of shake listening as the ShakeControl service, registered
 * with the router at a fixed path as a singleton.
 */
package com.melredor.yaoyiyao;

import com.jd.jm.router.annotation.DorsaLiaService;

import shake.ShakeControl;

@DorsaLiaService(interfaces = ShakeControl.class, path = "/jmLibjm/ShakeInterfaceImpl", singleton = true)
public class ShakeInterfaceImpl implements ShakeControl {


    /**
     * 开始监听摇一摇事件
     */
    @Override
    public void startShake() {
        ShakeManager.getInstance().startListening();
    }

    /**
     * 停止监听摇一摇事件
     */
    @Override
    public void stopShake() {
        ShakeManager.getInstance().stopListening();
    }
}
