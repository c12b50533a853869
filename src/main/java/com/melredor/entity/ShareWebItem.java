/*
 * Shake action that opens a web page: its title comes from a string resource, performing it
 * launches the URL from the shake URL provider without using the token, and its type is 1.
 */
package com.melredor.entity;

import android.content.Context;

import com.obdanor.web.helper.WebLauncher;
import com.meltatix.utils.ResourceUtils;
import com.melredor.R;
import com.melredor.yaoyiyao.ShakeAction;

import shakeurl.ShakeUrlProvider;

public class ShareWebItem extends ShakeAction {
    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.shake_shake_shareWeb);
    }

    @Override
    public void performAction(Context context, String token) {
        // The URL is read from the provider on each call, not when the item is created.
        WebLauncher.openWeb(context, ShakeUrlProvider.getUrl());
    }

    @Override
    public int getType() {
        return 1;
    }
}
