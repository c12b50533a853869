package com.jd.idcard.checker;

import android.content.Context;

import com.jd.idcard.IDCardResultReporter;
import com.jd.idcard.crypto.CryptoUtil;
import com.jd.idcard.entity.IDCardParams;
import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

/**
 * Keeps the scan's thumbnails with the identity service's verify records (when the parameters ask for
 * thumbnails): the numbered picture under its key, for the flow's token and session.
 */
public class ThumbnailSaver {
    static final String PATH_RECORD = "/f/uploadVerifyRecord";

    public void save(Context context, String path, IDCardParams params, String key, int index) {
        if (params == null || !params.isUploadThumbnail()) {
            return;
        }
        try {
            File file = new File(path);
            byte[] jpeg = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < jpeg.length) {
                    int n = in.read(jpeg, read, jpeg.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            }
            JSONObject record = new JSONObject();
            record.put("token", params.getVerifyToken());
            record.put("sessionId", IDCardResultReporter.getSessionId());
            record.put("key", key);
            record.put("index", index);
            record.put("image", Base64.encodeToString(jpeg, Base64.NO_WRAP));
            JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                    .addHeader("Content-type", "application/json;charset=utf-8")
                    .setIsPost()
                    .setThreadStrategy(16)
                    .setPostContent(CryptoUtil.encrypt(context, record.toString().getBytes("UTF-8")))
                    .setUrl(IdCardService.HOST + PATH_RECORD)
                    .build();
            JDCNHttpClient.getNetworkClient(17).startRequest(request, new INetworkCallback() {
                @Override
                public void networkError(int type, int code, String msg) {
                }

                @Override
                public void networkResponse(int type, Object response) {
                }
            });
        } catch (Exception ignored) {
        }
    }
}
