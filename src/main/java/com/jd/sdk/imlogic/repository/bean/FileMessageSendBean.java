package com.jd.sdk.imlogic.repository.bean;

/**
 * Fields for sending a file message. The common send fields come from BaseSendBean.
 */
public class FileMessageSendBean extends BaseSendBean {
    // 文件名称
    public String fileName;
    // 文件链接
    public String fileUrl;
    // 文件描述
    public String fileDesc;
    // 文件类型
    public String fileType;
    // 文件图标
    public String fileIcon;
    // 文件大小
    public long fileSize;
    // 文件的md5
    public String fileMd5;
    // 文件位置
    public String filePath;

}
