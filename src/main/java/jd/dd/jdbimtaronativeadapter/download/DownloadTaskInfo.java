/*
 * Holds one download request: its queue type, tag, URL, target folder, file name and the caller's
 * Bundle. getFilePath joins fileDir and fileName directly.
 */
package jd.dd.jdbimtaronativeadapter.download;

import android.os.Bundle;

public class DownloadTaskInfo {

    public String type;//下载队列分类

    public String url;//下载地址

    public String tag;//下载tag

    public String fileDir;//下载至的文件夹

    public String fileName;//文件名

    public Bundle attachmentBundle;//绑定的业务参数，上层调用者使用

    public String getFilePath() {
        return fileDir + fileName;
    }
}
