/*
 * Shake action that shares a channel: its title comes from a string resource, performing it passes
 * the context and token to the shake share manager, it reports type 2, and it asks for
 * confirmation.
 */
package com.melredor.entity;

import android.content.Context;

import com.meltatix.utils.ResourceUtils;
import com.melredor.R;
import com.melredor.yaoyiyao.ShakeAction;

import shake.ShakeShareManager;

/**
 * 分享频道类
 */
public class ShareChannelItem extends ShakeAction {
    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.shake_shake_shareChannel);
    }

    @Override
    public void performAction(Context context, String token) {
        ShakeShareManager.getInstance().shareChannel(context, token);
    }

    @Override
    public int getType() {
        // Type 2 sets it apart from the copy action (0) and the web action (1) in this package.
        return 2;
    }

    /**
     * 是否需要确认
     */
    @Override
    protected boolean isConfirmRequired() {
        return true;
    }
}
