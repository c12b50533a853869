package jd.dd.network.file.upload.uploader;

/**
 * A file message's upload: the account and the chat (BaseUploaderBean) and the file, its name, type and size; the
 * uploader keeps the file's address on the server in fileUrl.
 */
public class FileUploaderBean extends BaseUploaderBean {
    public String filePath;
    public String fileName;
    public String fileType;
    public long fileSize;
    public String fileUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
