/*
 * Plain holder of one download's type, tag, URL, target directory, file name and bundle.
 */
package com.jd.sdk.imcore.file.download;

import android.os.Bundle;

public class DownloadTaskInfo {
    public String type; // 文件类型。图片/语音/文件
    public String tag;
    public String url;
    public String fileDir; // 文件目录
    public String fileName;
    public Bundle attachmentBundle;

    /**
     * @return 目标文件的路径
     */
    public String getFilePath() {
        // Concatenation only; fileDir needs its trailing separator.
        return fileDir + fileName;
    }
}
