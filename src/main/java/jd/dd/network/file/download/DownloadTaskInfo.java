/*
 * Plain holder of one download's settings, filled by DownloadManager. getFilePath joins fileDir
 * and fileName; for example, "/d" and "ab12" give "/d/ab12".
 */
package jd.dd.network.file.download;

import android.os.Bundle;

import java.io.File;

public class DownloadTaskInfo {

    public String type;
    public String url;
    public String tag;
    public String fileDir;
    public String fileName;
    public Bundle attachmentBundle;

    public String getFilePath() {
        return fileDir + File.separator + fileName;
    }
}
