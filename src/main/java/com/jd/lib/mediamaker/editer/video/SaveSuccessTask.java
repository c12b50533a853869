/*
 * Runs on the UI thread after a successful export and completes the editor's result. It repoints
 * the first preview video to the output when its path lies in the record directory, derives the
 * reported size from that video, with the sides swapped for rotation 90 or 270, so 1920x1080 at 90
 * becomes 1080x1920, optionally inserts the output into the album, clears the loading state, and
 * passes everything to finishWithResult with editVideo true. An empty video list reports a size of
 * 0x0.
 */
package com.jd.lib.mediamaker.editer.video;

import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

/**
 * 导出成功处理类
 * 负责处理视频导出成功后的各项收尾工作
 */
public class SaveSuccessTask implements Runnable {
    /**
     * 导出回调的引用
     */
    private final ExportCallback exportCallback;

    /**
     * 构造函数
     * 
     * @param exportCallback 导出回调的引用
     */
    public SaveSuccessTask(ExportCallback exportCallback) {
        this.exportCallback = exportCallback;
    }

    /**
     * 执行导出成功的处理逻辑
     * 获取视频尺寸信息，保存到相册，关闭加载对话框，并返回结果
     */
    @Override
    public void run() {
        int width = 0, height = 0;
        if (exportCallback.activity.previewView.getVideoListInfo().size() > 0) {
            VideoInfo videoInfo = exportCallback.activity.previewView.getVideoListInfo().get(0);
            String originPath = videoInfo.filePath;
            if (exportCallback.activity.isRecordPath(originPath)) {
                exportCallback.activity.previewView.getVideoListInfo().get(0).filePath = exportCallback.outputPath;
            }
            // 修改上报尺寸
            width = videoInfo.width;
            height = videoInfo.height;
            if (videoInfo.rotation == 90 || videoInfo.rotation == 270) {
                int temp = width;
                width = height;
                height = temp;
            }
        }

        if (exportCallback.activity.editParam.saveToAlbum) {
            // 保存到图库
            MediaFileUtils.insertToAlbum(exportCallback.activity, exportCallback.outputPath, true);
        }
        exportCallback.activity.dismissLoadingDialog();
        exportCallback.activity.exporting = false;
        exportCallback.activity.finishWithResult(true, exportCallback.outputPath, width, height);
    }
}
