package com.selroza.checkhttps;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertUtils {
    private static final String TAG = "CertsUtils";

    // 解析X509格式数字证书
    public static X509Certificate parseCertificate(String base64Str) {
        X509Certificate cert = null;
        ByteArrayInputStream bais = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            byte[] bytes = Base64.decode(base64Str, Base64.NO_WRAP);
            bais = new ByteArrayInputStream(bytes);
            cert = (X509Certificate) cf.generateCertificate(bais);
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cert;
    }

    /**
     * 在 assets 的指定目录中查找根证书文件名
     *
     * @param context
     * @return
     */
    public static String findRootCertName(Context context, String type) {
        AssetManager assetManager = context.getAssets();
        String[] names = null;
        try {
            names = assetManager.list(type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != names) {
            for (String name : names) {
                if (name.contains("root")) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * 从 assets 的 rootcert/secure_root.cer 中读取证书
     *
     * @param context
     * @return
     */
    public static String readRootCert(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream in = assetManager.open("rootcert/secure_root.cer");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            String res = out.toString();
            return res;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
