package com.weltetia.wireless.libs.jdexsdk.crypto;

import com.weltetia.jdexreport.common.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密方法实现类
 */
public class DesCrypto {

    /**
     * 加密数据
     *
     * @param data 原始数据
     * @param key  加密key
     * @return 加过数据
     * @throws Exception 加密异常
     */
    public static byte[] desEncrypt(byte[] data, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        // 现在，获取数据并加密
        // 正式执行加密操作
        return cipher.doFinal(data);
    }

    /**
     * 加密成
     *
     * @param context 待加密的原数据
     * @param key     加密的密钥
     * @return base64编码的加密串
     */
    public static final String encryptToBase64(String context, String key) {
        try {
            return Base64.encodeBytes(desEncrypt(context.getBytes("utf-8"), key.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
