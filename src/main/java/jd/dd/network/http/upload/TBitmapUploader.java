/*
 * Uploads a local image file unchanged through the FileUpLoader base, sent as a POST with an
 * image/jpeg content type. praseResponse reads the server's JSON reply into mResultDesc and
 * mResultUrlTail. callBackForEnd then uses those two fields to report success or failure to the
 * progress listener, posted through mHandler.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import jd.dd.network.http.FileUpLoader;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TBitmapUploader extends FileUpLoader {

    private final static String TAG = "TBitmapUploader";

    public TBitmapUploader() {
        // The endpoint is TcpConstant.DOMAIN_FILE followed by a fixed upload path.
        super(TcpConstant.DOMAIN_FILE + "/file/uploadImg.action", "POST", "image/jpeg");
    }

    public interface TBitMapUploaderListener {
        void onCompleted(String locFile, String remoteUrl, String msgId, String strMsg, boolean isUIThread);

        void onError(String locFile, String remoteUrl, String strMsg, boolean isUIThread);
    }

    public void uploadFile(String path, UploadProgressListener listener) {
        upload(path, listener);
    }

    @Override
    public void cancel() {
        // Only sets the inherited STOP flag; any actual stopping depends on the base class
        // checking it.
        STOP = true;
    }

    @Override
    protected void callBackForEnd(boolean successful) {
        // Success needs both the flag passed in and a non-empty path from the reply, so a reply
        // with code 0 but an empty path still goes to onError with mResultDesc.
        if (successful && !TextUtils.isEmpty(mResultUrlTail)) {
            if (mProgressListener != null) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onCompleted(mUploadFilePath, mResultUrlTail);
                    }
                });
            }
        } else if (mProgressListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressListener.onError(mUploadFilePath, mResultDesc);
                }
            });
        }
    }

    @Override
    public File doZip(String path) {
        // No compression step: the file at path is uploaded as is.
        return new File(path);
    }

    @Override
    protected boolean praseResponse(String response) {
        BitmapUploader res = BaseGson.instance().gson().fromJson(response, BitmapUploader.class);
        mResultDesc = res.desc;
        mResultUrlTail = res.path;
        // A reply such as {"code":0,"path":"a/b.jpg"} gives true; any other code gives false,
        // while desc and path are copied in both cases.
        return res.code == 0 ? true : false;
    }

    /**
     * Gson target for the upload reply; each field maps to the JSON key of the same name.
     */
    public class BitmapUploader {

        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("desc")
        public String desc;
        @Expose
        @SerializedName("path")
        public String path;
    }
}
