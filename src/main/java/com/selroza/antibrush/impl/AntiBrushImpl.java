package com.selroza.antibrush.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.antibrush.AntiBrush;
import com.selroza.antibrush.AntiBrushException;
import com.selroza.securehttp.CardFragment;
import com.selroza.securehttp.SecureData;
import com.selroza.tools.ButtonColorOverride;
import com.selroza.tools.FragmentKeyHelper;
import com.selroza.tools.MediaFileUtils;
import com.selroza.tools.ShopDataState;
import com.talrinor.platform.CryptoUtils;
import com.talrinor.platform.NativeCryptoException;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public class AntiBrushImpl extends AntiBrush {

    private final Context appContext;

    private static final String ERROR_GET_CODE = "error_get_code";
    private static final String ERROR_DATA_FORMAT = "error_data_format";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_UNINIT = "un_init";
    private static final String CODE_SUCCESS = "00000";
    private static final String CODE_REQUEST_FAILED = "10000";
    private static final String CODE_INVALID_INPUT = "10001";
    private static final String CODE_PARSE_FAILED = "10002";
    private static final String CODE_HASH_FAILED = "10003";
    private static final String CODE_VERIFY_FAILED = "10004";

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static AntiBrushImpl sharedInstance;

    private String prefix;
    private String hexKey;
    private String nonce;
    private long timeOffset = -1;
    private String status = STATUS_UNINIT;

    private AntiBrushImpl(Context applicationContext) {
        appContext = applicationContext;
    }

    /**
     * 验证下发数据的签名，并从中解析密钥、前缀和时间偏移
     *
     * @param p1
     * @param p2
     * @throws AntiBrushException
     */
    private void verifyData(final String p1, final String p2) throws AntiBrushException {
        if (TextUtils.isEmpty(p1) || p1.length() <= 75 || !p1.startsWith("")) {
            throw new AntiBrushException(CODE_INVALID_INPUT);
        }

        String p3;
        String p4;
        try {
            int[] b3;
            int[] b4;
            int[] p = FragmentKeyHelper.toIntArray(p1.substring(3));
            int[] firByte = new int[4];
            System.arraycopy(p, 0, firByte, 0, 4);
            int fsLen = readPackedInt(firByte, 0);
            b3 = new int[fsLen];
            System.arraycopy(p, 4, b3, 0, fsLen);
            int[] sndByte = new int[4];
            System.arraycopy(p, fsLen + 4, sndByte, 0, 4);
            int ssLen = readPackedInt(sndByte, 0);
            b4 = new int[ssLen];
            int offset4 = 4 + fsLen + 4;
            System.arraycopy(p, offset4, b4, 0, ssLen);

            p3 = toHex(b4, 0, b4.length);
            p4 = codePointsToString(b3);
        } catch (Exception e) {
            throw new AntiBrushException(CODE_PARSE_FAILED);
        }

        byte[] returnMessage = CryptoUtils.newInstance(appContext).verifyP1SignSm(p2.getBytes(), p4.getBytes(), ButtonColorOverride.hexToBytes(p3));
        if (!CODE_SUCCESS.equals(new String(returnMessage))) {
            throw new AntiBrushException(CODE_VERIFY_FAILED);
        }

        try {
            setStatus(STATUS_SUCCESS);
            hexKey = p4.substring(2, 66);
            if (p4.length() % 2 == 0) {
                setPrefix(p4.substring(0, 2));
            }
            setTimeOffset(Long.parseLong(p4.substring(66, 82), 16) - System.currentTimeMillis());
        } catch (NumberFormatException e) {
            throw new AntiBrushException(CODE_PARSE_FAILED);
        }
    }

    private int readPackedInt(int[] src, int offset) {
        int value;
        if (offset + 3 < src.length) {
            value = (src[offset] << 24 | src[offset + 1] << 16 | src[offset + 2] << 8 | src[offset + 3]);
        } else if (offset + 2 < src.length) {
            value = (src[offset] << 16 | src[offset + 1] << 8 | src[offset + 2]);
        } else if (offset + 1 < src.length) {
            value = (src[offset] << 8 | src[offset + 1]);
        } else {
            value = src[offset];
        }
        return value;
    }

    private String toHex(final int[] source, final int from, final int length) {
        char[] out = new char[length * 2];
        char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int j = 0;
        for (int i = from; i < length + from; i++) {
            out[j++] = lookup[(source[i] & 0xFF) >> 4];
            out[j++] = lookup[source[i] & 0x0F];
        }
        return String.valueOf(out);
    }

    private String codePointsToString(int... codePoints) {
        StringBuilder textBuilder = new StringBuilder(codePoints.length);
        for (int i : codePoints) {
            textBuilder.append(Character.toChars(i));
        }
        return textBuilder.toString();
    }

    /**
     * 生成随机nonce并保存
     *
     * @return
     */
    private String buildToken() {
        String nonce = "0000000000" + (RANDOM.nextInt(Integer.MAX_VALUE) + 1) + (int) Math.floor((System.currentTimeMillis() + getTimeOffset()) / 1000);
        setNonce(nonce.substring(nonce.length() - 20));
        return getNonce();
    }

    private void fetchAndVerify(final AntiBrush.ResultCallback callback, final String url, final String nonce) {
        ShopDataState.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CardFragment frame = new CardFragment();
                SecureData data = frame.request(url);
                if (CODE_SUCCESS.equals(data.getTag())) {
                    String token = data.asString();
                    try {
                        verifyData(token, nonce);
                        if (callback != null) {
                            callback.onResult(true, CODE_SUCCESS);
                        }
                    } catch (AntiBrushException e) {
                        if (callback != null) {
                            callback.onResult(false, e.getMessage());
                        }
                    }
                } else {
                    setStatus(ERROR_GET_CODE);
                    if (callback != null) {
                        callback.onResult(false, CODE_REQUEST_FAILED);
                    }
                }
            }
        });
    }

    private int[] createEmptyIntArray() {
        return new int[]{};
    }

    private long getTimeOffset() {
        return timeOffset == -1 ? 0 : timeOffset;
    }

    private String encryptPayload(final String data, final String nonce) throws AntiBrushException {
        byte[] org = data.getBytes(Charset.forName("UTF-8"));
        byte[] key;
        if (TextUtils.isEmpty(hexKey)) {
            int[] emptyArr = createEmptyIntArray();
            key = ButtonColorOverride.hexToBytes(toHex(emptyArr, 0, emptyArr.length));
        } else {
            key = ButtonColorOverride.hexToBytes(hexKey);
        }
        byte[] eData = concat(org, key, nonce.getBytes(Charset.forName("UTF-8")));

        String prefix = getPrefix();
        int encMode = Integer.parseInt(prefix, 16);

        String resStr;
        try {
            resStr = hashByMode(encMode, eData);
            resStr = resStr.toLowerCase();
        } catch (Exception e) {
            setStatus(ERROR_DATA_FORMAT);
            e.printStackTrace();
            throw new AntiBrushException(CODE_HASH_FAILED);
        }
        return resStr + getPrefix() + "-" + getNonce();
    }

    private String getPrefix() {
        if (!TextUtils.isEmpty(prefix)) {
            return prefix;
        } else {
            return "00";
        }
    }

    public static AntiBrushImpl sharedInstance(Context applicationContext) {
        if (sharedInstance == null) {
            synchronized (LOCK) {
                if (sharedInstance == null) {
                    sharedInstance = new AntiBrushImpl(applicationContext.getApplicationContext());
                }
            }
        }
        return sharedInstance;
    }

    private String hashByMode(int i, byte[] b) throws NativeCryptoException {
        if (i > 128) {
            i = i - 128;
        }
        i = i % 6;
        switch (i) {
            case 0:
                return MediaFileUtils.digestHex(b);
            case 1:
                return CryptoUtils.newInstance(appContext).getSm3HexData(Base64.encodeToString(b, 2));
            case 2:
                return CryptoUtils.newInstance(appContext).getSm3HexData(Base64.encodeToString(MediaFileUtils.digest(b), 2));
            case 3:
                return MediaFileUtils.digestHex(CryptoUtils.newInstance(appContext).getSm3DataNoHex(Base64.encodeToString(b, 2)));
            case 4:
                return CryptoUtils.newInstance(appContext).getSm3HexData(Base64.encodeToString(CryptoUtils.newInstance(appContext).getSm3DataNoHex(Base64.encodeToString(b, 2)), 2));
            case 5:
                return MediaFileUtils.digestHex(MediaFileUtils.digest(b));
        }
        return "";
    }

    private void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    private void setPrefix(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            this.prefix = prefix;
        }
    }

    @Override
    public synchronized String generateToken(String input) throws AntiBrushException {
        if (TextUtils.isEmpty(input)) {
            throw new AntiBrushException(CODE_INVALID_INPUT);
        }
        String token = buildToken();
        return encryptPayload(input, token);
    }

    @Override
    public synchronized void fetchScript(String url, String nonce, ResultCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            url = url + "?version=" + getVersion() + "&name=" + "wechat" + "&t=" + System.currentTimeMillis();
        } else {
            url = "https://api.service.example/aar2/getJS?version=" + getVersion() + "&name=" + "wechat" + "&t=" + System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(nonce)) {
            nonce = "";
        }
        fetchAndVerify(callback, url, nonce);
    }

    private String getVersion() {
        return "2.0.8";
    }

    public String getNonce() {
        if (TextUtils.isEmpty(nonce)) {
            return buildToken();
        }
        return nonce;
    }

    public String getStatus() {
        return status;
    }

    public byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : arrays) {
            int len = array.length;
            System.arraycopy(array, 0, result, pos, len);
            pos += len;
        }
        return result;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
