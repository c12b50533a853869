package com.jd.sdk.h5.offline.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;

/** Checks a package file's SHA256withRSA signature. */
public final class PackageVerifier {

    private PackageVerifier() {
    }

    public static boolean verify(File file, byte[] sign, PublicKey publicKey) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(publicKey);
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                signature.update(buf, 0, n);
            }
        }
        return signature.verify(sign);
    }
}
