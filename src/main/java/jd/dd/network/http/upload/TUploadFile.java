/*
 * Zips a log path into one archive in the log directory and uploads it as multipart form data
 * through FileUpLoader. praseResponse keeps the parsed reply in the response field. callBackForEnd
 * later reads that field to choose what the listener receives.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import jd.dd.network.http.FileUpLoader;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.http.entities.IeqSimple;
import jd.dd.utils.BaseGson;
import jd.dd.utils.Zipper;
import jd.dd.waiter.util.LogUtils;

public class TUploadFile extends FileUpLoader {

  private final static String TAG = "TUploadFile";
  private IeqSimple response;

  public TUploadFile() {
    super("https://logs.upload.example/client/logFile/uploadLog", "POST", "multipart/form-data");
  }

  public void uploadFile(String path, UploadProgressListener listener) {
    upload(path, listener);
  }

  @Override
  public File doZip(String path) {
    // An empty path gives null instead of an archive.
    if (TextUtils.isEmpty(path)) return null;
    boolean success = false;
    // Every call writes the same archive name in LogUtils.getDir(), so each upload replaces the
    // previous zip.
    File tempFile = new File(LogUtils.getDir(), "android_log.zip");
    try {
      Zipper.zip(path, tempFile.getAbsolutePath());
      success = true;
    } catch (IOException e) {
      e.printStackTrace();
    }
    // 如果压缩失败，删除临时的压缩文件
    if (!success && tempFile.exists()) {
      tempFile.delete();
    }
    // After a failed zip the returned File still names the deleted archive path.
    return tempFile;
  }

  @Override
  protected boolean praseResponse(String strMsg) {
    response = BaseGson.instance().gson().fromJson(strMsg, IeqSimple.class);
    // The upload counts as successful only when the reply parses and its code is 1; a null parse
    // result gives false.
    return response != null ? (response.code == 1 ? true : false) : false;
  }

  @Override
  protected void callBackForEnd(boolean success) {
    // The server's message replaces mResultDesc only when it is non-empty; otherwise the base
    // class's value is kept.
    if (response != null && !TextUtils.isEmpty(response.msg)) {
      mResultDesc = response.msg;
    }
    // With code 1 the listener gets mResultUrlTail; in every other case onCompleted is still
    // called, with mResultDesc as its second argument.
    if (response != null && response.code == 1) {
      if (mProgressListener != null) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            mProgressListener.onCompleted(mUploadFilePath, mResultUrlTail);
          }
        });
      }
    } else {
      if (mProgressListener != null) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            mProgressListener.onCompleted(mUploadFilePath, mResultDesc);
          }
        });
      }
    }
  }
}
