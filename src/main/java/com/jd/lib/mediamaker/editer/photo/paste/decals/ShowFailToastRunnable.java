/*
 * Shows an error-style toast with the mv_reported_ui_newly string after a download reports an
 * error, using the pager adapter's context and skipping the toast when that context is null.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import com.jd.lib.mediamaker.R;

import toast.ToastUtil2;

public class ShowFailToastRunnable implements Runnable {
    public final BeanDownloadCallback callback;

    public ShowFailToastRunnable(BeanDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (GroupPagerAdapter.getContext2(callback.adapter) != null) {
            ToastUtil2.showErrorToast(GroupPagerAdapter.getContext2(callback.adapter), GroupPagerAdapter.getContext2(callback.adapter).getString(R.string.mv_reported_ui_newly));
        }

    }
}
