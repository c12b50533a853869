/*
 * Shake action that copies the share text: its title comes from a string resource, and performing
 * it passes only the context to the share manager's copy method, reporting type 0.
 */
package com.melredor.entity;

import android.content.Context;

import com.meltatix.utils.ResourceUtils;
import com.melredor.R;
import com.melredor.yaoyiyao.ShakeAction;

import shake.ShakeShareManager;

/**
 * 复制分享文本类
 */
public class ShareCopyItem extends ShakeAction {
    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.shake_copyShareText);
    }

    @Override
    public void performAction(Context context, String token) {
        // The token is not used by this action.
        ShakeShareManager.getInstance().copyShareText(context);
    }

    @Override
    public int getType() {
        return 0;
    }
}
