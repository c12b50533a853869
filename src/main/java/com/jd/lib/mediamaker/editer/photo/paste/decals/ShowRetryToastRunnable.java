/*
 * Shows a plain toast with the my_mp_decals_download_fail string after a downloaded file fails its
 * md5 check and is deleted, skipping the toast when the pager adapter's context is null.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import com.jd.lib.mediamaker.R;

import toast.ToastUtil2;

public class ShowRetryToastRunnable implements Runnable {
    public final BeanDownloadCallback callback;

    public ShowRetryToastRunnable(BeanDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (GroupPagerAdapter.getContext2(callback.adapter) != null) {
            ToastUtil2.showToast(GroupPagerAdapter.getContext2(callback.adapter), GroupPagerAdapter.getContext2(callback.adapter).getString(R.string.my_mp_decals_download_fail));
        }

    }
}
