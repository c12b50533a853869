/*
 * Forwards Triple DES encryption and decryption calls to the component registered in JDFContainer
 * under the key jdencryptdecrypt. Each static method looks the component up. If the component is
 * present, the method passes data, key and result straight through and returns the component's
 * boolean. If the lookup gives null, it returns false without touching result. The helper keeps no
 * state of its own.
 */
package com.belneza.jdf_container_plugin.components.encdec.api;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.encdec.protocol.IJDFEncDec;
import com.belneza.jdf_container_plugin.container.JDFContainer;

public class JDFEncDecHelper {

    /**
     * The cast assumes that whatever is registered under this key implements IJDFEncDec. Any other
     * type throws ClassCastException here, before the null checks in the callers run.
     */
    private static IJDFEncDec getEncDecComponent() {
        return (IJDFEncDec) JDFContainer.getComponent("jdencryptdecrypt");
    }

    /**
     * Decrypt Three DES ECB
     */
    public static boolean decryptThreeDESECB(String data, String key, IJDFMessageResult result) {
        // The component is looked up once for the null check and again for the call. The call uses
        // whatever the container returns at that second lookup.
        if (getEncDecComponent() != null) {
            return getEncDecComponent().decryptThreeDESECB(data, key, result);
        }
        // A false here only means the lookup found nothing. The caller cannot tell this apart from
        // a false returned by the component itself.
        return false;
    }

    /**
     * Decrypt Three DES CBC
     */
    public static boolean decryptThreeDesCbc(String data, String key, IJDFMessageResult result) {
        if (getEncDecComponent() != null) {
            return getEncDecComponent().decryptThreeDesCbc(data, key, result);
        }
        return false;
    }

    /**
     * DecryptThreeDesEcbOrBcb
     */
    public static boolean decryptThreeDesEcbOrBcb(String data, String key, IJDFMessageResult result) {
        if (getEncDecComponent() != null) {
            return getEncDecComponent().decryptThreeDesEcbOrBcb(data, key, result);
        }
        return false;
    }

    /**
     * Encrypt Three DES ECB
     */
    public static boolean encryptThreeDESECB(String data, String key, IJDFMessageResult result) {
        if (getEncDecComponent() != null) {
            return getEncDecComponent().encryptThreeDESECB(data, key, result);
        }
        return false;
    }

    /**
     * Encrypt Three DES CBC
     */
    public static boolean encryptThreeDesCbc(String data, String key, IJDFMessageResult result) {
        if (getEncDecComponent() != null) {
            return getEncDecComponent().encryptThreeDesCbc(data, key, result);
        }
        return false;
    }

    /**
     * Encrypt ThreeDesEcbOrBcb
     */
    public static boolean encryptThreeDesEcbOrBcb(String data, String key, IJDFMessageResult result) {
        if (getEncDecComponent() != null) {
            return getEncDecComponent().encryptThreeDesEcbOrBcb(data, key, result);
        }
        return false;
    }

}
