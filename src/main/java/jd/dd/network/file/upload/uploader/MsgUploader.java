/*
 * Base for message uploaders: upload() builds an UploadTaskInfo with the account parameters and
 * the bean in its Bundle, lets the subclass add its own fields, creates the subclass's listener,
 * and hands the type, task and listener to UploadManager. uploadFile is the public entry and
 * always uses FileMsgUploader.
 */
package jd.dd.network.file.upload.uploader;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.file.upload.SimpleUploadListener;
import jd.dd.network.file.upload.UploadManager;
import jd.dd.network.file.upload.UploadTaskInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * desc   : 消息上传基类
 */
public abstract class MsgUploader<T extends BaseUploaderBean> {

    /**
     * Bundle key under which the bean travels with the task and comes back in each listener event.
     */
    protected static final String KEY_UPLOAD_TASK_BEAN = "UPLOAD_TASK_BEAN";

    private final WaiterManager mAccountManager;
    protected final T mBean;

    MsgUploader(T bean) {
        this.mBean = bean;
        mAccountManager = WaiterManager.getInstance();
    }

    abstract void configTaskInfo(UploadTaskInfo task);

    private UploadTaskInfo createUploadTaskInfo() {

        String pin = mBean.getMyPin();
        Waiter waiter = mAccountManager.getWaiter(pin);

        String aid = "";
        // If no account is found for the pin, aid is sent as an empty string.
        if (waiter != null) {
            aid = waiter.getAid();
        }

        UploadTaskInfo task = new UploadTaskInfo();
        //UploadTaskInfo step 1 args
        task.tag = mBean.getMsgId();
        task.httpParams = new ArrayMap<>();
        task.httpParams.put("appId", mBean.getMyAppId());
        task.httpParams.put("pin", mBean.getMyPin());
        task.httpParams.put("aid", aid);
        task.httpParams.put("clientType", "android");
        task.attachmentBundle = new Bundle();
        task.attachmentBundle.putSerializable(KEY_UPLOAD_TASK_BEAN, mBean);

        // Runs last, so a subclass may overwrite any field set above.
        configTaskInfo(task);

        return task;
    }

    /**
     * 消息上传接口
     *
     * @param bean
     * @param callback
     */
    public static void uploadFile(BaseUploaderBean bean, MsgUploader.Callback callback) {
        // The bean must be a FileUploaderBean; any other type throws ClassCastException here.
        new FileMsgUploader((FileUploaderBean) bean).upload(callback);
    }

    abstract SimpleUploadListener createUploadListener(MsgUploader.Callback callback);

    protected String getMyKey() {
        // Returns the sender's pin, or an empty string when there is no bean.
        if (mBean == null) {
            return "";
        }
        return mBean.getMyPin();
    }

    public abstract String getType();

    /**
     * 上传的实现方法，将任务交给UploadManager
     *
     * @param Callback 回调
     */
    final void upload(MsgUploader.Callback Callback) {
        UploadTaskInfo task = createUploadTaskInfo();
        SimpleUploadListener simpleUploadListener = createUploadListener(Callback);
        UploadManager.getInstance().addTask(getType(), task, "core", simpleUploadListener);
    }

    /**
     * Each outcome hands over the stored message, which is null when getChatMessage cannot find it
     * or the lookup fails.
     */
    public interface Callback {
        void onStart(TbChatMessages tbChatMessages);

        /**
         * 进度
         *
         * @param messageKey
         * @param progress
         */
        void onProgress(String messageKey, int progress);

        void onSuccess(TbChatMessages tbChatMessages, BaseUploaderBean bean);

        void onFailure(TbChatMessages tbChatMessages);

        void onCancel(TbChatMessages tbChatMessages);
    }

}
