package com.talrinor.payment.quanotor.net.crypto;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.util.Constants;

import java.security.SecureRandom;

/**
 * Keys for the payment server calls: each request gets a fresh key (EncryptInfo), which its answer
 * is read with.
 */
public final class CryptoManager {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoManager() {
    }

    @NonNull
    public static EncryptInfo newEncryptInfo() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return new EncryptInfo(key);
    }

    /**
     * One request's key.
     */
    public static final class EncryptInfo {
        @NonNull
        private final byte[] key;

        EncryptInfo(@NonNull byte[] key) {
            this.key = key;
        }

        @NonNull
        public byte[] getKey() {
            return key.clone();
        }

        /**
         * The protocol version the request goes out with, which decides how its fields are hashed.
         */
        @NonNull
        public String getProtocolVersion() {
            return Constants.DEFAULT_PROTOCOL_VERSION;
        }
    }
}
