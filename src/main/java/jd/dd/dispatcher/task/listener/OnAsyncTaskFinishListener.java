package jd.dd.dispatcher.task.listener;

/**
 * @Desc: 异步任务结果回调接口
 */
public interface OnAsyncTaskFinishListener {
    /**
     * 完成回调
     *
     * @param result              访问Url之后的结果数据
     */
    void onFinish(String result);
}
