/*
 * Receives the nine-patch filter result started by BitmapCacheCallback and applies it to the same
 * view through the owner's fields. Success shows the filtered drawable, tags the view as valid,
 * posts the size event and marks loading done. Failure shows the placeholder, or the default
 * drawable when there is none, sets loadFailed and posts the fail event. Both paths ignore results
 * whose url is no longer the view's current one.
 */
package com.jd.silk.view.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jd.taronative.utils.DebugLogger;

class CacheFilterCallback implements TNImageView.FilterResultCallback {
    final BitmapCacheCallback owner;

    CacheFilterCallback(BitmapCacheCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (!TextUtils.equals(owner.url, owner.view.attributes.url)) {
            DebugLogger.debug("TNImage", "duplicate request .9 filter2222");
            return;
        }

        owner.view.setImageDrawable(drawable);
        owner.view.setTag(-1717986919, "apm_valid_view");
        owner.view.postSizeEvent(owner.view.events.successId, owner.view.tnContext, drawable);
        owner.view.onLoadDone();
    }

    @Override
    public void onFail() {
        if (!TextUtils.equals(owner.url, owner.view.attributes.url)) {
            return;
        }
        if(owner.view.placeholderDrawable != null) {
            owner.view.setImageDrawable(owner.view.placeholderDrawable);
        } else {
            owner.view.setImageDrawable(owner.view.defaultDrawable);
        }
        owner.view.loadFailed = true;
        if (owner.view.tnContext != null) {
            if(owner.view.events.failId > 0) {
                owner.view.tnContext.postEvent(owner.view.events.failId);
            }
        }
    }
}
