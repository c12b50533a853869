/*
 * Uploads a chat message's attachment file and keeps the stored message in step with the result.
 * configTaskInfo fills in the file part keyed by the message id, and the listener from
 * createUploadListener reacts to each task event by updating the message and attachment state,
 * reading the message back, calling the caller's Callback and recording a monitor trace. The bean
 * is read back from the event's Bundle to choose group or single-chat tables by whether its gid is
 * null. A trace begins on onStart and is ended by cancel, failure, exception, or a completion
 * whose message row is found.
 */
package jd.dd.network.file.upload.uploader;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizPacketTraceRoute;
import jd.dd.network.file.upload.SimpleUploadListener;
import jd.dd.network.file.upload.UploadTaskInfo;
import jd.dd.utils.ErrorReporter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

public class FileMsgUploader extends MsgUploader<FileUploaderBean> {

    FileMsgUploader(FileUploaderBean bean) {
        super(bean);
    }


    /**
     * 根据msgId获取对应的消息
     *
     * @param bundle
     * @return 对应的消息，找不到时为null
     */
    private TbChatMessages getChatMessage(Bundle bundle, String msgId) {
        TbChatMessages tbChatMessages = null;
        // The bundle only picks the table; the row itself is looked up by msgId. Database and
        // other errors are logged and give null, as does a bundle without the bean.
        if (bundle != null && bundle.getSerializable(KEY_UPLOAD_TASK_BEAN) != null) {
            try {
                FileUploaderBean fileUploaderBean = ((FileUploaderBean) bundle.getSerializable(KEY_UPLOAD_TASK_BEAN));
                if (fileUploaderBean.getGid() != null) {
                    tbChatMessages = GroupMessageDbService.getChatMessageByMsgId(getMyKey(), msgId);
                } else {
                    tbChatMessages = ChatDbHelper.findMessageByMsgId(getMyKey(), msgId);
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        return tbChatMessages;
    }

    /**
     * With start true, begins a trace named dd_uploadFile for msgId, passing 30000L along;
     * otherwise ends that trace with the given result, adding msg as failDesc only when it is
     * non-empty.
     */
    private void monitorUploadFile(String msgId, String myKey, boolean start, boolean result, String msg) {

        KfBizPacketTraceRoute packetTraceRoute = new KfBizPacketTraceRoute("dd_uploadFile", msgId);
        if (start) {
            KfBizMonitorHelper.monitorBegin(packetTraceRoute, myKey, Long.valueOf(30000L));
        } else {
            KfBizMonitorParams.Builder builder = KfBizMonitorParamsFactory.createFile(KfBizMonitorParamsFactory.createHttpBuilder());
            builder.subBiz("upload").eventName("dd_uploadFile").result(result);
            if (!TextUtils.isEmpty(msg)) {
                Map<String, Object> detailsMap = new HashMap<String, Object>();
                detailsMap.put("failDesc", msg);
                builder.desc(detailsMap);
            }
            KfBizMonitorHelper.monitorEnd(packetTraceRoute, builder);
        }
    }

    /**
     * Writes the message state and the attachment state for key in one pair of tables. The bundle
     * must carry the bean, since it is cast and its gid read without a null check.
     */
    private void updateState(Bundle bundle, String key, int state, int attachment_state) {

        FileUploaderBean fileUploaderBean = ((FileUploaderBean) bundle.getSerializable(KEY_UPLOAD_TASK_BEAN));
        if (fileUploaderBean.getGid() != null) {
            GroupMessageDbService.updateChatMessageState(getMyKey(), key, state);
            GroupMessageDbService.updateAttachmentState(getMyKey(), key, attachment_state);
        } else {
            ChatDbHelper.updateChatMessageState(getMyKey(), key, state);
            ChatDbHelper.updateAttachmentState(getMyKey(), key, attachment_state);
        }
    }


    @Override
    void configTaskInfo(UploadTaskInfo task) {
        //UploadTaskInfo step 1 file
        task.isImage = false;
        task.url = "https://files.example/file/uploadFile.action";
        task.fileName = mBean.getMsgId();
        task.uploadFiles = new HashMap<>();
        task.uploadFiles.put(task.fileName, mBean.filePath);
        task.fileType = mBean.fileType;
    }

    @Override
    SimpleUploadListener createUploadListener(MsgUploader.Callback callback) {

        return new SimpleUploadListener() {

            // Read once when the listener is built, so later changes to the bean's msgId do not
            // change which message is updated.
            final String msgId = mBean.getMsgId();

            @Override
            public void onCancel(Object tag, Bundle attachmentBundle) {
                super.onCancel(tag, attachmentBundle);
                // The state pairs written are (4, 7) here, (3, 5) on complete and (4, 6) on
                // failure or exception.
                updateState(attachmentBundle, msgId, 4, 7);

                if (callback != null) {
                    TbChatMessages tbChatMessages = getChatMessage(attachmentBundle, msgId);
                    callback.onCancel(tbChatMessages);
                }
                monitorUploadFile(msgId, getMyKey(), false, false, "[UPLOAD FILE FAILED]" + "cancel");
            }

            @Override
            public void onComplete(Object tag, String path, Bundle attachmentBundle) {
                super.onComplete(tag, path, attachmentBundle);
                // States are written before the message is read back, so they are stored even when
                // the row is then not found.
                updateState(attachmentBundle, msgId, 3, 5);
                TbChatMessages tbChatMessages = getChatMessage(attachmentBundle, msgId);
                // With no message row, this returns before the url is saved, before the callback
                // and before the trace is ended.
                if (tbChatMessages == null) {
                    return;
                }
                tbChatMessages.url = path;
                FileUploaderBean fileUploaderBean = ((FileUploaderBean) attachmentBundle.getSerializable(KEY_UPLOAD_TASK_BEAN));
                if (fileUploaderBean.getGid() != null) {
                    // A gid marks a group message, whose row comes from GroupMessageDbService and
                    // is therefore cast to TbGroupChatMessage.
                    GroupMessageDbService.updateChatMessage(getMyKey(), ((TbGroupChatMessage) tbChatMessages));
                } else {
                    ChatDbHelper.updateChatMessage(getMyKey(), tbChatMessages);
                }
                // Set before onSuccess so the callback receives the bean with its fileUrl filled
                // in.
                mBean.fileUrl = path;
                if (callback != null) {
                    callback.onSuccess(tbChatMessages, mBean);
                }
                monitorUploadFile(msgId, getMyKey(), false, true, null);
            }

            @Override
            public void onException(Object tag, Exception exception, Bundle attachmentBundle) {
                super.onException(tag, exception, attachmentBundle);
                // Like onFailure, this path closes the monitor trace begun in onStart.
                updateState(attachmentBundle, msgId, 4, 6);

                if (callback != null) {
                    TbChatMessages tbChatMessages = getChatMessage(attachmentBundle, msgId);
                    callback.onFailure(tbChatMessages);
                }

                // Any error from the reporter is swallowed so the trace below is still ended.
                try {
                    ErrorReporter.report("upload.failure", "[File]Pin:" + getMyKey() + ",msgId:" + msgId + ",desc:" + exception.getMessage());
                } catch (Exception e) {
                }

                monitorUploadFile(msgId, getMyKey(), false, false, "[UPLOAD FILE FAILED]" + exception.getMessage());
            }

            @Override
            public void onFailure(Object tag, String msg, boolean retry, int delayInMills, Bundle attachmentBundle) {
                super.onFailure(tag, msg, retry, delayInMills, attachmentBundle);
                updateState(attachmentBundle, msgId, 4, 6);

                if (callback != null) {
                    TbChatMessages tbChatMessages = getChatMessage(attachmentBundle, msgId);
                    callback.onFailure(tbChatMessages);
                }

                try {
                    ErrorReporter.report("upload.failure", "[File]Pin:" + getMyKey() + ",msgId:" + msgId + ",desc:" + msg);
                } catch (Exception e) {
                }

                monitorUploadFile(msgId, getMyKey(), false, false, "[UPLOAD FILE FAILED]" + msg);

            }

            @Override
            public void onProgress(Object tag, long current, long max) {
                // Progress reaches only the base listener; Callback.onProgress is not called here.
                super.onProgress(tag, current, max);
            }

            @Override
            public void onStart(Object tag, Bundle attachmentBundle) {
                super.onStart(tag, attachmentBundle);

                if (callback != null) {
                    TbChatMessages tbChatMessages = getChatMessage(attachmentBundle, msgId);
                    callback.onStart(tbChatMessages);
                }

                // The trace begins after the callback's onStart; the end event later uses the same
                // msgId to close it.
                monitorUploadFile(msgId, getMyKey(), true, false, null);
            }
        };
    }

    @Override
    public String getType() {
        // This type string is what MsgUploader passes to UploadManager.addTask.
        return "file";
    }
}
