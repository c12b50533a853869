package com.jd.sdk.h5.offline.lib.provider;

import java.io.File;

/**
 * 资源包校验对外的接口
 *
 */
public interface PackageValidateProvider {

    /**
     * 校验离线文件MD5
     * @param packetMd5 用于比较的md5
     * @param file 校验的文件
     * @return 成功或失败
     */
    boolean validateMd5(String packetMd5, File file);

    /**
     * 校验离线文件签名
     * @param sign 签名串
     * @param file 校验的文件
     * @return 成功或失败
     */
    boolean validateSign(String sign, File file);
}
