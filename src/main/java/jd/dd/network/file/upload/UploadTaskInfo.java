/*
 * Mutable data for one upload: the dispatcher queues it by type and merges tasks sharing a tag,
 * while the other fields carry the file, request parameters and caller attachments.
 */
package jd.dd.network.file.upload;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.HashMap;

public class UploadTaskInfo {
    public String type; // 任务类型，需要预先定义，UploadDispatcher根据type和UploadTaskInfo.tag识别当前正在执行的任务
    public String tag;
    public boolean isImage;
    public long fileSize;
    public String fileName;
    public String url;
    public ArrayMap<String, String> httpParams;
    public HashMap<String, String> uploadFiles; // File.getName->完整路径(含文件名)
    public String fileType; // 文件扩展名, 无.
    public Bundle attachmentBundle; // 附加参数列表
}
