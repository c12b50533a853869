/*
 * Loads the chat record behind a merged-forward message for one account pin. It reads the record
 * from local storage when already unpacked, or downloads and unzips its archive otherwise.
 * getChatRecord checks locally on a worker thread. On a miss, startDownload schedules a
 * "merge_forward" task keyed "pin_msgId" and stores the command under that key. Download callbacks
 * return the key as their tag. onComplete then unzips, parses and answers the stored command,
 * while the failure callbacks answer it with an error. The pin travels in the task bundle as
 * "myKey", and results for any other account are dropped.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imcore.file.download.DownloadManager;
import com.jd.sdk.imcore.file.download.IDownloadListener;
import com.jd.sdk.imcore.file.download.task.DownloadTask;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.repository.bean.MFChatRecordBean;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.meltatix.utils.ZipUtils2;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 合并转发
 */
public class MergeForwardLoader extends DataLoader implements Document, IDownloadListener {
    /**
     * Shared DownloadManager instance, taken once in the constructor.
     */
    private final DownloadManager mDownloadManager;

    public MergeForwardLoader(String pin) {
        super(pin);
        mDownloadManager = DownloadManager.getInstance();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean execute(Command command) {
        // The only command handled; all others return false.
        if (command.equals("get-merge-chat-record")) {
            getChatRecord(command);
            return true;
        }
        return false;
    }

    @Override
    public boolean addStorage(Object storage) {
        return false;
    }

    @Override
    public void removeStorage(Object storage) {

    }

    @Override
    public void init() {

    }

    /**
     * 获取合并转发数据
     */
    private void getChatRecord(Command command) {
        // The param Map must hold "msgId" and "contentUrl". A null command or param returns
        // without any response.
        runInWorkThread(() -> {
            if (command == null) {
                return;
            }
            Serializable param = command.param;
            if (param == null) {
                return;
            }
            Map map = (Map) param;
            String msgId = (String) map.get("msgId");
            String contentUrl = (String) map.get("contentUrl");

            // A non-null bean means the record is already on disk, so it is answered directly
            // without any download.
            MFChatRecordBean bean = ChatUtils.getChatRecord(mPin, msgId);
            if (bean == null) {
                //无数据，去下载
                startDownload(command, mPin, msgId, contentUrl);
            } else {
              sendCompleted(command, bean);
            }
        });
    }

    private void startDownload(Command command, String pin, String msgId, String contentUrl) {

        // For example, pin "p1" and msgId "42" give "p1_42". This key is both the download task id
        // and the key the command is stored under, and it comes back as the tag in every callback.
        String taskId = pin + "_" + msgId;

        // An existing task for the same key is reused and only its listener is redirected to this
        // loader, so no second addTask is issued for that message.
        DownloadTask task = mDownloadManager.getTask("merge_forward", taskId);
        if (task == null) {
            // onComplete and sendError read "msgId" and "myKey" back from this bundle to locate
            // files and to check the account.
            Bundle bundle = new Bundle();
            bundle.putString("msgId", msgId);
            bundle.putString("myKey", pin);
            mDownloadManager.addTask("merge_forward", taskId, contentUrl, this, bundle);
        } else {
            task.setListener(this);
        }
        // Storing the command under taskId lets the callbacks, which receive only the tag, find
        // which request to answer.
        putCommand(taskId, command);
        LogUtils2.info(TAG, ">>> merge forward startDownload  taskId : " + taskId);
    }

    @Override
    public void onProgress(Object tag, String url, long progress, long total, Bundle bundle) {
        LogUtils2.debug(TAG, "onProgress tag=" + tag);

    }

    @Override
    public void onComplete(Object tag, String url, String filePath, Bundle bundle) {
        // Without the bundle, neither pin nor msgId is known, so nothing is answered.
        if (bundle == null) {
            LogUtils2.warn(TAG, "ERROR onComplete >>> bundle is null !! tag=" + tag + ",file:" + filePath);
            return;
        }
        String pin = bundle.getString("myKey");
        // Downloads that belong to another account are ignored here.
        if (!AccountUtils.isSameUser(pin, mPin)) {
            return;
        }

        String msgId = bundle.getString("msgId");

        String fileName = FileManageUtils.getFileName(filePath);

        LogUtils2.info(TAG, ">>>> save succeed! filePath:" + filePath + "，fileName:" + fileName);
        try {
            //解压文件 下载的ZIP
            String saveDir = FileUtils.getMergeForwardDir() + msgId;
            FileManageUtils.mkdirs(saveDir);
            ZipUtils2.unzipFile(filePath, saveDir);
            File zipFile = ChatUtils.getMergeForwardFile(msgId);
            // If no unpacked file is found, the method returns without answering the stored
            // command.
            if (zipFile == null) {
                LogUtils2.warn(TAG, ">>>> ERROR : zip file is null !");
                return;
            }
            //读取聊天记录
            MFChatRecordBean bean = ChatUtils.getChatRecord(pin, msgId);
            if (bean != null) {
                //读取成功后删除zip文件
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            // A null bean is reported to the requester as a failure; sendError takes the command
            // itself, so this runs before getCommand.
            if (bean == null) {
                sendError(tag, bundle, "parse chat record failure");
                return;
            }
            // The tag is the taskId string passed to addTask in startDownload.
            Command command = getCommand((String) tag);
            if (command == null) {
                LogUtils2.debug(TAG, ">>> download completed command is null . tag :" + tag);
                return;
            }
            sendCompleted(command, bean);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
            // Any exception while unzipping or reading is answered with "unzip or read exception"
            // through the same path as download failures.
            sendError(tag, bundle, "unzip or read exception");
        }
    }


    @Override
    public void onException(Object tag, String url, Exception e, Bundle bundle) {
        // This callback and the two below follow the same pattern: a null bundle is only logged,
        // otherwise sendError answers with its own message.
        if (bundle == null) {
            LogUtils2.warn(TAG, "ERROR onException >>> bundle is null !! tag=" + tag);
            return;
        }
        LogUtils2.warn(TAG, ">>>> onException tag=" + tag);
        sendError(tag, bundle, "download exception");
    }

    @Override
    public void onCancel(Object tag, String url, Bundle bundle) {
        if (bundle == null) {
            LogUtils2.warn(TAG, "ERROR onCancel >>> bundle is null !! tag=" + tag);
            return;
        }
        LogUtils2.warn(TAG, ">>>> onCancel tag=" + tag);
        sendError(tag, bundle, "download cancel");
    }

    @Override
    public void onFailure(Object tag, String url, int code, String msg, Bundle bundle) {
        if (bundle == null) {
            LogUtils2.warn(TAG, "ERROR onFailure >>> bundle is null !! tag=" + tag);
            return;
        }
        LogUtils2.warn(TAG, ">>>> onFailure tag=" + tag);
        sendError(tag, bundle, "download failure");
    }

    /**
     * Marks the bean as succeeded before wrapping it; a null bean sends nothing.
     */
    private void sendCompleted(Command command, MFChatRecordBean bean) {
        runInMainThread(() -> {
            if (bean == null) {
                return;
            }
            bean.setSucceed(true);
            Response response = Response.create(command, ResponseUtils.succeed(bean));
            send(response);
        });
    }

    /**
     * The pin check is repeated here because the failure callbacks reach this method without
     * checking the account themselves.
     */
    private void sendError(Object tag, Bundle bundle, String errMsg) {
        runInMainThread(() -> {
            if (bundle == null) {
                LogUtils2.warn(TAG, ">>> SendError bundle is null . tag :" + tag);
                return;
            }
            //判断是否是当前用户的数据
            String bundlePin = bundle.getString("myKey");
            if (!AccountUtils.isSameUser(bundlePin, mPin)) {
                return;
            }
            Command command = getCommand((String) tag);
            // No stored command for the tag means there is no requester to answer, so the error is
            // only logged.
            if (command == null) {

                LogUtils2.debug(TAG, ">>> SendError command is null . tag :" + tag);
                return;
            }
            Response response = Response.create(command, ResponseUtils.failed(errMsg));
            send(response);
        });
    }
}
