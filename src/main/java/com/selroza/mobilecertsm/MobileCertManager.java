package com.selroza.mobilecertsm;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.mobilecert.MobileCertCallback;
import com.selroza.securehttp.SecureData;

/**
 * 设备证书管理类
 */
public class MobileCertManager {
    public static final int STATUS_ON = 1;
    public static final int MODE_ON = 1;

    public static final int STATUS_OFF = 0;
    public static final int MODE_OFF = 0;

    // 实例
    private static MobileCertManager instance;
    private static final Object instanceLock = new Object();

    private final Context appContext;

    private String jdPin;
    private boolean assetsCopied;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    private MobileCertManager(Context context) {
        this.appContext = context.getApplicationContext();
        assetsCopied = MobileCertUtils.copyAssetFile(context);
    }

    public static MobileCertManager getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new MobileCertManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 申请设备证书-国密
     *
     * @param appName      app名称
     * @param account      用户账号
     * @param loginKeyType 登陆密码类型(LoginKeyType)，为-1时不上传
     * @param appChannel   app渠道
     * @param jdPin        用户jdPin
     * @param wsKey        用户会话wsKey
     * @param callback     获取结果的回调接口
     */
    public synchronized void requestMobileCert(String appName, String account, int loginKeyType, String appChannel,
                                               String jdPin, String wsKey, final MobileCertCallback callback) {
        if (callback == null) {
            return;
        }
        // 确认assets内容已拷贝到files目录中
        if (!assetsCopied) {
            assetsCopied = MobileCertUtils.copyAssetFile(appContext);
        }
        if (TextUtils.isEmpty(appName)) {
            String message = appContext.getString(R.string.bb_sdk_Mobilecert_ParamsError_AppName);
            // 记录错误日志
            MobileCertUtils.reportError(appContext, "22020", message, jdPin);
            callback.getMobileCertResultMessage(new SecureData(message.getBytes(), "22006"));
        } else if (TextUtils.isEmpty(account)) {
            String message = appContext.getString(R.string.bb_sdk_Mobilecert_ParamsError_UserAcc);
            MobileCertUtils.reportError(appContext, "22020", message, jdPin);
            callback.getMobileCertResultMessage(new SecureData(message.getBytes(), "22006"));
        } else if (TextUtils.isEmpty(appChannel)) {
            String message = appContext.getString(R.string.bb_sdk_Mobilecert_ParamsError_AppChannel);
            MobileCertUtils.reportError(appContext, "22020", message, jdPin);
            callback.getMobileCertResultMessage(new SecureData(message.getBytes(), "22006"));
        } else if (TextUtils.isEmpty(jdPin)) {
            String message = appContext.getString(R.string.bb_sdk_Mobilecert_ParamsError_jdPin);
            MobileCertUtils.reportError(appContext, "22020", message, jdPin);
            callback.getMobileCertResultMessage(new SecureData(message.getBytes(), "22006"));
        } else if (TextUtils.isEmpty(wsKey)) {
            String message = appContext.getString(R.string.bb_sdk_Mobilecert_ParamsError_wsKey);
            MobileCertUtils.reportError(appContext, "22020", message, jdPin);
            callback.getMobileCertResultMessage(new SecureData(message.getBytes(), "22006"));
        } else {
            this.jdPin = jdPin;
            if (MobileCertUtils.isCertExists(appContext, jdPin)) {
                callback.getMobileCertResultMessage(new SecureData("".getBytes(), "00000"));
            } else {
                String vcode =
                        "111111";
                MobileCertUtils
                        .requestCert(appContext, "mobile", appName, loginKeyType, account, wsKey, appChannel,
                                vcode, this.jdPin,
                                null, 5,
                                new MobileCertCallback() {

                                    @Override
                                    public String getMobileCertResultMessage(SecureData secureData) {
                                        return callback
                                                .getMobileCertResultMessage(secureData);
                                    }
                                });
            }
        }
    }

    /**
     * 申请设备证书-国密
     *
     * @param appName     app名称
     * @param account     用户账号
     * @param appChannel  app渠道
     * @param jdPin       用户jdPin
     * @param wsKey       用户会话wsKey
     * @param callback    获取结果的回调接口
     */
    public synchronized void requestMobileCertDefault(String appName, String account, String appChannel,
                                                      String jdPin, String wsKey, final MobileCertCallback callback) {
        requestMobileCert(appName, account, -1, appChannel, jdPin, wsKey, callback);
    }

    /**
     * 删除设备证书-国密
     *
     * @param jdPin 需要删除证书的用户jdPin
     * @return 0:失败; 1: 成功
     */
    public int deleteCert(String jdPin) {
        if (TextUtils.isEmpty(jdPin)) {
            return 0;
        }
        return MobileCertUtils.deleteCert(appContext, jdPin) ? 1 : 0;
    }

    /**
     * 判断设备证书是否存在-国密
     *
     * @param jdPin 需要判断证书的用户jdPin
     * @return 0:不存在; 1: 存在
     */
    public int isCertExists(String jdPin) {
        if (TextUtils.isEmpty(jdPin)) {
            // 错误日志上报。
            MobileCertUtils.reportError(appContext, "22070", appContext.getString(2131824438),
                    (this.jdPin == null ? "" : this.jdPin));
            return 0;
        }
        return MobileCertUtils.isCertExists(appContext, jdPin) ? 1 : 0;
    }

    /**
     * 生成 p7 签名
     *
     * @param jdPin 用户jdPIN
     * @param data  要签名的数据
     * @return 签名数据
     */
    public byte[] signAndEnvelope(String jdPin, byte[] data) {
        if (data == null || TextUtils.isEmpty(jdPin)) {
            return "22006".getBytes();
        } else {
            return MobileCertUtils.signAndEnvelope(appContext, jdPin, data);
        }
    }
}
