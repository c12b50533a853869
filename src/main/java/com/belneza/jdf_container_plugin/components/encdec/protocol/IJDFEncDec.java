package com.belneza.jdf_container_plugin.components.encdec.protocol;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

/**
 * The cipher component ("jdencryptdecrypt") that JDFEncDecHelper hands Flutter's 3DES calls to; each
 * answers through the result and returns whether it took the call.
 */
public interface IJDFEncDec {
    boolean decryptThreeDESECB(String data, String key, IJDFMessageResult result);

    boolean decryptThreeDesCbc(String data, String key, IJDFMessageResult result);

    boolean decryptThreeDesEcbOrBcb(String data, String key, IJDFMessageResult result);

    boolean encryptThreeDESECB(String data, String key, IJDFMessageResult result);

    boolean encryptThreeDesCbc(String data, String key, IJDFMessageResult result);

    boolean encryptThreeDesEcbOrBcb(String data, String key, IJDFMessageResult result);
}
