/*
 * Receives the outcome of one MediaMixer export started by JdmmVideoEditActivity.exportVideo and
 * routes it back to the activity. On finish it logs and reports timings and posts SaveSuccessTask
 * to the UI thread. On error it reports the failure with media details and, at most once per
 * export and never for a cancel, posts SaveFailureTask. Both tasks read the activity and
 * outputPath fields kept here.
 */
package com.jd.lib.mediamaker.editer.video;

import com.jd.lib.mediamaker.utils.LogUtils2;

import album.logging.ExceptionReporter;

import muxer.MediaMixer;

import analytics.Analytics;

/**
 * 媒体导出回调处理类
 * 负责处理视频导出过程中的各种回调事件
 */
public class ExportCallback implements MediaMixer.MixListener {
    /**
     * 视频编辑Activity引用
     */
    final JdmmVideoEditActivity activity;
    
    /**
     * 原始视频文件路径
     */
    final String path;
    
    /**
     * 开始导出的时间戳
     */
    final long startTime;
    
    /**
     * 导出后的输出文件路径
     */
    final String outputPath;

    /**
     * 构造函数
     * 
     * @param activity 视频编辑Activity引用
     * @param path 原始视频文件路径
     * @param startTime 开始导出的时间戳
     * @param outputPath 导出后的输出文件路径
     */
    public ExportCallback(JdmmVideoEditActivity activity, String path, long startTime, String outputPath) {
        // Keeps the activity, source path, start time and output path so the UI tasks and reports
        // can use them after the mixer calls back.
        this.activity = activity;
        this.path = path;
        this.startTime = startTime;
        this.outputPath = outputPath;
    }

    /**
     * 当导出完成时的回调
     * 计算保存视频所用时间并更新UI
     */
    @Override
    public void onFinish() {
        // The save time is measured from this callback's own start value, which exportVideo takes
        // after its shortcut checks.
        LogUtils2.logDefaultTagged("JdmmVideoEditActivity", "save video time:" + (System.currentTimeMillis() - startTime));
        // The success work touches views and dialogs, so it is posted to the UI thread rather than
        // run in the mixer callback.
        activity.runOnUiThread(new SaveSuccessTask(this));
        // Total time is measured from the activity's startTime, which exportVideo sets as its very
        // first step, so it also covers the setup before mixing.
        long totalTime = System.currentTimeMillis() - activity.startTime;
        Analytics.sendClick(activity, "hecheng_time", "JdmmVideoEditActivity", "" + totalTime, "video_edit");
    }

    /**
     * 导出开始回调
     */
    @Override
    public void onStart() {
    }

    /**
     * 导出进度回调
     * 
     * @param cur 当前进度
     * @param total 总进度
     */
    @Override
    public void onProgress(long cur, long total) {
    }

    /**
     * 导出出错回调
     * 
     * @param isCancel 为true时不提示失败
     * @param what 错误类型码
     * @param throwable 错误异常对象
     */
    @Override
    public void onError(boolean isCancel, int what, Throwable throwable) {
        // The error code is part of the report key, so what = 3 is reported under "MM_VE_3".
        ExceptionReporter.report(throwable, "MM_VE_" + what);
        // A null throwable gives an empty message, so the report text becomes e.g. "3_".
        String message = throwable != null ? throwable.toString() : "";
        Analytics.sendClickWithExtra(activity, "error_report_edit", "JdmmVideoEditActivity",
                what + "_" + message,
                JdmmVideoEditActivity.getMediaInfo(path), "video_edit");
        // This log joins the throwable directly, so a null throwable appears as "3_null".
        LogUtils2.logDefaultTagged("JdmmVideoEditActivity", what + "_" + throwable);

        // 需要跳出界面返回
        if (!activity.exportFailed && !isCancel) {
            // The activity's volatile flag is reset by exportVideo; setting it here means a second
            // error during the same export does not open a second retry dialog.
            activity.exportFailed = true;
            // Failure handling dismisses dialogs and shows a new one, so it is posted to the UI
            // thread.
            activity.runOnUiThread(new SaveFailureTask(this));
        }
    }
}
