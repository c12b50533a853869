package com.weltetia.sdk.uuid.interceptors;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.uuid.Chain;
import com.weltetia.sdk.uuid.Interceptor2;
import com.weltetia.sdk.uuid.Logger2;
import com.weltetia.sdk.uuid.UuidResponse;
import com.weltetia.sdk.uuid.UuidStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 链的最后一环: 读取安装id(首次生成随机id并写入 files/Android/device/.DEVICE), 并缓存为uuid
 */
public final class NetworkInterceptor implements Interceptor2 {

    @Override
    public final UuidResponse intercept2(Chain chain) {
        Logger2.log("Enter NetworkInterceptor intercept()");
        Context context = chain.request.getContext();
        String installId = readInstallId(context);
        UuidResponse response = new UuidResponse(false);
        response.uuid = installId;
        response.isCached = false;
        if (!TextUtils.isEmpty(installId)) {
            UuidStore.getInstance().values.put("uuid", installId);
        }
        return response;
    }

    private static synchronized String readInstallId(Context ctx) {
        if (ctx == null) {
            return "";
        }
        File dir = new File(ctx.getFilesDir(), "Android/device");
        File file = new File(dir, ".DEVICE");
        try {
            if (file.exists()) {
                byte[] buf = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                try {
                    int n = in.read(buf);
                    String id = n > 0 ? new String(buf, 0, n, "UTF-8").trim() : "";
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                } finally {
                    in.close();
                }
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String id = java.util.UUID.randomUUID().toString();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(id.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return id;
        } catch (Exception e) {
            Logger2.log("read install id failed: " + e);
            return "";
        }
    }
}
