package com.selroza.mobilecertsm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.securehttp.RequestProcessor;
import com.selroza.securehttp.SecureData;
import com.selroza.securehttp.SecureHttp;
import com.selroza.tools.CryptoResultUtils;
import com.selroza.tools.DeviceInfo;
import com.selroza.tools.PinUtils;
import com.selroza.tools.ReportUtils;
import com.selroza.tools.ThreadPoolManager;
import com.selroza.mobilecert.MobileCertCallback;
import com.talrinor.platform.CryptoUtils;
import com.talrinor.platform.NativeCryptoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备证书工具类
 *-国密
 */
public class MobileCertUtils {
    /**
     * 判断设备证书是否存在
     */
    static boolean isCertExists(Context context, String jdPin) {
        byte[] status = CryptoUtils.newInstance(context).isCertExistsSm(PinUtils.encode
                (jdPin), 5);
        byte[] resultCode = new byte[5];
        System.arraycopy(status, 0, resultCode, 0, 5);
        return new String(resultCode).equals("00000");
    }

    /**
     * 记录错误上报JSON
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param message   错误消息
     */
    static void reportError(final Context context, String errorCode,
                            String message, String jdpin) {
        try {
            DeviceInfo instance = DeviceInfo.getInstance(context);
            JSONObject params = new JSONObject();
            JSONArray jsonErrors = new JSONArray();
            JSONObject jsonError = new JSONObject();
            DeviceInfo.putAll(params, "sdk_version", instance.getSdkVersion(), "app_info", instance.getAppInfo(), "app_version",
                    instance.getAppVersion(), "device_id", instance.getDeviceId(), "device_type", instance.getDeviceType(),
                    "os_type", instance.getOsType(), "os_info", instance.getOsInfo(), "jdpin",
                    (jdpin == null ? "" : PinUtils.encode(jdpin)));
            DeviceInfo.putAll(jsonError, "code", errorCode, "detail", message);
            jsonError.put("function_type", "1");
            jsonErrors.put(jsonError);
            params.put("errors", jsonErrors);

            String url = ReportUtils.getReportUrl();
            String json = ReportUtils.buildReport("", "", params.toString());

            SecureHttp secureHttp = new SecureHttp(context);
            secureHttp.post(json, url, new SecureHttp.ResultCallback() {

                @Override
                public void getResultMessage(SecureData secureData) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除设备证书
     */
    static boolean deleteCert(Context context, String jdPin) {
        byte[] status = CryptoUtils.newInstance(context).deleteCertificateSm(PinUtils.encode(jdPin));
        byte[] resultCode = new byte[5];
        System.arraycopy(status, 0, resultCode, 0, 5);
        return new String(resultCode).equals("00000");
    }

    /**
     * 生成 P7 签名
     *
     * @param context 上下文
     * @param jdPin   用户jdPin
     * @param data    待签名数据
     */
    static byte[] signAndEnvelope(Context context, String jdPin, byte[] data) {
        return CryptoUtils.newInstance(context)
                .signP7AndEnvelopMsgSm(PinUtils.encode(jdPin),
                        PinUtils.encode(jdPin), null, data);
    }

    /**
     * 解析导入证书返回数据
     *
     * @param secureData 导入返回数据
     * @param jdPin      用户jdPin
     */
    static SecureData parseImportResponse(Context context, SecureData secureData, String jdPin) {
        if (secureData != null && "00000".equals(secureData.getTag())) {
            try {
                JSONObject jsonObject = new JSONObject(secureData.asString());
                if (jsonObject.getBoolean(context.getString(R.string.bb_sdk_Mobilecert_returnCode_successed))) {
                    String result = jsonObject.getString(context.getString(R.string.bb_sdk_Mobilecert_returnCode_content));
                    JSONObject credentialsInfo = new JSONObject(result);
                    String tempResult = credentialsInfo.getString(context.getString(R.string.bb_sdk_Mobilecert_return_status));
                    String tempPkcs7 = credentialsInfo.getString(context.getString(R.string.bb_sdk_Mobilecert_return_pkcs7));
                    String tempPPin = credentialsInfo.getString(context.getString(R.string.bb_sdk_Mobilecert_return_ppin));
                    if (TextUtils.isEmpty(tempPPin)) {
                        tempPPin = context.getString(R.string.bb_sdk_Mobilecert_DefaultPPin);
                    }
                    byte[] resultBytes = null;
                    if ("0".equals(tempResult) && !TextUtils.isEmpty(tempPkcs7)) {
                        byte[] initKey = Base64.decode(tempPkcs7, Base64.NO_WRAP);
                        resultBytes = CryptoUtils.newInstance(context)
                                .importSmCert(initKey, tempPPin.getBytes());
                    }
                    return new SecureData(CryptoResultUtils.getData(resultBytes),
                            new String(CryptoResultUtils.getCode(resultBytes)));
                } else {
                    reportError(context,
                            "22045",
                            secureData.asString(),
                            jdPin);
                    return new SecureData(secureData.asString().getBytes(), "22045");
                }
            } catch (JSONException e1) {
                reportError(context, "22044", e1.getMessage(), jdPin);
                return new SecureData(e1.getMessage().getBytes(), "22044");
            }
        } else {
            return secureData;
        }
    }

    /**
     * 将assets中的文件拷贝到files目录中
     */
    static boolean copyAssetFile(Context context) {
        boolean resultCode = false;
        InputStream is = null;
        FileOutputStream fo = null;
        try {
            // 判断目标文件是否存在
            String fileName = context.getFilesDir() + "";
            File targetFile = new File(fileName);
            if (targetFile.length() > 0) {
                if (targetFile.length() > 269184L)
                    return true;
            }

            // 拷贝文件
            is = context.getResources().getAssets().open("");
            fo = new FileOutputStream(fileName);
            byte[] buff = new byte[1024];
            int readSize = 0;
            while ((readSize = is.read(buff)) > 0) {
                fo.write(buff, 0, readSize);
            }
            resultCode = true;
        } catch (Exception ex) {

        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                resultCode = false;
            }
        }
        return resultCode;
    }

    /**
     * 发送数据到server
     *
     * @param context  上下文
     * @param content  内容
     * @param useM9pay 请求地址
     */
    static void sendRequest(final Context context, final String content, final String useM9pay,
                            final String jdPin, final ResultListener listener) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String envelopedData = CryptoUtils.newInstance(context)
                            .p7SMEnvelope(context.getString(R.string.bb_sdk_Mobilecert_DefaultPPin), content);
                    if (listener != null) {
                        RequestProcessor processA2 = new RequestProcessor();
                        SecureData data = processA2.process(
                                envelopedData, useM9pay, 2);
                        data = verifySign(context, data);
                        data = parseImportResponse(context, data, jdPin);
                        if (!"00000".equals(data.getTag())) {
                            reportError(context, data.getTag(),
                                    "import cert error", jdPin);
                        }
                        listener.getResultMessage(data);
                    } else {
                        RequestProcessor processA2 = new RequestProcessor();
                        processA2.process(envelopedData, useM9pay, -1);
                    }
                } catch (NativeCryptoException e1) {
                    e1.printStackTrace();
                    if (listener != null) {
                        reportError(context, "",
                                e1.getMessage(), jdPin);
                        listener.getResultMessage(new SecureData("".getBytes(),
                                e1.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 请求设备证书
     *
     * @param context      上下文
     * @param type         申请类型
     * @param appName      应用名称
     * @param LoginKeyType 登陆密码类型(LoginKeyType)，为-1时不上传
     * @param account      用户账号
     * @param wsKey        用户会话
     * @param appChannel   应用渠道
     * @param vcode        vcode
     * @param jdPin        用户jdPin
     * @param subject      subject
     * @param keySize      keySize
     * @param listener     回调接口
     */
    static void requestCert(final Context context, String type, String appName, int LoginKeyType,
                            String account, String wsKey, String appChannel, String vcode, String jdPin,
                            String subject, int keySize, final MobileCertCallback listener) {
        byte[] p10Request = CryptoUtils.newInstance(context).createP10RequestSm(PinUtils.encode(jdPin),
                PinUtils.encode(jdPin), subject, keySize);

        byte[] resultCode = CryptoResultUtils.getCode(p10Request);

        byte[] result = CryptoResultUtils.getData(p10Request);

        String username = jdPin + "(mobile" + appName + PinUtils.encode(jdPin) + ")";

        if (new String(resultCode).equals("00000")) {
            JSONObject json = new JSONObject();
            try {
                if (LoginKeyType != -1) {
                    json.put("LoginKeyType", LoginKeyType);
                }
                json.put("type", "00001");
                json.put("username", username);
                json.put("", new String(result));
                json.put("template", appChannel);
                json.put("appname", type);
                json.put("vcode", vcode);
                json.put("wskey", wsKey);
                json.put("appchannel", account);
                json.put("client", "android");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            sendRequest(context, json.toString(),
                    context.getString(R.string.bb_sdk_SmCertAppUrl), jdPin,
                    new ResultListener() {

                        @Override
                        public void getResultMessage(SecureData result) {
                            listener.getMobileCertResultMessage(result);
                        }
                    });
        } else {
            listener.getMobileCertResultMessage(new SecureData("".getBytes(), new String(resultCode)));
            reportError(context, "22020",
                    context.getString(R.string.bb_sdk_Mobilecert_ParamsError_P10) + new String(resultCode),
                    jdPin);
        }
    }

    /**
     * 获取设备证书后返回结果返回校验
     *
     * @param secureData 服务器返回结果
     */
    static SecureData verifySign(Context context, SecureData secureData) {
        if (secureData != null && "00000".equals(secureData.getTag())) {
            String respData = secureData.asString();
            int index = respData.indexOf('{');
            String signData = respData.substring(0, index);
            String envelopedData = respData.substring(index);
            byte[] signedData = CryptoUtils.newInstance(context)
                    .verifyP1SignMsgSm(context.getString(R.string.bb_sdk_Mobilecert_DefaultPPin)
                            .getBytes(), 672, envelopedData.getBytes(), signData.getBytes());
            return new SecureData(envelopedData.getBytes(), new String(signedData));
        } else {
            return secureData;
        }
    }

    public static interface ResultListener {
        /**
         * 获取结果信息
         *
         * @param secureData
         */
        public void getResultMessage(SecureData secureData);
    }
}
