package jd.dd.jdbimtaronativeadapter.download;

/**
 * The Taro adapter's download callbacks: the chat SDK's download listener (com.jd.sdk.imcore.file.download) under
 * this package's name, with the same five callbacks.
 */
public interface IDownloadListener extends com.jd.sdk.imcore.file.download.IDownloadListener {
}
