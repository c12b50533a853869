/*
 * Builds the 16-byte salt for key derivation from three 4-byte sources: a fixed literal, an app
 * string resource and a constant decoded by SecureCodec. The last four bytes are the per-position
 * averages of those three sources.
 */
package crypto.util;

import android.content.Context;

import com.jd.lib.un.utils.secure.SecureCodec;

import java.io.IOException;

public class KeyMaterialProvider {
    private static final String encodedSalt = "JXReeQ==";
    private final static String charsetName = "UTF-8";

    private KeyMaterialProvider() {
    }


    public static KeyMaterialProvider getInstance() {
        // Each call returns a new stateless instance.
        return new KeyMaterialProvider();
    }

    public byte[] buildKeyMaterial(Context context) throws IOException {
        byte[] keyBytes = new byte[16];
        byte[] bytes = ("!" + "q" + "@" + "w").getBytes();
        byte[] byteArray = context.getResources().getString(R.string.md_key).getBytes();
        byte[] src_keylist = SecureCodec.decode(encodedSalt);
        byte[] avg_keylist = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Integer division truncates toward zero and Java bytes are signed, so values above
            // 127 count as negative. The resource string and the decoded constant each need at
            // least four bytes, or indexing and the copies below throw.
            avg_keylist[i] = (byte) ((bytes[i] + byteArray[i] + src_keylist[i]) / 3);
        }
        System.arraycopy(bytes, 0, keyBytes, 0, 4);
        System.arraycopy(byteArray, 0, keyBytes, 4, 4);
        System.arraycopy(src_keylist, 0, keyBytes, 8, 4);
        System.arraycopy(avg_keylist, 0, keyBytes, 12, 4);
        return keyBytes;
    }
}
