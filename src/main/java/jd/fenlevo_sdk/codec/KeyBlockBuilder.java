package jd.fenlevo_sdk.codec;

import jd.fenlevo_sdk.util.KeyMaterialUtil;

/**
 * @description KeyBlockBuilder 密钥生产
 */
public class KeyBlockBuilder {

    private KeyBlockBuilder() {
    }

    public static KeyBlockBuilder newInstance() {
        return new KeyBlockBuilder();
    }


    private static final String seedA = "";
    private static final String seedB = "";
    private static final String seedC = "";

    public byte[] deriveKey() throws Exception {
        byte[] keys = new byte[16];
        byte[] keyA = seedA.getBytes();
        byte[] keyB = seedB.getBytes();
        byte[] keyC = KeyMaterialUtil.derive(seedC, 0);
        byte[] keyD = new byte[keyA.length];
        for (int i = 0; i < keyA.length; i++) {
            keyD[i] = (byte) ((keyA[i] + keyB[i] + keyC[i]) / 3);
        }
        System.arraycopy(keyA, 0, keys, 0, 4);
        System.arraycopy(keyB, 0, keys, 4, 4);
        System.arraycopy(keyC, 0, keys, 8, 4);
        System.arraycopy(keyD, 0, keys, 12, 4);
        return keys;
    }
}
