/*
 * Runs on the UI thread after a failed export: it clears the activity's exporting flag, dismisses
 * the loading dialog and offers a retry dialog whose left button runs exportVideo again.
 */
package com.jd.lib.mediamaker.editer.video;

/**
 * 导出失败处理类
 * 负责处理视频导出失败的场景
 */
public class SaveFailureTask implements Runnable {
    /**
     * 导出回调的引用
     */
    private final ExportCallback exportCallback;

    /**
     * 构造函数
     * 
     * @param exportCallback 导出回调的引用
     */
    public SaveFailureTask(ExportCallback exportCallback) {
        this.exportCallback = exportCallback;
    }

    /**
     * 执行导出失败的处理逻辑
     * 重置导出状态，关闭加载对话框，并显示重试确认对话框
     */
    @Override
    public void run() {
        JdmmVideoEditActivity activity = exportCallback.activity;
        activity.exporting = false;
        activity.dismissLoadingDialog();
        exportCallback.activity.showRepeatConfirmDialog();
    }
}
