/*
 * Mirrors one decal download into its bean and grid cell. Each download event updates the bean's
 * downloading flag and progress, then asks the pager adapter to redraw the cell at the stored
 * position on the UI thread. A finished file is checked against the bean's md5. On a match the
 * bean is passed on as selected; on a mismatch the file is deleted and a toast is shown instead.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import android.text.TextUtils;

import com.jd.lib.arvrlib.download.FileHashUtil;
import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.maker.prop.PropDownloader;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

public class BeanDownloadCallback implements PropDownloader.DownloadCallback {
    public final ReBean bean;
    public final DecalsAdapter decalsAdapter;
    /**
     * This is the cell index read when the decal was tapped, and every refresh uses it unchanged.
     */
    public final int position;
    public final GroupPagerAdapter adapter;

    public BeanDownloadCallback(GroupPagerAdapter adapter, ReBean bean, DecalsAdapter decalsAdapter, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.decalsAdapter = decalsAdapter;
        this.position = position;
    }

    @Override
    public void onStart(String url) {
        // Progress is reset here so that the increase-only rule in onProgress starts again from
        // zero.
        bean.downloading = true;
        bean.progress = 0;
        adapter.refreshItem(decalsAdapter, position);
    }

    @Override
    public void onProgress(String url, long total, long increment) {
        // This is a whole-number percentage. For example, increment 3,000 of total 12,000 gives
        // 25. Only a rise leads to a redraw, so a repeated or lower value causes no refresh.
        int progress = (int) (increment * 100 / total);
        if (bean.progress < progress) {
            bean.downloading = true;
            bean.progress = progress;
            adapter.refreshItem(decalsAdapter, position);
        }
    }

    @Override
    public void onSuccess(String url) {
        bean.downloading = false;
        String fileHash = FileHashUtil.getFileMd5(bean.getLocalPath());
        // The checksum is only compared when the bean carries an md5; otherwise any downloaded
        // file is accepted.
        if (!TextUtils.isEmpty(bean.md5) && !TextUtils.isEmpty(bean.md5)) {
            if (!bean.md5.equalsIgnoreCase(fileHash)) {
                //delete file
                MediaFileUtils.deleteFile(bean.getLocalPath());
                // With the file deleted and downloading cleared, the cell rebinds into the
                // not-downloaded state, so a later tap downloads again.
                adapter.refreshItem(decalsAdapter, position);
                adapter.runOnActivity(new ShowRetryToastRunnable(this));
                return;
            }
        }
        adapter.refreshItem(decalsAdapter, position);
        adapter.runOnActivity(new NotifySelectRunnable(this));
    }

    @Override
    public void onError(String error, VAErrorException e) {
        bean.downloading = false;
        adapter.refreshItem(decalsAdapter, position);
        adapter.runOnActivity(new ShowFailToastRunnable(this));
    }

    @Override
    public void onStop(String url) {
        // Unlike onError, stopping shows no toast.
        bean.downloading = false;
        bean.progress = 0;
        adapter.refreshItem(decalsAdapter, position);
    }
}
