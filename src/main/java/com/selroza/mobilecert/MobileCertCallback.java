package com.selroza.mobilecert;

import com.selroza.securehttp.SecureData;

/**
 * 设备证书回调接口
 */
public interface MobileCertCallback {

    /**
     * 获取系统返回的消息内容
     *
     * @param result 系统返回内容
     */
    public String getMobileCertResultMessage(SecureData result);

}
