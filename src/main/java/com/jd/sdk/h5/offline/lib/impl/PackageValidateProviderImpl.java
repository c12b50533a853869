/*
 * Verifies downloaded package signatures with an RSA public key read from the application's
 * manifest meta-data. validateSign decodes the Base64 key as an X.509 public key, decodes the
 * Base64 signature and lets PackageVerifier check the file against both. A missing key or any
 * thrown error yields false.
 */
package com.jd.sdk.h5.offline.lib.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.provider.PackageValidateProvider;
import com.jd.sdk.h5.offline.lib.util.Logger;
import com.jd.sdk.h5.offline.lib.util.PackageVerifier;

import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PackageValidateProviderImpl implements PackageValidateProvider {

    @Override
    public boolean validateMd5(String md5, File file) {
        return false;
    }

    /**
     * Returns the "rsa_pub_key" meta-data string, or an empty string when the context is missing,
     * the lookup throws or there is no meta-data; Bundle.getString gives null when only the key
     * itself is absent.
     */
    public String getSHAPubKey() {
        try {
            Application app = Bentley.getInstance().getApplication();
            Context ctx = app.getApplicationContext();
            if (ctx == null) {
                return "";
            }
            PackageManager pkgMgr = ctx.getPackageManager();
            ApplicationInfo appInfo = pkgMgr.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (!(appInfo == null || appInfo.metaData == null)) {
                return appInfo.metaData.getString("rsa_pub_key");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean validateSign(String sign, File file) {
        try {
            String publicKey = getSHAPubKey();

            // 检查公钥是否为空
            if (TextUtils.isEmpty(publicKey)) {
                Logger.warn("从Manifest文件中读取公钥为空！");
                return false;
            }
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(
                    keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = null;
            if (keyFactory != null) {
                pubKey = keyFactory.generatePublic(publicKeySpec);
            }
            if (pubKey != null)
                return PackageVerifier.verify(file, Base64.decode(sign, Base64.DEFAULT), pubKey);
            else
                return false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

}
