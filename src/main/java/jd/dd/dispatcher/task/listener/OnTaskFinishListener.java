package jd.dd.dispatcher.task.listener;

/**
 * 任务执行完成回调接口
 */
public interface OnTaskFinishListener {
    /**
     * 任务执行完成回调
     *
     * @param result 任务回调结果
     */
    void onTaskFinish(String result);
}
