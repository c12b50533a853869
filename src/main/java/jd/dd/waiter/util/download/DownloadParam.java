/*
 * Holds the state of one download, such as progress, size, error, file name and source URL, in
 * mostly public fields, plus a helper that makes sure the app's file directory exists. Setting a
 * non-empty URL derives filePath from that directory; reset clears the other fields.
 */
package jd.dd.waiter.util.download;

import android.text.TextUtils;

import java.io.File;

import jd.dd.waiter.util.UploadVideoUtils;

public class DownloadParam {

    public static final String FILE_DIR = "/file";

    public String error;

    public int max;

    public boolean done;

    public int progress;

    private String filePath;

    private String url;

    public String filename;

    public long fileSize;

    /**
     * Builds the app data path plus "/file", creates any missing directories, and returns the File
     * even if creation failed.
     */
    public static File getSaveFileDir() {
        String fileDir = UploadVideoUtils.getAppDataPath() + FILE_DIR;
        File ios = new File(fileDir);
        if (!ios.exists()) {
            ios.mkdirs();
        }

        return ios;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * filePath is left as it was, so it keeps the directory set by an earlier setUrl.
     */
    public void reset() {
        error = null;
        max = 0;
        done = false;
        progress = 0;
        url = null;
        filename = null;
        fileSize = 0;
    }

    public void setUrl(String url) {
        this.url = url;

        // A null or empty URL leaves the previous filePath unchanged.
        if (!TextUtils.isEmpty(url)) {
            // Holds only the directory with a trailing separator, e.g. "<data path>/file/"; the
            // file name is not appended.
            filePath = getSaveFileDir() + File.separator ;
        }
    }

    @Override
    public String toString() {
        // Each field goes on its own line, joined with "\n".
        StringBuilder stringBuilder = new StringBuilder("DownloadParam: {error = ")
                .append(error)
                .append("\n")
                .append("max = ")
                .append(max)
                .append("\n")
                .append("done = ")
                .append(done)
                .append("\n")
                .append("progress = ")
                .append(progress)
                .append("\n")
                .append("url = ")
                .append(url)
                .append("\n")
                .append("filename = ")
                .append(filename)
                .append("\n")
                .append("fileSize = ")
                .append(fileSize)
                .append("\n")
                .append("filePath = ")
                .append(filePath)
                .append("}");
        return stringBuilder.toString();
    }
}
